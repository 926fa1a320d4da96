// Stand-in for the User Messaging Platform's ConsentInformation: the consent status kept on the device in SharedPreferences.
package umpcore;

import android.content.Context;
import android.content.SharedPreferences;

import logging.Logger;

public final class ConsentInformationImpl {
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;
    static final String KEY_STATUS = "consent_status";

    public final Object lock = new Object();
    public boolean updateRequested;
    public final ConsentCore core;
    private final SharedPreferences prefs;

    ConsentInformationImpl(ConsentCore core) {
        this.core = core;
        this.prefs = core.application.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    /** The stored status; REQUIRED while the user was never asked. */
    public int getConsentStatus() {
        return prefs.getInt(KEY_STATUS, REQUIRED);
    }

    /** Whether a status is stored on the device. */
    public boolean hasStoredStatus() {
        return prefs.contains(KEY_STATUS);
    }

    void storeStatus(int status) {
        Logger.tag("UMP").debug("store consent status=%s", status);
        prefs.edit().putInt(KEY_STATUS, status).apply();
    }

    /** Forgets the stored status, so the user is asked again. */
    public void reset() {
        synchronized (lock) {
            updateRequested = false;
        }
        prefs.edit().remove(KEY_STATUS).apply();
    }
}
