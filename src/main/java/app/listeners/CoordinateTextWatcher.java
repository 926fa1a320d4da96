/*
 * Parses user edits of the latitude and longitude fields into MapActivity's shared coordinates and
 * recentres the map on each valid value. Each instance serves one field, chosen by which: 0 writes
 * latitude and any other value writes longitude. Both paths do nothing while
 * MapActivity.programmaticUpdate is set or the field is empty, so code-driven text changes and
 * cleared fields never move the map. A failure posts a toast through the activity's UI thread.
 */
package app.listeners;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import app.toasts.ToastRunnable;

import com.ralsatec.savelocation.MapActivity;

// Handles lat and lon changes not from code
public final class CoordinateTextWatcher implements TextWatcher {
    /**
     * Activity whose latitude, longitude and googleMap are read and written on every edit.
     */
    public final MapActivity activity;
    /**
     * Selects the field: 0 means latitude, anything else longitude.
     */
    public final int which;

    public CoordinateTextWatcher(MapActivity mapActivity, int i) {
        this.which = i;
        this.activity = mapActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.which) {
            case 0: {
                MapActivity mapActivity = this.activity;
                // Empty text is ignored rather than reported, so deleting the whole value keeps
                // the last coordinate. A partial entry such as "-" fails parsing and shows the
                // toast.
                if (!MapActivity.programmaticUpdate && editable.length() != 0) {
                    try {
                        // The field changes only when parsing succeeds. Any exception, including
                        // one from moveMap, shows a short invalid-input toast and keeps the
                        // previous value.
                        mapActivity.latitude = Double.parseDouble(editable.toString());
                        mapActivity.moveMap(mapActivity.googleMap, mapActivity.latitude, mapActivity.longitude);
                        return;
                    } catch (Exception e) {
                        Activity activity = mapActivity.activity;
                        activity.runOnUiThread(new ToastRunnable(activity, "Input Latitude value not valid, please try again.", 1));
                        return;
                    }
                }
                return;
            }
            default: {
                MapActivity mapActivity2 = this.activity;
                // Mirrors the latitude branch. The stored latitude is left unchanged and is paired
                // with the new longitude in moveMap.
                if (!MapActivity.programmaticUpdate && editable.length() != 0) {
                    try {
                        mapActivity2.longitude = Double.parseDouble(editable.toString());
                        mapActivity2.moveMap(mapActivity2.googleMap, mapActivity2.latitude, mapActivity2.longitude);
                        return;
                    } catch (Exception e2) {
                        Activity activity = mapActivity2.activity;
                        activity.runOnUiThread(new ToastRunnable(activity, "Input Longitude value not valid, please try again.", 1));
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Nothing happens before or during a change; only the final text seen in afterTextChanged
     * matters.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.which) {
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.which) {
            default:
        }
    }
}
