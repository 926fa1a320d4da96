// Stand-in for the Maps SDK's map delegate proxy (IGoogleMapDelegate proxy).
package mapdelegates;

import android.os.IBinder;

import binders.BaseProxy;

public final class MapDelegateProxy extends BaseProxy {
    public MapDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
