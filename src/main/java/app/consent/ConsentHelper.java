/*
 * Runs the consent flow for one activity and then sets up its banner ad. The constructor picks an
 * ad placement from the activity's exact class, finds the banner container and calls
 * requestConsentInfoUpdate. That method runs a consent request task on the consent core's
 * executor, with a ConsentFormLoadListener for a loaded form and a ConsentInfoUpdateListener for
 * failures. Those listeners, FormDismissHandler and the retry dialog read and write this object's
 * public fields, so consentInformation must be set by requestConsentInfoUpdate before any of them
 * runs. When a form closes without error, initializeAds adds one banner to the container, prepares
 * the ads SDK and loads an ad. The banner is collapsible only for the first request of the first
 * name in AdPlacements.names, and only in listed countries.
 */
package app.consent;

import ads.AdLoadRequest;
import ads.AdLoadRequestBuilder;
import ads.BannerSize;
import ads.BannerView;
import ads.RequestSettings;

import adsclient.AdsClient;
import adsclient.ContextInit;
import adsclient.FlagStore;
import adsclient.InitRunnable;
import adsclient.MobileAdsManager;
import adsclient.RequestSettingsParcel;

import adsutil.AdsExecutors;
import adsutil.AdsLog;

import app.toasts.AdsInitListener;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.LinearLayout;

import collapsible.CollapsibleBannerConfig;

import com.ralsatec.savelocation.ChangeActivity;
import com.ralsatec.savelocation.ListLocationActivity;
import com.ralsatec.savelocation.MapActivity;
import com.ralsatec.savelocation.R;
import com.ralsatec.savelocation.SaveEditActivity;
import com.google.android.gms.internal.ads.E8;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.zm;

import config.AdPlacements;
import config.AppSettings;

import helper.ConsentCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.Executor;

import logging.Logger;

import ump.DebugSettings;

import umpcore.ConsentCore;
import umpcore.ConsentFormImpl;
import umpcore.ConsentInformationImpl;
import umpcore.InstanceProvider;

import umpdebug.DebugSettingsBuilder;

import umpparams.RequestParamsBuilder;

import umprequest.ConsentRequestTask;
import umprequest.RequestParameters;

/**
 * Gathers user consent through the User Messaging Platform and, once the consent form is
 * dismissed without error, sets up and loads the banner ad of the hosting activity.
 */

public final class ConsentHelper {
    /**
     * Resolves to "CKH_ConsentHelper"; the consent listeners and the dismiss handler log under it
     * as well.
     */
    public static final String TAG = "CKH_".concat(ConsentHelper.class.getSimpleName());

    /**
     * Assigned in requestConsentInfoUpdate from the ConsentCore provider and null until then; the
     * load listener and the dismiss handler read the consent status from here.
     */
    public ConsentInformationImpl consentInformation;

    /**
     * Replaced by ConsentFormLoadListener with each newly loaded form, which that listener then
     * reads back from here to show it.
     */
    public ConsentFormImpl consentForm;

    public final Activity activity;

    /**
     * Counts form load failures. ConsentInfoUpdateListener increases it on each failure and
     * nothing here resets it, which limits the retry dialog to the first five failures.
     */
    public int loadAttempts = 0;
    public int lastConsentStatus = -1;

    @SuppressWarnings("unused")
    public boolean formShowing = false;

    /**
     * Null until initializeAds runs. Once set, it stops a second banner from being added to the
     * container, even if the consent flow completes again after a retry.
     */
    public BannerView adView = null;
    public LinearLayout adContainer = null;
    /**
     * Set by the constructor to one of four names. It selects the ad unit resource and decides
     * whether a collapsible banner may be requested.
     */
    public String adPlacement = null;
    /**
     * Told of a failed info update by ConsentInfoUpdateListener, which casts it to ActivityHelper;
     * when it is null, nothing is notified.
     */
    public ConsentCallback callback = null;

