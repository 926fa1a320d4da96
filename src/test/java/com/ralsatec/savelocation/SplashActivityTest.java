/*
 * Checks the launch screen's start-up under Robolectric. The stored language preference sets the
 * locale, the version text is shown, and exactly one error-level logger tree is planted. A
 * main-looper timer opens the list screen after 600 ms on first start, or after 3000 ms when the
 * screen returns in the same process. Tests advance the looper clock by hand and read started
 * activities from the application shadow. setUp clears the logger and fixes the process id so
 * every test begins alike.
 */
package com.ralsatec.savelocation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.consent.AndroidLogger;

import java.time.Duration;
import java.util.Locale;

import logging.BaseLogTree;
import logging.Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Issue 6: the launch screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SharedPreferences prefs() {
        // Opens the private preference file the screen reads the language from and writes the
        // process id to.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.xyz.preference_file_keySave location map", Context.MODE_PRIVATE);
    }

    @Before
    public void setUp() {
        Logger.trees.clear();
        Logger.treeArray = new BaseLogTree[0];
        // Fixed process id, which the timeout test reads back from preferences.
        ShadowProcess.setPid(4321);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpensList(Intent intent) {
        assertEquals(ListLocationActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void startAppliesLanguageShowsVersionAndPlantsErrorOnlyLogger() {
        // Each case holds the stored language tag, the expected language and the expected country.
        // With nothing stored the locale is English, and "en-rUS" splits into "en" and "US".
        // Preferences persist across cases, so each case overwrites the last.
        String[][] cases = {{null, "en", ""}, {"th", "th", ""}, {"en-rUS", "en", "US"}};
        for (String[] c : cases) {
            Logger.trees.clear();
            if (c[0] != null) {
                prefs().edit().putString("SELECTED_LANGUAGE", c[0]).commit();
            }
            ShadowLog.clear();
            SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Locale shown = a.getResources().getConfiguration().getLocales().get(0);
            assertEquals(c[1], shown.getLanguage());
            assertEquals(c[2], shown.getCountry());
            assertEquals("1.0", ((TextView) a.findViewById(R.id.versionName)).getText().toString());
            assertEquals(1, Logger.trees.size());
            assertTrue(Logger.treeArray[0] instanceof AndroidLogger);
            // the start's debug lines are dropped
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                assertFalse(item.msg, item.msg.contains("showInfo") || item.tag.contains("XYZ_Splash"));
            }
        }
        // The planted tree formats the arguments and tags the line with the calling class name.
        Logger.error("failed %s", 7);
        ShadowLog.LogItem last = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.ERROR, last.type);
        assertEquals("failed 7", last.msg);
        assertEquals(" [C:SplashActivityTest]", last.tag);
    }

    @Test
    public void timeoutOpensListAfter600msThenWaits3000msWithHiddenTextInSameProcess() {
        // not made visible: drawing the window moves the clock
        ActivityController<SplashActivity> c =
                Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        SplashActivity a = c.get();
        // On first start the hidden text stays invisible and the current process id is saved.
        assertEquals(View.INVISIBLE, a.hiddenText.getVisibility());
        assertEquals(4321, prefs().getInt("PREFERENCE_MY_CURRENT_PROCESS_ID", 0));
        // Nothing starts at 599 ms; one more millisecond opens the list, so the delay is exactly
        // 600 ms.
        idle(599);
        assertNull(next());
        idle(1);
        assertOpensList(next());
        // back to the screen in the same process
        c.pause().stop().restart().start().resume();
        // After the restart the text is visible and the delay becomes 3000 ms.
        assertEquals(View.VISIBLE, a.hiddenText.getVisibility());
        idle(2999);
        assertNull(next());
        idle(1);
        assertOpensList(next());
    }

    @Test
    public void startTapOpensListOnceAndCancelsTimer() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The start control is found by position, as the fifth child of the version label's
        // parent.
        View start = ((ViewGroup) a.findViewById(R.id.versionName).getParent()).getChildAt(4);
        assertTrue(start.performClick());
        assertOpensList(next());
        // Waiting past both delays shows the tap cancelled the timer, so the list opens only once.
        idle(5000);
        assertNull(next());
    }

    @Test
    public void backEndsScreenAndCancelsTimer() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Even 5000 ms after back, no delayed start fires.
        idle(5000);
        assertNull(next());
    }
}
