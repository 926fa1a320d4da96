package app.info;

/**
 * The info dialog of a saved place and the text views it fills; set by the list screen when it
 * builds the dialog (the dialog is a {@link android.app.Dialog}, the views TextViews).
 */
public final class InfoDialogViews {

    public Object dialog;
    public Object nameView;
    public Object addressView;
    public Object latitudeView;
    public Object longitudeView;
    public Object dateView;
    public Object noteView;
}
