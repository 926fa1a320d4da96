// Stand-in for the map fragment's deferred lifecycle helper: its map delegate once the view exists, and the callbacks queued until then.
package fragments;

import java.util.ArrayList;

import holders.DelegateHolder;
import maps.OnMapReadyCallback;

public final class MapFragmentLifecycleHelper {
    /** The fragment's DelegateHolder, null until its view is created. */
    public Object delegate;
    public final ArrayList pendingCallbacks = new ArrayList();

    /** Sets the delegate and passes it the queued callbacks. */
    public void onDelegateCreated(DelegateHolder holder) {
        delegate = holder;
        for (Object callback : pendingCallbacks) {
            holder.getMapAsync((OnMapReadyCallback) callback);
        }
        pendingCallbacks.clear();
    }
}
