// Stand-in for the Play-services holder of the activity (and dialog) a form or debug dialog is shown on.
package ui;

import android.app.Activity;
import android.app.Dialog;

public final class ActivityHolder {
    public Activity activity;
    public Dialog dialog;

    /** Closes the held dialog, if one is showing. */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
