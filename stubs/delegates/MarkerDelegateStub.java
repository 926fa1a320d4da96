// Stand-in for the Maps SDK's marker delegate stub (IMarkerDelegate.Stub): only its asInterface.
package delegates;

import android.os.IBinder;
import android.os.IInterface;

public final class MarkerDelegateStub {
    private MarkerDelegateStub() {
    }

    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(MarkerDelegate.DESCRIPTOR);
        return local instanceof MarkerDelegate ? (MarkerDelegate) local : new MarkerDelegateProxy(binder);
    }
}
