package app.listeners;

import android.location.Location;

import com.ralsatec.savelocation.MapActivity;

import logging.Logger;

public final class LocationResultCallback implements a2.c {
        public final MapActivity activity;

        public LocationResultCallback(MapActivity mapActivity) {
            this.activity = mapActivity;
        }

        @Override // a2.c
        public void f(a2.n_2 task) {
            // When task.d() is false, only a message is logged. Otherwise task.c() replaces
            // lastLocation even when it is null, and the map moves only for a non-null location.
            if (task.d()) {
                Location location = (Location)task.c();
                this.activity.lastLocation = location;
                if (location != null) {
                    this.activity.moveMap2(this.activity.googleMap, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                    return;
                }
                return;
            }
            Logger.info("Current location is null. Using defaults.");
        }
}
