// Stand-in for the User Messaging Platform's request task: brings the consent info up to date and loads the form.
package umprequest;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ump.FormLoadFailureListener;
import ump.FormLoadSuccessListener;
import umpcore.ConsentCore;
import umpcore.ConsentFormImpl;
import umpcore.ConsentInformationImpl;
import umperror.ConsentError;

public final class ConsentRequestTask implements Runnable {
    /** FormError code for a missing network. */
    public static final int INTERNET_ERROR = 2;

    public final ConsentCore core;
    public final Activity activity;
    public final RequestParameters parameters;
    public final FormLoadSuccessListener successListener;
    public final FormLoadFailureListener failureListener;
    public final int kind;
    public final boolean privacyOptionsForm;

    public ConsentRequestTask(ConsentCore core, Activity activity, RequestParameters parameters,
            FormLoadSuccessListener successListener, FormLoadFailureListener failureListener,
            int kind, boolean privacyOptionsForm) {
        this.core = core;
        this.activity = activity;
        this.parameters = parameters;
        this.successListener = successListener;
        this.failureListener = failureListener;
        this.kind = kind;
        this.privacyOptionsForm = privacyOptionsForm;
    }

    /**
     * Without an active network the info update fails when nothing is stored, else the form load
     * fails; with one, the form is loaded. Answers go to the main thread.
     */
    @Override
    public void run() {
        ConsentInformationImpl info = (ConsentInformationImpl) core.consentInformationProvider.get();
        if (!isOnline()) {
            boolean stored = info.hasStoredStatus();
            ConsentError error = new ConsentError(INTERNET_ERROR, stored
                    ? "No network: the consent form could not be loaded."
                    : "No network: the consent information could not be updated.");
            core.handler.post(() -> {
                if (stored) {
                    failureListener.onFormLoadFailure(error);
                } else {
                    failureListener.onInfoUpdateFailure(error);
                }
            });
            return;
        }
        core.handler.post(() -> successListener.onFormLoaded(new ConsentFormImpl(core, activity, privacyOptionsForm)));
    }

    /** The device has an active, connected network. */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) core.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
