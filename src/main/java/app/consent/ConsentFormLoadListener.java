/*
 * Receives the consent form loaded by the consent request and decides whether to show it. When the
 * status is required or unknown, it shows the form in a full-screen, non-cancelable, translucent
 * dialog on the main thread, with a FormDismissHandler registered to learn when the form closes.
 * For any other status, it calls that handler directly as a closure without error. Apart from the
 * exception thrown off the main thread, every path here ends in a shown form or a handler call,
 * and the handler is where the banner ad is finally set up.
 */
package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;

import java.util.Objects;

import logging.Logger;
import ump.FormLoadSuccessListener;
import umpcore.ConsentCore;
import umpcore.ConsentFormImpl;
import umpcore.CoreRunnable;
import umpcore.FormLifecycleCallbacks;
import umpcore.FormView;
import umpcore.UmpException;
import androidx.core.view.WindowCompat;

/**
 * A class to respond for successful load of UMP Dialog form .
 *
 */
public final class ConsentFormLoadListener implements FormLoadSuccessListener {
    /**
     * Shared with ConsentHelper: this listener writes its consentForm and reads its
     * consentInformation and activity.
     */
    public final ConsentHelper consentHelper;

    public ConsentFormLoadListener(ConsentHelper consentHelper) {
        this.consentHelper = consentHelper;
    }

    // Handle the if the request succeeds.
    @Override
    public void onFormLoaded(ConsentFormImpl consentForm) {
        this.consentHelper.consentForm = consentForm; // update to new form
        ConsentHelper.logConsentStatus(consentHelper, "loadForm() : consentInformation.getConsentStatus()", consentHelper.consentInformation.getConsentStatus());
        if (consentHelper.consentInformation.getConsentStatus() == 2 || consentHelper.consentInformation.getConsentStatus() == 0) {  // 2 required, 0 unknown

            // Show the consent form here
            ConsentFormImpl form = consentHelper.consentForm;
            Activity activity = consentHelper.activity;
            FormDismissHandler dismissHandler = new FormDismissHandler(this);
            // Checked before the show flag below, so a call from the wrong thread throws without
            // using up the form's one allowed show.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // A second show of the same form is refused with an error, which the dismiss handler
            // only logs, so ads are not initialized on this path.
            if (!form.showCalled.compareAndSet(false, true)) {
                dismissHandler.onFormDismissed(new UmpException(form.privacyOptionsForm
                        ? "Privacy options form is being loading. Please try again later."
                        : "ConsentForm#show can only be invoked once.", 3).toFormError());
                return;
            }
            FormView formView = form.formView;
            ConsentCore core = formView.core;
            Objects.requireNonNull(core);
            formView.handler.post(new CoreRunnable(core, 0));
            // The callbacks are registered on the application and also kept on the form, and the
            // activity is recorded on the form as well.
            FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(form, activity);
            form.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            form.lifecycleCallbacks.set(lifecycleCallbacks);
            form.activityHolder.activity = activity;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(form.formView);
            // With cancelable false, neither the back key nor a touch outside closes the dialog.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window == null) {
                dismissHandler.onFormDismissed(new UmpException("Activity with null windows is passed in.", 3).toFormError());
                return;
            }
            // -1 is MATCH_PARENT for width and height, and a ColorDrawable of 0 is fully
            // transparent, so the form view covers the whole window over the activity.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setFlags(16777216, 16777216);
            // Lets the form draw behind the system bars instead of being inset by them.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            // Registered before dialog.show(), so the handler is in place for any dismissal from
            // the moment the dialog appears.
            form.dismissListener.set(dismissHandler);
            dialog.show();
            form.dialog = dialog;
            form.formView.dispatchEvent("UMP_messagePresented", "");
        }
        else {
            // Reached for NOT_REQUIRED or OBTAINED. The form is kept but not shown; this counts as a
            // form closed without error, so ads are initialized as after a dismissal.
            String TAG = ConsentHelper.TAG;
            Logger.tag(TAG).debug("loadForm: \u0e44\u0e21\u0e48\u0e04\u0e27\u0e23\u0e21\u0e35 log \u0e1a\u0e23\u0e23\u0e17\u0e31\u0e14\u0e19\u0e35\u0e49");
            new FormDismissHandler(this).onFormDismissed(null);
        }
    }

}
