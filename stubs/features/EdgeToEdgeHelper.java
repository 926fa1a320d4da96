// Stand-in for the fused location client's getLastLocation remote call: answers with the newest last-known fix of the device's LocationManager.
package features;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class EdgeToEdgeHelper {
    public static final EdgeToEdgeHelper DEFAULT_FIELDS = new EdgeToEdgeHelper();

    /** Sets the newest last-known location (or null) as the result; throws SecurityException without permission. */
    public void accept(Context context, TaskCompletionSource source) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        source.setResult(newest);
    }
}
