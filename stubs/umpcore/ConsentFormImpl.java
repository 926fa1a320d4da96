// Stand-in for the User Messaging Platform's ConsentForm: holds the form view and the state of one showing.
package umpcore;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.consent.FormDismissHandler;
import ui.ActivityHolder;

public final class ConsentFormImpl {
    public final AtomicBoolean showCalled = new AtomicBoolean(false);
    public final boolean privacyOptionsForm;
    public final FormView formView;
    public final Application application;
    public final AtomicReference<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public final AtomicReference<FormDismissHandler> dismissListener = new AtomicReference<>();
    public Dialog dialog;

    public ConsentFormImpl(ConsentCore core, Activity activity, boolean privacyOptionsForm) {
        this.application = core.application;
        this.privacyOptionsForm = privacyOptionsForm;
        this.formView = new FormView(activity, core, this);
    }

    /** The user consented: stores OBTAINED, closes the form and tells the dismiss handler. */
    public void consent() {
        ((ConsentInformationImpl) formView.core.consentInformationProvider.get())
                .storeStatus(ConsentInformationImpl.OBTAINED);
        close();
        FormDismissHandler handler = dismissListener.getAndSet(null);
        if (handler != null) {
            handler.onFormDismissed(null);
        }
    }

    /** Closes the dialog and stops watching the activity. */
    void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
        activityHolder.activity = null;
        Application.ActivityLifecycleCallbacks callbacks = lifecycleCallbacks.getAndSet(null);
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
