package permissions;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks for the location permissions. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** Asks for fine and coarse location; the answer comes to onRequestPermissionsResult with requestCode. */
    public static void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }
}
