/*
 * Dispatches a dialog click to one of five actions and casts the target to the type that action
 * needs. The actions are: rerun the consent request and close the dialog, close it and open the
 * location list, store the clicked button, confirm a debug menu, or open a help page.
 */
package app.consent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import adsdebug.DebugMenu;
import adsdebug.DebugMenuHandler;
import adsservices.AdsServices;

import com.ralsatec.savelocation.ListLocationActivity;
import com.ralsatec.savelocation.SaveEditActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implementation of {@link DialogInterface.OnClickListener} that performs one of several
 * actions on its target, selected by {@code action}.
 */


public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, and the second constructor always sets 4. A target of the wrong type
     * for the chosen action throws ClassCastException in onClick.
     */
    public final int action;
    public final Object target;

    public DialogActionListener(int id, Object tapTapDialogFragment) {
        this.action = id;
        this.target = tapTapDialogFragment;
    }

    public DialogActionListener(DebugMenu menu, Context context) {
        this.action = 4;
        this.target = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
           case 0:
                ((ConsentHelper) target).requestConsentInfoUpdate();
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                Context activity = (SaveEditActivity) target;
                Intent intent = new Intent(activity, ListLocationActivity.class);
                activity.startActivity(intent);
                break;
            case 2:
                ((AtomicInteger) target).set(which);
                break;
            case 3:
                ((DebugMenuHandler) target).onConfirm();
                break;
            case 4:
                AdsServices.instance.intentUtils.openUri((Context) target, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
        }
    }
}
