// Stand-in for the Maps SDK's MapsInitializer: sets up the camera update factory and reports the renderer.
package maps;

import android.content.Context;

import mapdelegates.CameraUpdateFactoryHolder;
import renderer.CameraUpdateService;

public final class MapsSDKInitializer {
    private MapsSDKInitializer() {
    }

    /** renderer: 1 legacy, 2 latest; the callback gets the one asked for. */
    public static synchronized void initializeSdk(Context context, int renderer, OnMapsSdkInitializedCallback callback) {
        if (CameraUpdateFactoryHolder.delegate == null) {
            CameraUpdateFactoryHolder.delegate = new CameraUpdateFactoryHolder(new CameraUpdateService(),
                    CameraUpdateService.DESCRIPTOR, 2);
        }
        if (callback != null) {
            callback.onMapsSdkInitialized(renderer);
        }
    }
}
