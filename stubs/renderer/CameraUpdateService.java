// Stand-in for the renderer's camera update factory (ICameraUpdateFactoryDelegate service): 4 zoomTo, 8 newLatLng; an update is a wrapped Float zoom or LatLng target.
package renderer;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import binder.RemoteStub;
import objects.WrappedValueStub;
import parcels.ParcelHelper;

public final class CameraUpdateService extends RemoteStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate";

    public CameraUpdateService() {
        super(DESCRIPTOR, 1);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        Object update;
        if (code == 4) {
            update = data.readFloat();
        } else if (code == 8) {
            update = ParcelHelper.readParcelable(data, LatLng.CREATOR);
        } else {
            return false;
        }
        reply.writeNoException();
        reply.writeStrongBinder(new WrappedValueStub(update));
        return true;
    }
}
