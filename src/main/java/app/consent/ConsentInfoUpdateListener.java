/*
 * Handles failures of the consent request. A failed info update is logged and reported to the
 * helper's callback as not done. For each of the first five form load failures, it shows a dialog
 * whose positive button reruns requestConsentInfoUpdate through DialogActionListener and whose
 * negative button only closes the dialog.
 */
package app.consent;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import alert.DialogParams;

import com.ralsatec.savelocation.R;

import dialogs.ActionDialogBuilder;
import app.helpers.ActivityHelper;
import logging.Logger;
import ump.FormLoadFailureListener;
import umperror.ConsentError;

// Handle the error if the consent form fails to load.
public final class ConsentInfoUpdateListener implements FormLoadFailureListener {
    /**
     * Shared with ConsentHelper; its loadAttempts counter is read and increased here.
     */
    public final ConsentHelper consentHelper;

    public ConsentInfoUpdateListener(ConsentHelper consentHelper) {
        this.consentHelper = consentHelper;
    }

    // Handle the error if the consent update fails.
    public void onInfoUpdateFailure(ConsentError formError) {
        // The callback is cast to ActivityHelper, so a ConsentCallback of any other type throws at
        // this point.
        Log.e(ConsentHelper.TAG, "onConsentInfoUpdateFailure  " + formError.errorCode + ": " + formError.message);
        if (consentHelper.callback != null)
            ((ActivityHelper) consentHelper.callback).onConsentDone(false);
    }

    @Override
    public void onFormLoadFailure(ConsentError formError) {
        String TAG = ConsentHelper.TAG;
        // The logged count is the value before this failure is added. On the sixth failure the
        // check sees 5, so no dialog appears and the callback is not told.
        Logger.tag(TAG).debug("onConsentFormLoadFailure: count=%s", consentHelper.loadAttempts);
        // count this failed load; offer a retry while fewer than 5 earlier failures were counted
        if (consentHelper.loadAttempts++ < 5) {
            // ask user try again
            Logger.tag(TAG).debug("showPopupTryAgain()");
            Context activity = consentHelper.activity;
            ActionDialogBuilder builder = new ActionDialogBuilder(activity);
            DialogParams params = (DialogParams) builder.params;
            params.title = activity.getResources().getString(R.string.consent_dialog_title);
            params.message = activity.getResources().getString(R.string.consent_dialog_msg);
            params.iconId = R.drawable.ic_alert_32;

            String txtButton = activity.getResources().getString(R.string.consent_show_dialog);
            // Action 0 calls requestConsentInfoUpdate on the helper and dismisses the dialog, so a
            // retry starts a whole new consent request rather than just reloading the form.
            DialogInterface.OnClickListener listener = new DialogActionListener(0, consentHelper);
            params.positiveButtonText = txtButton;
            params.positiveButtonListener = listener;
            txtButton = activity.getResources().getString(R.string.txt_data_cancel);
            listener = new DismissClickListener(2); // dialog.cancel
            params.negativeButtonText = txtButton;
            params.negativeButtonListener = listener;
            builder.create().show();
        }
    }
}
