// Stand-in for the Play-services map renderer's map delegate (IGoogleMapDelegate service), in this process: keeps camera, markers and listeners and calls the listener stubs back.
package renderer;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import binder.RemoteStub;
import errors.RemoteCallException;
import holders.DelegateHolder;
import model.MarkerOptions;
import objects.WrappedValueStub;
import parcels.ParcelHelper;

public final class MapRenderer extends RemoteStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";
    /** Move reason given to camera-move-started listeners: a move the app asked for. */
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    public final Context context;
    public final MapView view;
    public final UiSettingsService uiSettings = new UiSettingsService();
    public final ArrayList<MarkerService> markers = new ArrayList<>();
    /** Listener stubs by the code they were set with (27, 28, 31, 36, 37, 96, 99, 107). */
    public final SparseArray<IBinder> listeners = new SparseArray<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    public boolean myLocationEnabled;
    public Location myLocation;
    private final LocationListener locationListener = this::onMyLocation;

    public MapRenderer(Context context) {
        super(DESCRIPTOR, 1);
        this.context = context;
        view = new MapView(context, this);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: // getCameraPosition
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, camera);
                return true;
            case 4: // moveCamera(update)
            case 5: // animateCamera(update), done at once
                moveCamera(WrappedValueStub.unwrap(WrappedValueStub.asInterface(data.readStrongBinder())));
                break;
            case 11: { // addMarker(options) -> marker delegate
                MarkerService marker = new MarkerService(this,
                        (MarkerOptions) ParcelHelper.readParcelable(data, MarkerOptions.CREATOR));
                markers.add(marker);
                view.invalidate();
                reply.writeNoException();
                reply.writeStrongBinder(marker);
                return true;
            }
            case DelegateHolder.GET_MAP_ASYNC: { // the map fragment's getMapAsync(callback)
                IBinder callback = data.readStrongBinder();
                new Handler(Looper.getMainLooper()).post(() -> call(callback, 1, this));
                break;
            }
            case 22: // setMyLocationEnabled(boolean)
                setMyLocationEnabled(data.readInt() != 0);
                break;
            case 25: // getUiSettings -> UI settings delegate
                reply.writeNoException();
                reply.writeStrongBinder(uiSettings);
                return true;
            case 27: case 28: case 31: case 36: case 37: case 96: case 99: case 107: // set...Listener
                listeners.put(code, data.readStrongBinder());
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    /** Applies a camera update (a LatLng target or a Float zoom) and tells the camera listeners. */
    public void moveCamera(Object update) {
        if (update instanceof LatLng) {
            camera = new CameraPosition((LatLng) update, camera.zoom, camera.tilt, camera.bearing);
        } else if (update instanceof Float) {
            camera = new CameraPosition(camera.target, (Float) update, camera.tilt, camera.bearing);
        }
        view.invalidate();
        call(listeners.get(96), 1, REASON_DEVELOPER_ANIMATION);
        call(listeners.get(27), 1, camera);
        call(listeners.get(99), 1);
    }

    /** The my-location layer: a "My location" button and updates from the enabled GPS and network providers. */
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(locationListener);
        myLocationEnabled = enabled;
        view.myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
                }
            }
        }
    }

    private void onMyLocation(Location location) {
        myLocation = location;
        view.invalidate();
        call(listeners.get(36), 1, new WrappedValueStub(location));
    }

    /** The button: unless the listener takes the click (true), the camera moves to the last fix. */
    public void onMyLocationButton() {
        if (call(listeners.get(37), 1) == 0 && myLocation != null) {
            moveCamera(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
        }
    }

    /** A tap: on the my-location dot a my-location click, elsewhere a map click at that point. */
    public void onTap(float x, float y) {
        if (myLocationEnabled && myLocation != null
                && view.near(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), x, y)) {
            call(listeners.get(107), 1, myLocation);
        } else {
            call(listeners.get(28), 1, view.fromScreen(x, y));
        }
    }

    /**
     * Calls a listener stub (none set: nothing) with the arguments written in order (Parcelable
     * flagged, binder, int); returns the int its reply holds after the exception header, else 0.
     */
    public int call(IBinder listener, int code, Object... args) {
        if (listener == null) {
            return 0;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(listener.getInterfaceDescriptor());
            for (Object arg : args) {
                if (arg instanceof Parcelable) {
                    ParcelHelper.writeParcelable(data, (Parcelable) arg);
                } else if (arg instanceof IBinder) {
                    data.writeStrongBinder((IBinder) arg);
                } else {
                    data.writeInt((Integer) arg);
                }
            }
            listener.transact(code, data, reply, 0);
            reply.readException();
            return reply.dataAvail() > 0 ? reply.readInt() : 0;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
