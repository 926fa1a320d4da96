package app.listeners;

import android.location.Location;

import com.ralsatec.savelocation.MapActivity;

import logging.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationResultCallback implements OnCompleteListener {
        public final MapActivity activity;

        public LocationResultCallback(MapActivity mapActivity) {
            this.activity = mapActivity;
        }

        @Override // OnCompleteListener
        public void onComplete(Task task) {
            // When task.isSuccessful() is false, only a message is logged. Otherwise task.getResult() replaces
            // lastLocation even when it is null, and the map moves only for a non-null location.
            if (task.isSuccessful()) {
                Location location = (Location)task.getResult();
                this.activity.lastLocation = location;
                if (location != null) {
                    this.activity.moveMap(this.activity.googleMap, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                    return;
                }
                return;
            }
            Logger.info("Current location is null. Using defaults.");
        }
}
