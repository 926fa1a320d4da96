// Stand-in for AppCompat's AlertDialog.Builder, whose params field is private: a bridge that exposes them and builds an androidx.appcompat.app.AlertDialog.
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import alert.DialogParams;

/**
 * Collects a dialog's texts, icon and button listeners in {@link #params}; {@link #create()} builds
 * the dialog from them.
 */
public class ActionDialogBuilder {

    public final Context context;
    public final DialogParams params = new DialogParams();

    public ActionDialogBuilder(Context context) {
        this.context = context;
    }

    /** Builds (does not show) an AlertDialog from the current params. */
    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setIcon(params.iconId)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                .setNeutralButton(params.neutralButtonText, params.neutralButtonListener)
                .create();
    }
}