    /**
     * Creates the helper for the given activity and starts the consent request.
     *
     * @param activity activity that holds the banner container
     * @param callback callback notified about the consent result
     */
    public ConsentHelper(final Activity activity, ConsentCallback callback) {
        Logger.tag(TAG).debug("UMPconsentHelperV2() init with AdviewId");
        this.activity = activity;
        this.callback = callback;
        this.adPlacement = "SLM3_list_data";  // default Placement is SLM3_list_data
        // Who are you?
        Class thisClazz = activity.getClass();
        // Classes are compared exactly, so a subclass of these activities keeps the default
        // placement. MapActivity, for example, gives "SLM3_add_new_point".
        if (thisClazz == ListLocationActivity.class)
            this.adPlacement = "SLM3_list_data";
        else if (thisClazz == MapActivity.class)
            this.adPlacement = "SLM3_add_new_point";
        else if (thisClazz == SaveEditActivity.class)
            this.adPlacement = "SLM3_save_point";
        else if (thisClazz == ChangeActivity.class)
            this.adPlacement = "SLM3_change_category";

         // findViewById returns null if the content view is not set yet or lacks this id, and
         // initialize would then fail on its first use of the container. The activity must set its
         // layout before it creates this helper.
         this.adContainer = (LinearLayout) this.activity.findViewById(R.id.container_linearlayout_for_admob_connector);
        AppSettings.isTestMode();
        // Start the first consent request.
        requestConsentInfoUpdate();
    }

    public final void requestConsentInfoUpdate() {
        Logger.tag(TAG).debug("requestConsentInfoUpdate() start");
        boolean isDebug = false; // TEST_MODE
        Logger.tag(TAG).debug("requestConsentInfoUpdate(): is in TEST_MODE=%s", isDebug);
        DebugSettings debugSettings = new DebugSettingsBuilder(activity, 2).build();
        RequestParamsBuilder paramsBuilder = new RequestParamsBuilder(1, false);
        paramsBuilder.debugSettings = debugSettings;
        RequestParameters consentRequestParameters = new RequestParameters(paramsBuilder);
        ConsentFormLoadListener consentFormLoadListener = new ConsentFormLoadListener(this);
        ConsentInfoUpdateListener consentInfoUpdateListener = new ConsentInfoUpdateListener(this);
        // Fetched again on every call and stored in the field that the listeners read, so a retry
        // replaces the reference they use.
        InstanceProvider provider = (InstanceProvider) ConsentCore.getInstance(activity).consentInformationProvider;
        consentInformation = (ConsentInformationImpl) provider.get();
        Logger.tag(TAG).debug("requestConsentInfoUpdate()  UMP_isReset=%s", Boolean.FALSE);
        ConsentInformationImpl _consentInformation = consentInformation;
        // The flag is written while holding the information object's own lock, so the write cannot
        // interleave with other code that holds the same lock.
        synchronized (_consentInformation.lock) {
            _consentInformation.updateRequested = true;
        }  // synchronized end

        // run the request on the consent executor; success and failure go to the two listeners
        ConsentCore core = _consentInformation.core;
        // Nothing waits for the task, so the constructor returns before consent is known, and the
        // listeners may run after this method has returned.
        ConsentRequestTask task = new ConsentRequestTask(core, activity, consentRequestParameters, consentFormLoadListener, consentInfoUpdateListener, 1, false);
        ((Executor) core.executor).execute(task);
    }

    /**
     * Logs the status name for codes 0 to 3 and an error text for any other code; status 5, for
     * example, logs "ERROR for input consentStatus=5". The module text is joined to "status=" with
     * no space between them.
     */
    public static void logConsentStatus(ConsentHelper consentHelper, String module, int status) {
        String logStr = "";
        switch (status) {
            case 0:
                logStr = "UNKNOWN";
                break;
            case 1:
                logStr = "NOT_REQUIRED";
                break;
            case 2:
                logStr = "REQUIRED";
                break;
            case 3:
                logStr = "OBTAINED";
                break;
            default:
                logStr = "ERROR for input consentStatus=" + status;
        }
        Logger.tag(TAG).debug(module + "status=" + status + "  " + logStr);
    }

    /**
     * Creates and loads the banner ad once, if it was not created yet.
     */
    public static void initializeAds(ConsentHelper consentHelper) {
        boolean tagForChildDirectedTreatment = false;
        Logger.debug("setTagForChildDirectedTreatment: tagForChildDirectedTreatment=%s", tagForChildDirectedTreatment);
        // This check makes banner creation happen once per helper; later closures without error
        // reuse the banner that was already created.
        if (consentHelper.adView == null) {
            consentHelper.adView = initialize(consentHelper.activity, consentHelper.adContainer, consentHelper.adPlacement);
        }
    }

