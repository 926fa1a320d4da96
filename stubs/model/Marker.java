// Stand-in for the Maps SDK's Marker: a handle on the renderer's marker delegate.
package model;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import binders.BaseProxy;
import delegates.MarkerDelegate;
import errors.RemoteCallException;
import parcels.ParcelHelper;

public class Marker {
    public final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = checks.Preconditions.checkNotNull(delegate);
    }

    /** The marker's position (IMarkerDelegate code 4). */
    public LatLng resolve() {
        try {
            BaseProxy proxy = (BaseProxy) delegate;
            Parcel reply = proxy.transactForReply(proxy.newData(), 4);
            LatLng position = (LatLng) ParcelHelper.readParcelable(reply, LatLng.CREATOR);
            reply.recycle();
            return position;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
