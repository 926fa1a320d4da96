package app.helpers;

import android.app.Activity;

import helper.ConsentCallback;
import logging.Logger;

/**
 * Per-screen helper: set up with its activity, and told by the screen's ConsentHelper how the
 * consent request ended.
 */
public class ActivityHelper implements ConsentCallback {

    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void setUp() {
        Logger.debug("%s: helper set up", activity.getClass().getSimpleName());
    }

    public void onConsentDone(boolean consented) {
        Logger.debug("%s: consent done, consented=%s", activity.getClass().getSimpleName(), consented);
    }
}
