// Stand-in for the Mobile Ads SDK's settings-manager binder interface (IMobileAdsSettingManager), held in-process.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import adsutil.AdsLog;
import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.zm;

public final class AdsClient {
    public final Context context;
    public RequestSettingsParcel requestSettings;
    public zm initListener;
    public gb adapterCreator;

    public AdsClient(Context context) {
        this.context = context;
    }

    public void setRequestSettings(RequestSettingsParcel settings) throws RemoteException {
        this.requestSettings = settings;
    }

    public void setInitListener(zm listener) throws RemoteException {
        this.initListener = listener;
    }

    public void setAdapterCreator(gb creator) throws RemoteException {
        this.adapterCreator = creator;
    }

    /** Initializes and reports to the init listener. */
    public void initialize() {
        AdsLog.info("Mobile ads client initialized");
        // Reports completion at once, with no adapter set-up; the Mobile Ads SDK waits for
        // mediation adapters first.
        if (initListener != null) {
            initListener.onInitialized();
        }
    }
}
