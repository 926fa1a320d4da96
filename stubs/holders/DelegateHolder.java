// Stand-in for the Maps SDK's GoogleMap (R8-merged with the map fragment's delegate): holds the map delegate proxy and the cached UI settings.
package holders;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.MapCallbackStub;
import binders.BaseProxy;
import errors.RemoteCallException;
import mapdelegates.MapDelegateProxy;
import maps.OnMapReadyCallback;
import parcels.ParcelHelper;

public final class DelegateHolder {
    /** Code the renderer answers getMapAsync under (the map fragment delegate's call). */
    public static final int GET_MAP_ASYNC = 12;

    public final Object delegate;
    public Object uiSettings;

    public DelegateHolder(MapDelegateProxy delegate) {
        this.delegate = delegate;
    }

    /** Hands a ready-callback stub to the renderer, which answers it with the map delegate. */
    public void getMapAsync(OnMapReadyCallback callback) {
        try {
            BaseProxy proxy = (BaseProxy) delegate;
            Parcel data = proxy.newData();
            ParcelHelper.writeStrongInterface(data, new MapCallbackStub(callback));
            proxy.transactAndRecycle(data, GET_MAP_ASYNC);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
