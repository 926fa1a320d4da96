package core;

/**
 * Receives the clicks of a list row's buttons.
 */
public interface ButtonListener {

    /**
     * @param position adapter position of the row
     * @param id       id of the row's item
     * @param action   which button: the row adapter's action code
     */
    void onButtonClick(int position, int id, int action);
}
