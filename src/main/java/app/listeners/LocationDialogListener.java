/*
 * Handles the two buttons of a location-services dialog for MapActivity. Mode 0 opens the system
 * location source settings and expects a result under REQUEST_LOCATION_PERMISSION. Any other mode
 * cancels the dialog and asks the activity for location updates using its current gpsEnabled flag.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralsatec.savelocation.MapActivity;

// Location settings dialog buttons
public final class LocationDialogListener implements DialogInterface.OnClickListener {
    public final MapActivity activity;
    public final int which;

    public LocationDialogListener(MapActivity mapActivity, int i) {
        this.which = i;
        this.activity = mapActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.which) {
            case 0: {
                this.activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), this.activity.REQUEST_LOCATION_PERMISSION);
                return;
            }
            default: {
                dialogInterface.cancel();
                // The dialog is cancelled first, so it is already closed even if
                // requestLocationUpdates throws.
                this.activity.requestLocationUpdates(this.activity.gpsEnabled);
                return;
            }
        }
    }
}
