// Stand-in for Play services' fused location client (FusedLocationProviderClient): runs its calls on the device's LocationManager.
package places;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import apicall.PlaceRequestBuilder;
import clients.ClientDefaults;
import clients.SessionToken;

public class PlacesHelper {
    /** The location API the client is made for. */
    public static final Object DEFAULT_API = "LocationServices.API";

    public final Context context;

    public PlacesHelper(Context context, Activity activity, Object api, ClientDefaults options, SessionToken settings) {
        this.context = context;
    }

    /** Runs a built call (method 0 = read) and returns its task. */
    public Task b(int method, PlaceRequestBuilder call) {
        TaskCompletionSource source = new TaskCompletionSource();
        call.fieldMask.accept(context, source);
        return source.getTask();
    }
}
