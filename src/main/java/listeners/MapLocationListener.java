/*
 * Ends a current-location request on the first fix. It clears the activity's request flag,
 * unregisters from the activity's LocationManager, dismisses the progress dialog and moves the
 * activity's map to the fix.
 */
package listeners;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.ralsatec.savelocation.MapActivity;

import logging.Logger;

/**
 * Listens for the current-location request of MapActivity: the first fix ends the request and
 * moves the map there.
 */
public final class MapLocationListener implements LocationListener {
    public final MapActivity activity;

    public MapLocationListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.log("onLocationChanged() %s", location);
        // GeocodeTask's progress loop polls this flag, so clearing it stops the loop before it
        // reports a timeout.
        activity.locationRequested = false;
        // Unregistering here makes later fixes not move the map again.
        activity.locationManager.removeUpdates(this);
        activity.progressDialog.dismiss();
        activity.moveMap(activity.googleMap, location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
