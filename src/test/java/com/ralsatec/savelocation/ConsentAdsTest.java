package com.ralsatec.savelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import ads.BannerView;
import collapsible.CollapsibleBannerConfig;
import logging.BaseLogTree;
import logging.Logger;
import umpcore.FormView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Issues 9 and 14: consent form, banner ads, retry dialog, the list menu's store page and consent reset, collapsible banners. */
@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        CollapsibleBannerConfig.requestedPlacements.clear();
        // a tree that prints through android.util.Log, so ShadowLog sees the app's Logger calls
        Logger.treeArray = new BaseLogTree[] {new BaseLogTree()};
    }

    @After
    public void tearDown() {
        Logger.treeArray = new BaseLogTree[0];
    }

    private Activity start(Class<? extends Activity> type, String country) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type);
        shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkCountryIso(country);
        Activity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Dialog shownForm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof FormView
                ? dialog : null;
    }

    private static void consent() {
        FormView form = (FormView) ((ViewGroup) shownForm().findViewById(android.R.id.content)).getChildAt(0);
        form.consentButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BannerView banner(Activity activity) {
        LinearLayout container = activity.findViewById(R.id.container_linearlayout_for_admob_connector);
        return container.getChildCount() == 0 ? null : (BannerView) container.getChildAt(0);
    }

    private static String collapsible(Activity activity) {
        return banner(activity).request.extras.getString("collapsible");
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the list screen's overflow item through its action bar and returns the dialog it shows. */
    private static AlertDialog consentMenu(Activity list) {
        Menu menu = ((Toolbar) list.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertEquals(list.getString(R.string.action_consent_options), menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Job 1: first start shows the form, consenting closes it and loads the banner; a later start loads the banner without asking. */
    @Test
    public void firstStartAsksThenBannerAndLaterStartDoesNotAsk() {
        Activity list = start(ListLocationActivity.class, "");
        Dialog form = shownForm();
        assertTrue(form != null);
        assertNull(banner(list));
        consent();
        assertFalse(form.isShowing());
        BannerView ad = banner(list);
        assertEquals("Ad", ad.getText().toString());
        assertEquals(list.getString(R.string.SS_SLM3_list_data), ad.adUnitId);

        int shown = ShadowDialog.getShownDialogs().size();
        Activity change = start(ChangeActivity.class, "");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(change.getString(R.string.SS_SLM3_change_category), banner(change).adUnitId);
    }

    /** Job 2a: offline before any consent, the screen's helper hears onConsentDone(false); no form. */
    @Test
    public void offlineBeforeConsentEndsWithoutConsent() {
        offline();
        Activity list = start(ListLocationActivity.class, "");
        assertTrue(logged("ListLocationActivity: consent done, consented=false"));
        assertNull(shownForm());
        assertNull(banner(list));
    }

    /**
     * Job 2b: offline after consent, the retry dialog asks again on its button until five loads
     * failed, closes on cancel, and once online its button ends with the banner.
     */
    @Test
    public void offlineAfterConsentOffersRetryFiveTimes() {
        start(ChangeActivity.class, "");
        consent();
        offline();
        Activity change = start(ChangeActivity.class, "");
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(change.getString(R.string.consent_dialog_msg),
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        for (int failures = 1; failures <= 5; failures++) {
            assertTrue(retry.isShowing());
            retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(retry.isShowing());
            AlertDialog next = (AlertDialog) ShadowDialog.getLatestDialog();
            // the sixth failed load offers no retry dialog
            assertEquals(failures == 5, next == retry);
            retry = next;
        }
        assertTrue(logged("count=5"));
        assertNull(banner(change));

        start(ChangeActivity.class, "");
        retry = (AlertDialog) ShadowDialog.getLatestDialog();
        retry.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(retry.isShowing());
        assertFalse(logged("consented=false"));

        change = start(ChangeActivity.class, "");
        retry = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownForm());
        assertEquals("Ad", banner(change).getText().toString());
    }

    /** Job 3a: the list menu's store button opens the store page, or toasts when nothing can; the dialog closes either way. */
    @Test
    public void menuStoreButtonOpensStorePageOrToasts() {
        Activity list = start(ListLocationActivity.class, "");
        consent();
        for (boolean nothingOpens : new boolean[] {false, true}) {
            shadowOf(app).checkActivities(nothingOpens);
            AlertDialog dialog = consentMenu(list);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            Intent opened = shadowOf(app).getNextStartedActivity();
            if (nothingOpens) {
                assertNull(opened);
                assertEquals(list.getString(R.string.error_cannot_find_play_store), ShadowToast.getTextOfLatestToast());
                assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
            } else {
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals("https://apps.samsung.com/appquery/appDetail.as?appId=" + list.getPackageName(),
                        opened.getDataString());
            }
        }
    }

    /** Job 3b: the list menu's reset button forgets consent and says so; the next start shows the form again. */
    @Test
    public void menuResetButtonAsksAgainOnNextStart() {
        Activity list = start(ListLocationActivity.class, "");
        consent();
        consentMenu(list).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.consent_will_ask), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        start(ChangeActivity.class, "");
        assertTrue(shownForm() != null);
        consent();
        assertNull(shownForm());
    }

    /** Job 4: a listed country gets one collapsible request for the first placement; others normal ones. */
    @Test
    public void collapsibleOncePerPlacementForListedCountries() {
        Activity list = start(ListLocationActivity.class, "TH");
        consent();
        assertEquals("bottom", collapsible(list));
        assertTrue(banner(list).request.extras.getString("collapsible_request_id").length() > 0);

        // same placement again in this process (consent stored, so no form): a normal request
        list = start(ListLocationActivity.class, "th");
        assertNull(collapsible(list));

        // a listed country on another placement, and an unlisted country on the first placement
        CollapsibleBannerConfig.requestedPlacements.clear();
        Activity change = start(ChangeActivity.class, "th");
        assertNull(collapsible(change));
        list = start(ListLocationActivity.class, "us");
        assertNull(collapsible(list));
        assertTrue(CollapsibleBannerConfig.requestedPlacements.isEmpty());
    }
}
