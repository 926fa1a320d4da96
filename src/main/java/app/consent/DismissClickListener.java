/*
 * Closes the dialog on a click for action values 0 to 3 alike; any other value leaves the click
 * without effect.
 */
package app.consent;

import android.content.DialogInterface;

/**
 * A simple {@link DialogInterface.OnClickListener} implementation when user clicks on OK button
 * for simply dismissing the dialog
 */


public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Only selects a switch case, and all four handled values do the same thing.
     */
    public final int action;

    public DismissClickListener(int action) {
        this.action = action;
    }

    private void dismissDialog(DialogInterface dialog, int which) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
          case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
            case 3: {
                dialog.dismiss();
                break;
            }
        }
    }
}
