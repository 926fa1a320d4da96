// Stand-in for AppCompat's AlertController.AlertParams (package-private there): what an ActionDialogBuilder builds its dialog from.
package alert;

import android.content.DialogInterface;

/**
 * A dialog's title, message, icon and buttons; a button without text is not shown.
 */
public class DialogParams {

    public CharSequence title;
    public CharSequence message;
    /** Drawable resource id of the icon; 0 for none. */
    public int iconId;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
}