    /**
     * Adds a banner to the container, initializes the ads SDK and loads the ad.
     */
    private static BannerView initialize(Activity activity, LinearLayout aContainer, String adPlacement) {

        Logger.debug("initialize() step 1 ");
        // The container must not be null here. Making it vertical stacks the new banner below any
        // children it already has.
        aContainer.setOrientation(LinearLayout.VERTICAL);

        // Step 1 Add admob to app here
        // set the ad size
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // add ad to linear layout
        BannerView adView = new BannerView(activity);
        adView.setAdSize(BannerSize.standardSize);
        Context baseContext = activity.getBaseContext();
        AppSettings.isTestMode();
        // The ad unit id comes from a string resource named "SS_" plus the placement, for example
        // "SS_SLM3_list_data". If that resource is missing, getStringResource throws and the
        // banner is never added to the container.
        String adUnit = getStringResource(baseContext, "SS_" + adPlacement);
        Logger.debug("getStringResource adUnit : %s", adUnit);
        adView.setAdUnitId(adUnit);
        adView.setLayoutParams(params);
        aContainer.addView(adView);

        Logger.debug("initialize() step 2 ");
        // set the banner type
        boolean isCollapsibleAD = adPlacement.equalsIgnoreCase(AdPlacements.names[0]);
        if (isCollapsibleAD) {
            String userCountry = "";        //User NetWork location Information
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // The country comes from the mobile network rather than the device locale, and it is
            // matched against the configured list ignoring case.
            userCountry = tm.getNetworkCountryIso();    //Get Country code as String according to ISO 3166.

            // collapsible for Country
            isCollapsibleAD = false;
            for (String aCountry : CollapsibleBannerConfig.countries) {
                if (userCountry.equalsIgnoreCase(aCountry)) {
                    isCollapsibleAD = true;
                    break;
                }
            }
            if (isCollapsibleAD) { // Collapsible only for the first request of a placement
                // The shared vector remembers placements that already received a collapsible
                // request. In a listed country, the first call adds the placement and is
                // collapsible; a later call finds it there and falls back to a normal request.
                Vector<String> vector = CollapsibleBannerConfig.requestedPlacements;
                for (String s : vector) {
                    if (adPlacement.equalsIgnoreCase(s)) {
                        isCollapsibleAD = false;
                        break;
                    }
                }
                if (isCollapsibleAD) {
                    vector.add(adPlacement);
                }
            }
        }
        Logger.debug("initialize: isCollapsibleAD=%s", isCollapsibleAD);

        // Step 2  Create an Bundle and ad request.
        AdLoadRequestBuilder requestBuilder;
        AdLoadRequest adRequest;

        if (isCollapsibleAD == false) {   // Normal request
            requestBuilder = new AdLoadRequestBuilder(1);
            adRequest = new AdLoadRequest(requestBuilder);
        } else {        // Collapsible request
            String anchoredPosition = "bottom";
            Bundle extras = new Bundle();
            // The extras ask for a banner that collapses at the bottom, and a fresh random UUID
            // gives each collapsible request its own id.
            extras.putString("collapsible", anchoredPosition);
            extras.putString("collapsible_request_id", UUID.randomUUID().toString());

            requestBuilder = (AdLoadRequestBuilder) new AdLoadRequestBuilder(1).addExtras(extras);
            adRequest = new AdLoadRequest(requestBuilder);
        }

        Logger.debug("initialize() step 3 ");
        List<String> testDeviceAdIDs = new ArrayList<>();
        // Fresh settings with an empty test-device list replace the manager's current settings
        // under the settings lock.
        RequestSettings requestConfig = new RequestSettings(-1, null, testDeviceAdIDs);
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        synchronized (mobileAdsManager.settingsLock) {
            RequestSettings previousConfig = mobileAdsManager.requestSettings;
            mobileAdsManager.requestSettings = requestConfig;
            AdsClient client = mobileAdsManager.client;
            // The new settings are pushed to the client only when a client exists and the replaced
            // settings' childDirectedTag is not -1. A RemoteException is only logged, so the
            // banner still loads.
            if (client != null && previousConfig.childDirectedTag != -1) {
                try {
                    client.setRequestSettings(new RequestSettingsParcel(requestConfig));
                } catch (RemoteException e) {
                    AdsLog.warn("Unable to set request configuration parcel.", e);
                }
            }
        }

        Logger.debug("initialize() step 4 ");
        Context appContext = activity.getBaseContext();
        AdsInitListener initializationCompleteCallback = new AdsInitListener();
        MobileAdsManager mobileAdsSettingManager = MobileAdsManager.getInstance();
        boolean startInitialization = false;
        // Only one caller starts initialization. Callers during initialization queue their
        // listener. Once initialized, the callback is added and the manager notifies at once.
        synchronized (mobileAdsSettingManager.initLock) {
            if (mobileAdsSettingManager.initializing) {   // already initializing
                mobileAdsSettingManager.listeners.add(initializationCompleteCallback);
            } else if (mobileAdsSettingManager.initialized) {
                mobileAdsSettingManager.listeners.add(initializationCompleteCallback);
                mobileAdsSettingManager.notifyInitialized();
            } else {
                mobileAdsSettingManager.initializing = true;
                mobileAdsSettingManager.listeners.add(initializationCompleteCallback);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            if (appContext == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (mobileAdsSettingManager.settingsLock) {
                try {
                    // A RemoteException from any of these client calls skips the calls after it
                    // and is logged as an error; the setup below still runs.
                    mobileAdsSettingManager.ensureClient(appContext);
                    mobileAdsSettingManager.client.setInitListener(new zm(1, mobileAdsSettingManager));
                    mobileAdsSettingManager.client.setAdapterCreator(new gb());
                    RequestSettings previousConfig = mobileAdsSettingManager.requestSettings;

                    if (previousConfig.childDirectedTag != -1) {
                        try {
                            mobileAdsSettingManager.client.setRequestSettings(new RequestSettingsParcel(previousConfig));
                        } catch (RemoteException e) {
                            AdsLog.warn("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
                d8.a(appContext);
                boolean backgroundInit = false;
                // Initialization runs on the background executor, on the secondary executor, or on
                // the calling thread, chosen by two switches and one FlagStore entry.
                // backgroundInit keeps the later branch from starting a second run.
                if (((Boolean) E8.a.p()).booleanValue()) {
                    if (((Boolean) FlagStore.instance.flags.get(d8.rb)).booleanValue()) {
                        AdsLog.info("Initializing on bg thread");
                        AdsExecutors.background.execute(new InitRunnable(mobileAdsSettingManager, 0));
                        backgroundInit = true;
                    }
                }
                if (!backgroundInit) {
                    if (((Boolean) E8.b.p()).booleanValue()) {
                        if (((Boolean) FlagStore.instance.flags.get(d8.rb)).booleanValue()) {
                            AdsExecutors.secondary.execute(new InitRunnable(mobileAdsSettingManager, 1));
                        } else {
                            AdsLog.info("Initializing on calling thread");
                            mobileAdsSettingManager.initialize();
                        }
                    } else {
                        AdsLog.info("Initializing on calling thread");
                        mobileAdsSettingManager.initialize();
                    }
                }
                new ContextInit(appContext);
                new ContextInit(appContext);
                new ContextInit(appContext);
            }
        }
        // The ad load starts right after initialization has been started or queued; it does not
        // wait for AdsInitListener to be notified.
        Logger.debug("initialize() step 5 ");

        // Start loading the ad in the background.
        adView.load(adRequest);

        Logger.debug("initialize() step 6 ");
        // Returned to initializeAds, which keeps it so the banner is created only once.
        return adView;
    }

    /**
     * Looks up a string by resource name in this package. getIdentifier gives 0 for an unknown
     * name and getString(0) then throws Resources.NotFoundException, which is logged under
     * NumberFormats.TAG and rethrown to the caller.
     */
    private static String getStringResource(Context paramContext, String paramString) {
        Resources res = paramContext.getResources();
        int id = 0;
        try {
            id = res.getIdentifier(paramString, "string", paramContext.getPackageName());
            return res.getString(id);
        } catch (Resources.NotFoundException e) {
            Log.e(NumberFormats.TAG, "getStringByIdName()  resource name " + paramString + " not found.");
            throw e;
        }
    }

}
