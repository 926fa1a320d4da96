/*
 * Exercises the real MapActivity under Robolectric, using ShadowLocationManager for fixes and the
 * Geo shadow for addresses. Each test first calls start() to grant permissions, set whether GPS is
 * enabled, build the activity and take its renderer. It then drives the screen through touches on
 * the renderer view, text typed into the coordinate fields, permission results, simulated fixes
 * and dialog buttons. It checks the single marker, the camera, the fields, the address and which
 * providers are being listened to. setUp resets the database and the static camera holder, and
 * routes log messages into a list.
 */
package com.ralsatec.savelocation;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import listeners.MapLocationListener;
import logging.BaseLogTree;
import logging.Logger;
import mapdelegates.CameraUpdateFactoryHolder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import renderer.MapRenderer;

/** Issue 8: the map screen through the real MapActivity and the map and location stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapActivityTest.Geo.class)
public class MapActivityTest {

    /** A geocoder answering "lat street, lon town"; beyond ±90 it refuses as the platform does; south of 80°S it fails like an offline service. */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Replaces Geocoder.getFromLocation for every test in the class and ignores max. The range
         * check comes first, so 95 raises IllegalArgumentException, while -85 passes it and raises
         * IOException.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) throws IOException {
            if (Math.abs(lat) > 90) {
                throw new IllegalArgumentException("latitude == " + lat);
            }
            if (lat < -80) {
                throw new IOException("offline");
            }
            Address a = new Address(Locale.US);
            // The activity joins the two lines with ", ", so 12, 34 reads "12.0 street, 34.0
            // town".
            a.setAddressLine(0, lat + " street");
            a.setAddressLine(1, lon + " town");
            return Collections.singletonList(a);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of the application's LocationManager; fixes and provider states set on it reach
     * the activity.
     */
    private final ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    /**
     * Gathers only the message text of each log call, for mapBecomesReady's checks.
     */
    private final List<String> logs = new ArrayList<>();
    private MapActivity a;
    private MapRenderer map;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        // The static holder is cleared before each test, so no value carries over between tests.
        CameraUpdateFactoryHolder.delegate = null;
        Logger.treeArray = new BaseLogTree[]{new BaseLogTree() {
            @Override
            public void log(int priority, String tag, String msg) {
                logs.add(msg);
            }
        }};
    }

    private void start(boolean gps, String... granted) {
        // Permissions are granted before the activity is built, so its start-up checks already see
        // them; the network provider is always on.
        shadowOf(app).grantPermissions(granted);
        lm.setProviderEnabled(GPS_PROVIDER, gps);
        lm.setProviderEnabled(NETWORK_PROVIDER, true);
        a = Robolectric.buildActivity(MapActivity.class).setup().get();
        idle();
        // Read after idling, so the renderer the map fragment set up is the one under test.
        map = a.mapFragment.renderer;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x, float y) {
        // Down time 0 and meta state 0; only the action and position matter to the map view.
        map.view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private LatLng tap(float x, float y) {
        // The expected point comes from the view's own projection before the touch; a down and up
        // at the same spot make a tap.
        LatLng p = map.view.fromScreen(x, y);
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        return p;
    }

    private Location loc(String provider, double lat, double lon, long time) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(time);
        return l;
    }

    private void fix(double lat, double lon) {
        lm.simulateLocation(loc(GPS_PROVIDER, lat, lon, 1));
        idle();
    }

    /** The single marker is at the point, the camera there at zoom 15, the fields tell it. */
    private void assertAt(double lat, double lon) {
        // Exactly one marker: every move replaces the previous marker rather than adding one.
        assertEquals(1, map.markers.size());
        assertEquals(lat, map.markers.get(0).position.latitude, 1e-9);
        assertEquals(lon, map.markers.get(0).position.longitude, 1e-9);
        assertEquals(lat, map.camera.target.latitude, 1e-9);
        assertEquals(lon, map.camera.target.longitude, 1e-9);
        assertEquals(15f, map.camera.zoom, 0);
        assertEquals(Double.toString(lat), a.latitudeEt.getText().toString());
        assertEquals(Double.toString(lon), a.longitudeEt.getText().toString());
        assertEquals(lat + " street, " + lon + " town", a.addressView.getText().toString());
    }

    private boolean requesting(String provider) {
        for (Object l : lm.getLocationUpdateListeners(provider)) {
            if (l instanceof MapLocationListener) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mapBecomesReady() {
        start(true);
        // Each of these listener codes must be registered on the renderer once the map is ready.
        for (int code : new int[]{27, 28, 31, 36, 37, 96, 99, 107}) {
            assertNotNull("listener " + code, map.listeners.get(code));
        }
        assertTrue(logs.contains("MapActivity.onMapsSdkInitialized()"));
        assertTrue(logs.contains("The latest version of the renderer is used."));
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // The map is 80% of the screen width high; a 320 px wide screen, for example, gives 256.
        assertEquals((int) (width * 0.8), map.view.getLayoutParams().height);
        // without permission the app asks for it with code 1 and the layer stays off
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Two location permissions are requested under code 1.
        assertEquals(1, asked.requestCode);
        assertEquals(2, asked.requestedPermissions.length);
        assertFalse(map.myLocationEnabled);
    }

    @Test
    public void tapDragAndTypedCoordinatesMoveTheMarker() {
        start(true);
        int w = map.view.getWidth(), h = map.view.getHeight();
        // Taps at a quarter of the view and just off its centre, each moving the marker and camera
        // there.
        LatLng p = tap(w / 4f, h / 4f);
        assertAt(p.latitude, p.longitude);
        p = tap(w / 2f + 30, h / 2f + 10);
        assertAt(p.latitude, p.longitude);
        // drag the marker away from where it stands
        PointF from = map.view.toScreen(map.markers.get(0).position);
        // Down on the marker, a move and an up elsewhere make a drag; the fields follow the
        // marker's final position.
        touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        touch(MotionEvent.ACTION_MOVE, from.x + 40, from.y + 40);
        touch(MotionEvent.ACTION_UP, from.x + 60, from.y - 50);
        LatLng d = map.markers.get(0).position;
        assertNotEquals(p.latitude, d.latitude, 1e-6);
        assertEquals(Double.toString(d.latitude), a.latitudeEt.getText().toString());
        assertEquals(Double.toString(d.longitude), a.longitudeEt.getText().toString());
        // typed coordinates
        a.latitudeEt.setText("10.5");
        assertAt(10.5, d.longitude);
        a.longitudeEt.setText("-20.25");
        assertAt(10.5, -20.25);
    }

    @Test
    public void typedTextThatIsNotACoordinate() {
        start(true);
        a.latitudeEt.setText("12");
        a.longitudeEt.setText("34");
        assertAt(12, 34);
        // Unparsable text is reported by toast, and the marker and the stored longitude keep their
        // old values.
        a.latitudeEt.setText("abc");
        assertEquals("Input Latitude value not valid, please try again.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        a.longitudeEt.setText("1.2.3");
        assertEquals("Input Longitude value not valid, please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(12, map.markers.get(0).position.latitude, 0);
        assertEquals(34, a.longitude, 0);
        // empty text is ignored, not reported
        ShadowToast.reset();
        a.latitudeEt.setText("");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(12, a.latitude, 0);
        // a latitude beyond 90 fails in the geocoder and is reported too
        a.latitudeEt.setText("95");
        assertEquals("Input Latitude value not valid, please try again.", ShadowToast.getTextOfLatestToast());
        // a failing geocoding service leaves the address empty, the point is still taken
        ShadowToast.reset();
        // -85 makes the Geo shadow throw IOException: no toast, the field is rewritten as "-85.0"
        // and the address stays empty.
        a.latitudeEt.setText("-85");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("-85.0", a.latitudeEt.getText().toString());
        assertEquals("", a.addressView.getText().toString());
    }

    @Test
    public void permissionAnswers() {
        start(true);
        String[] both = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        // Both permissions are denied, so the location layer stays off.
        a.onRequestPermissionsResult(1, both, new int[]{-1, -1});
        assertFalse(map.myLocationEnabled);
        // coarse only: the layer is on, updates come from the network provider
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION);
        // Coarse is granted in the shadow as well as in the result array, ordered like both (fine,
        // coarse).
        a.onRequestPermissionsResult(1, both, new int[]{-1, 0});
        assertTrue(map.myLocationEnabled);
        assertEquals(View.VISIBLE, map.view.myLocationButton.getVisibility());
        assertTrue(requesting(NETWORK_PROVIDER));
        assertFalse(requesting(GPS_PROVIDER));
        lm.simulateLocation(loc(NETWORK_PROVIDER, 21, 22, 1));
        idle();
        assertAt(21, 22);
        // The network fix moved the map while locationRequested stayed false.
        assertFalse(a.locationRequested);
        // fine granted: the request starts
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // With fine granted, the GPS request starts.
        a.onRequestPermissionsResult(1, both, new int[]{0, 0});
        assertTrue(a.locationRequested);
        assertTrue(requesting(GPS_PROVIDER));
        // cancelled with no last-known location: the map stays
        a.progressDialog.cancel();
        idle();
        // Cancelling removes the GPS listener; with no last-known fix there is nothing to move to.
        assertFalse(requesting(GPS_PROVIDER));
        assertAt(21, 22);
    }

    @Test
    public void gpsFixEndsTheRequestAndMovesTheMap() {
        // Granting both permissions before start begins the request at once, with the progress
        // dialog showing.
        start(true, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        assertTrue(map.myLocationEnabled);
        assertTrue(a.progressDialog.isShowing());
        assertTrue(requesting(GPS_PROVIDER));
        // The first GPS fix ends the request: the flag clears, the dialog closes and the listener
        // is removed.
        fix(12.5, 3.25);
        assertFalse(a.locationRequested);
        assertFalse(a.progressDialog.isShowing());
        assertFalse(requesting(GPS_PROVIDER));
        assertAt(12.5, 3.25);
        // the request is over: a later fix leaves the map
        fix(40, 50);
        assertAt(12.5, 3.25);
    }

    @Test
    public void gpsOffOffersSettingsOrNetwork() {
        // GPS disabled at start brings up the open-GPS dialog.
        start(false, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.open_gps), shadowOf(d).getMessage().toString());
        // The positive button opens the location source settings for a result and starts no
        // request.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.intent.getAction());
        assertFalse(a.locationRequested);
        a.requestCurrentLocation();
        d = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button falls back to the network provider with the progress dialog showing.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertTrue(a.progressDialog.isShowing());
        assertTrue(requesting(NETWORK_PROVIDER));
        lm.simulateLocation(loc(NETWORK_PROVIDER, -8, 9, 1));
        idle();
        assertAt(-8, 9);
        assertFalse(a.locationRequested);
    }

    @Test
    public void noFixTimesOut() throws Exception {
        assertEquals(0x7f120137, R.string.location_request_timeout);
        start(true, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // speed the progress thread up: keep it just short of 100 until it steps there
        for (int i = 0; i < 300 && a.progress < 100; i++) {
            // Forces progress to at least 99 on each pass, for at most 300 passes of 10 ms, about
            // 3 s, until the progress thread itself reaches 100 and times out.
            a.progress = Math.max(a.progress, 99);
            Thread.sleep(10);
        }
        // The timeout toast and cleanup arrive through the main looper, so it is idled before
        // checking.
        idle();
        assertEquals(app.getString(R.string.location_request_timeout), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertFalse(a.progressDialog.isShowing());
        assertFalse(a.locationRequested);
        assertFalse(requesting(GPS_PROVIDER));
        // After the timeout, a fix places no marker.
        fix(1, 2);
        assertTrue(map.markers.isEmpty());
    }

    @Test
    public void cancellingMovesToTheLastKnownLocation() {
        // A GPS last-known fix at time 100 exists before start, so cancelling moves the map to 7,
        // 8.
        lm.setLastKnownLocation(GPS_PROVIDER, loc(GPS_PROVIDER, 7, 8, 100));
        start(true, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        a.progressDialog.cancel();
        idle();
        assertFalse(a.locationRequested);
        assertFalse(requesting(GPS_PROVIDER));
        assertAt(7, 8);
        // a second request: the newest last-known fix wins
        lm.setLastKnownLocation(NETWORK_PROVIDER, loc(NETWORK_PROVIDER, -30, 60, 200));
        // The network fix at time 200 is newer than the GPS one at 100, so -30, 60 is chosen.
        a.requestCurrentLocation();
        a.progressDialog.cancel();
        idle();
        assertAt(-30, 60);
    }

    @Test
    public void myLocationButtonArmsTheNextChange() {
        // With only coarse granted, fixes after the cancel leave the map until the my-location
        // button sets mapReady.
        start(true, ACCESS_COARSE_LOCATION);
        a.progressDialog.cancel();
        idle();
        assertFalse(a.locationRequested);
        fix(5, 6);
        assertTrue(map.markers.isEmpty());
        map.view.myLocationButton.performClick();
        assertTrue(a.mapReady);
        // The armed fix moves the map and clears mapReady, so the fix at 35, 45 is ignored.
        fix(-15, 25);
        assertAt(-15, 25);
        assertFalse(a.mapReady);
        fix(35, 45);
        assertAt(-15, 25);
    }

    @Test
    public void shareAndEdit() {
        start(true);
        View share = a.findViewById(R.id.share_button);
        // Taps at x 40 and 200 (y 50). Each share text carries a Google Maps link at zoom 13 and,
        // after a blank line, "lat,lon".
        for (float x : new float[]{40, 200}) {
            LatLng p = tap(x, 50);
            share.performClick();
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            String at = p.latitude + "," + p.longitude;
            assertTrue(text, text.contains("https://www.google.com/maps/@" + at + ",13z"));
            assertTrue(text, text.contains("\n\n" + at));
        }
        // Padded field text is trimmed in the editor intent, which gets id -1 along with the
        // latitude, longitude and address.
        a.latitudeEt.setText(" 1.5 ");
        a.addressView.setText("  Main Street 1 ");
        a.findViewById(R.id.more_button).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(SaveEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(-1, edit.getIntExtra("EXTRA_DATA_ITEM_ID", 0));
        assertEquals("1.5", edit.getStringExtra("EXTRA_LATITUDE"));
        assertEquals(a.longitudeEt.getText().toString(), edit.getStringExtra("EXTRA_LONGITUDE"));
        assertEquals("Main Street 1", edit.getStringExtra("EXTRA_ADDRESS"));
    }
}
