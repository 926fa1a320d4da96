/*
 * Handles a dialog button click in one of two modes, fixed by which constructor was used. Mode 0
 * opens this package's details page in the app store as a separate task, then dismisses the
 * dialog. If no installed activity can handle that link, it first shows an error toast on the UI
 * thread. Mode 1 clears the stored consent status through the consent core's information object
 * and tells the user by toast that consent will be asked again.
 */
package app.consent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.toasts.ToastRunnable;

import com.ralsatec.savelocation.R;

import config.AppSettings;
import app.insets.EdgeToEdgeHelper;
import logging.Logger;
import umpcore.ConsentCore;
import umpcore.ConsentInformationImpl;
import umpcore.InstanceProvider;

/**
 * Implementation of {@link DialogInterface.OnClickListener} that either opens the app's page
 * in the Samsung app store (mode 0) or resets the stored consent status (mode 1).
 */
public final class ConsentDialogListener implements DialogInterface.OnClickListener {

    /**
     * Set to 0 by the two-argument constructor and to 1 by the one-argument constructor, so the
     * two switch cases in onClick cover every value set here.
     */
    public final int mode;
    public final Activity activity;

    public ConsentDialogListener(EdgeToEdgeHelper helper, Activity activity) {
        this.mode = 0;
        this.activity = activity;
    }

    public ConsentDialogListener(Activity activity) {
        this.mode = 1;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                AppSettings.isTestMode();
                try {
                    // Open the app's page in the Samsung app store
                    String urlStr = "https://apps.samsung.com/appquery/appDetail.as?appId=" + activity.getPackageName();
                    Logger.debug(" uri : %s", urlStr);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                    // NO_HISTORY keeps the store page out of the back stack once the user leaves
                    // it, and MULTIPLE_TASK with NEW_DOCUMENT opens it as its own task instead of
                    // on top of this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Reached when no activity handles the view intent; the dialog is still
                    // dismissed below in this case.
                    String msg = activity.getResources().getString(R.string.error_cannot_find_play_store);
                    activity.runOnUiThread(new ToastRunnable(activity, msg, 1));
                }
                dialog.dismiss();
                break;
            case 1:
                // Uses the same ConsentCore provider that ConsentHelper reads its consent
                // information from, so a later consent request made by a helper starts from the
                // reset state.
                Logger.tag(ConsentHelper.TAG).debug("requestConsentReset()");
                // reset the stored consent status
                ((ConsentInformationImpl) ((InstanceProvider) ConsentCore.getInstance(activity).consentInformationProvider).get()).reset();
                String msg = activity.getResources().getString(R.string.consent_will_ask);
                activity.runOnUiThread(new ToastRunnable(activity, msg, 0));
                break;
        }
    }
}
