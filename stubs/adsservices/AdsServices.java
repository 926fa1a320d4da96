// Stand-in for the Mobile Ads SDK's service registry (only its intent utilities).
package adsservices;

public final class AdsServices {
    public static final AdsServices instance = new AdsServices();

    public final IntentUtils intentUtils = new IntentUtils();
}
