// Stand-in for the Maps SDK's CameraUpdateFactory delegate (ICameraUpdateFactoryDelegate proxy), set by MapsSDKInitializer.
package mapdelegates;

import android.os.IBinder;

import binders.BaseProxy;

public final class CameraUpdateFactoryHolder extends BaseProxy {
    /** Null until the SDK is initialised. */
    public static CameraUpdateFactoryHolder delegate;

    public CameraUpdateFactoryHolder(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
