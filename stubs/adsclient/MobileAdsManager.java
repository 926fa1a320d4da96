// Stand-in for the Mobile Ads SDK's settings manager behind MobileAds: request settings, client and initialization state.
package adsclient;

import android.content.Context;

import java.util.ArrayList;

import ads.RequestSettings;
import app.toasts.AdsInitListener;

public final class MobileAdsManager {
    private static final MobileAdsManager INSTANCE = new MobileAdsManager();

    public final Object settingsLock = new Object();
    public final Object initLock = new Object();
    public RequestSettings requestSettings = new RequestSettings(-1, null, new ArrayList<>());
    public AdsClient client;
    public boolean initializing;
    public boolean initialized;
    /** Listeners waiting for the end of initialization. */
    public final ArrayList<AdsInitListener> listeners = new ArrayList<>();

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new AdsClient(context);
        }
    }

    /** Starts the client; it reports the end through its init listener. */
    public void initialize() {
        client.initialize();
    }

    /** The client is initialized: mark it so and notify the waiting listeners. */
    public void onInitialized() {
        synchronized (initLock) {
            initializing = false;
            initialized = true;
        }
        notifyInitialized();
    }

    /** Tells each waiting listener that initialization is complete, and forgets it. */
    public void notifyInitialized() {
        ArrayList<AdsInitListener> waiting;
        synchronized (initLock) {
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (AdsInitListener listener : waiting) {
            listener.onInitializationComplete();
        }
    }
}
