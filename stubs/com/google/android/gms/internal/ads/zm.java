// Stand-in for the Mobile Ads SDK's initialization-listener stub (R8 name): hands the client's "initialized" to the manager.
package com.google.android.gms.internal.ads;

import adsclient.MobileAdsManager;

public final class zm {
    public final int kind;
    public final MobileAdsManager manager;

    public zm(int kind, MobileAdsManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    public void onInitialized() {
        manager.onInitialized();
    }
}
