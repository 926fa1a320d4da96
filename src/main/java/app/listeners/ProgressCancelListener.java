/*
 * Reacts to a dialog being cancelled, in one of three modes fixed at construction. Mode 0 takes a
 * MapActivity: it closes the progress dialog, clears the pending location request and stops
 * location updates. If the my-location layer is enabled, it then asks placesHelper for a location,
 * and the result goes to LocationResultCallback. Mode 1 passes the cancel to a DialogFragment, and
 * any other mode asks an ActivityHolder to dismiss its dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.location.LocationManager;

import androidx.fragment.app.DialogFragment;

import com.ralsatec.savelocation.MapActivity;

import apicall.PlaceRequestBuilder;
import features.EdgeToEdgeHelper;
import ui.ActivityHolder;
import places.PlacesHelper;
import logging.Logger;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Chooses both the branch and the type that target is cast to.
     */
    public final int kind;
    public final Object target;

    public ProgressCancelListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                Logger.info("progressDialog.setOnCancelListener.onCancel()");
                MapActivity activity = (MapActivity) this.target;
                activity.progressDialog.dismiss();
                // With locationRequested cleared, MapHandler's progress mode only updates the bar
                // and never reports a timeout for this request.
                activity.locationRequested = false;
                LocationManager locationManager = activity.locationManager;
                if (locationManager != null) {
                    locationManager.removeUpdates(activity.locationListener);
                }
                try {
                    // The fallback lookup runs only when myLocationEnabled is true; otherwise the
                    // cancel ends once updates are stopped.
                    if (activity.myLocationEnabled) {
                        PlacesHelper locationClient = activity.placesHelper;
                        PlaceRequestBuilder placeRequestBuilder = new PlaceRequestBuilder();
                        placeRequestBuilder.enabled = true;
                        placeRequestBuilder.fieldMask = EdgeToEdgeHelper.DEFAULT_FIELDS;
                        placeRequestBuilder.requestCode = 2414;
                        // Passing the activity to addOnCompleteListener ties the callback to that
                        // activity's lifecycle. The callback updates lastLocation and moves the
                        // map when a location arrives.
                        locationClient.b(0, placeRequestBuilder.build()).addOnCompleteListener(activity, new LocationResultCallback(activity));
                        return;
                    }
                    return;
                } catch (SecurityException e) {
                    Logger.warn("Exception: %s", e.getMessage());
                    return;
                }
            }
            case 1: {
                // The cancel is forwarded to the fragment only when its dialog exists.
                Dialog dialog = ((DialogFragment) this.target).getDialog();
                // If getDialog returns null, the cancel is dropped silently.
                if (dialog != null) {
                    ((DialogFragment) this.target).onCancel(dialog);
                    break;
                } else {
                    return;
                }
            }
            default: {
                ((ActivityHolder) this.target).dismissDialog();
                break;
            }
        }
    }
}
