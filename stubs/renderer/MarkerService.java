// Stand-in for the renderer's marker delegate (IMarkerDelegate service): one marker of the map (code 1 remove, 4 getPosition).
package renderer;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import binder.RemoteStub;
import delegates.MarkerDelegate;
import model.MarkerOptions;
import parcels.ParcelHelper;

/**
 * Answers only remove and getPosition; any other marker call, such as setPosition, returns false,
 * unlike the SDK.
 */
public final class MarkerService extends RemoteStub {
    public final MapRenderer map;
    public final MarkerOptions options;
    public LatLng position;

    public MarkerService(MapRenderer map, MarkerOptions options) {
        super(MarkerDelegate.DESCRIPTOR, 1);
        this.map = map;
        this.options = options;
        this.position = options.position;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            map.markers.remove(this);
            map.view.invalidate();
            reply.writeNoException();
            return true;
        }
        if (code == 4) {
            reply.writeNoException();
            ParcelHelper.writeParcelable(reply, position);
            return true;
        }
        return false;
    }
}
