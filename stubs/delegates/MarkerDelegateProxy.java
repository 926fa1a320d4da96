// Stand-in for the Maps SDK's marker delegate proxy (IMarkerDelegate proxy).
package delegates;

import android.os.IBinder;

import binders.BaseProxy;

public final class MarkerDelegateProxy extends BaseProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 2);
    }
}
