/*
 * Binder stub standing in for eight map callback interfaces. Each constructor binds one descriptor
 * to a kind, which tells onTransact how to decode the parcel and what target holds. The map-ready
 * path (kind 0) stores the map delegate on MapActivity, then registers further stubs under
 * separate transaction codes. Those stubs send marker drags, my-location events, camera changes,
 * idle events and map clicks back into the activity via moveMap, updateUi and the mapReady flag.
 * Handled calls write a no-exception reply and return true; unknown codes return false.
 */
package app.maps;

import holders.DelegateHolder;
import app.listeners.LocationResultCallback;

import binder.RemoteStub;
import camera.MapHolder;
import logging.Logger;
import mapdelegates.MapDelegateProxy;
import model.Marker;
import objects.WrappedValue;
import objects.WrappedValueStub;
import delegates.MarkerDelegateStub;
import parcels.ParcelHelper;
import binders.BaseProxy;
import wrappers.ActivityWrapper;
import checks.Preconditions;
import delegates.MarkerDelegate;
import errors.RemoteCallException;
import maps.OnMapReadyCallback;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.Toast;

import com.ralsatec.savelocation.MapActivity;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class MapCallbackStub extends RemoteStub {
    /**
     * How onTransact reads the call: 0 map ready, 1 marker drag, 2 my-location change, 3
     * my-location button, 4 my-location click, 5 camera change, 6 camera idle, 7 map click.
     */
    public final int kind;
    /**
     * Receiver of the call. Its runtime type is fixed by the constructor used, and onTransact
     * casts it back to that type.
     */
    public final Object target;

    public MapCallbackStub(ActivityWrapper activityWrapper) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 1);
        this.kind = 7;
        this.target = activityWrapper;
    }

    /**
     * The idle stub holds a MapHolder rather than the activity and reaches the map through its map
     * field.
     */
    public MapCallbackStub(MapHolder mapHolder) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 1);
        this.kind = 6;
        this.target = mapHolder;
    }

    /**
     * The targets of kinds 3, 4 and 5 are cast back to MapActivity in onTransact, so the activity
     * itself must implement each of these listener types.
     */
    public MapCallbackStub(CameraChangeListener cameraChangeListener) {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener", 1);
        this.kind = 5;
        this.target = cameraChangeListener;
    }

    public MapCallbackStub(MyLocationButtonClickListener myLocationButtonClickListener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener", 1);
        this.kind = 3;
        this.target = myLocationButtonClickListener;
    }

    public MapCallbackStub(MyLocationClickListener myLocationClickListener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener", 1);
        this.kind = 4;
        this.target = myLocationClickListener;
    }

    public MapCallbackStub(OnMapReadyCallback mapReadyCallback) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 1);
        this.kind = 0;
        this.target = mapReadyCallback;
    }

    /**
     * Registered as the marker drag listener. The callback is used only for its activity field.
     */
    public MapCallbackStub(LocationResultCallback locationResultCallback) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 1);
        this.kind = 1;
        this.target = locationResultCallback;
    }

    /**
     * Takes the same type as the drag constructor; the extra byte only selects the my-location
     * change descriptor and kind 2.
     */
    public MapCallbackStub(LocationResultCallback locationResultCallback, byte b) {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener", 1);
        this.kind = 2;
        this.target = locationResultCallback;
    }

    @Override // binder.RemoteStub
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (this.kind) {
            case 0: {
                // Code 1 is the only map-ready call, and its argument is the map delegate binder.
                if (code == 1) {
                    MapDelegateProxy mapDelegate;
                    IBinder readStrongBinder = data.readStrongBinder();
                    if (readStrongBinder == null) {
                        mapDelegate = null;
                    } else {
                        // queryLocalInterface returns the local object when the binder lives in
                        // this process; otherwise a proxy is built around the remote binder.
                        IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        if (queryLocalInterface instanceof MapDelegateProxy) {
                            mapDelegate = (MapDelegateProxy) queryLocalInterface;
                        } else {
                            mapDelegate = new MapDelegateProxy(readStrongBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 2);
                        }
                    }
                    ParcelHelper.finishRead(data);
                    DelegateHolder googleMap = new DelegateHolder(mapDelegate);
                    OnMapReadyCallback myMapReadyCallback = (OnMapReadyCallback)this.target;
                    // The callback target is cast to MapActivity, so the map-ready stub must be
                    // built with the activity itself as the OnMapReadyCallback.
                    MapActivity activity = (MapActivity) myMapReadyCallback;
                    activity.getClass();
                    Logger.info("MapActivity.onMapReady()");
                    // googleMap is set before any registration, because each later block reads
                    // activity.googleMap.delegate.
                    activity.googleMap = googleMap;
                    // my-location button click listener
                    BaseProxy delegate = (MapDelegateProxy) googleMap.delegate;
                    // Each registration writes a stub into a request parcel and sends it under its
                    // own transaction code. A RemoteException is rethrown as RemoteCallException, and the
                    // remaining registrations are then skipped.
                    try {
                        MapCallbackStub stub = new MapCallbackStub((MyLocationButtonClickListener) activity);
                        Parcel request = delegate.newData();
                        ParcelHelper.writeStrongInterface(request, stub);
                        // Codes used: 37 button click, 107 location click, 27 camera change, 28
                        // map click, 31 marker drag, 99 camera idle, 96 move started and 36
                        // location change. Each stub is written as a strong binder, so the map
                        // side can call back into it.
                        delegate.transactAndRecycle(request, 37);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                    // my-location click listener
                    delegate = (MapDelegateProxy) activity.googleMap.delegate;
                    try {
                        MapCallbackStub stub = new MapCallbackStub((MyLocationClickListener) activity);
                        Parcel request = delegate.newData();
                        ParcelHelper.writeStrongInterface(request, stub);
                        delegate.transactAndRecycle(request, 107);
                    } catch (RemoteException e2) {
                        throw new RemoteCallException(e2);
                    }
                    // camera change listener
                    delegate = (MapDelegateProxy) activity.googleMap.delegate;
                    try {
                        MapCallbackStub stub = new MapCallbackStub((CameraChangeListener) activity);
                        Parcel request = delegate.newData();
                        ParcelHelper.writeStrongInterface(request, stub);
                        delegate.transactAndRecycle(request, 27);
                    } catch (RemoteException e3) {
                        throw new RemoteCallException(e3);
                    }
                    // map click listener
                    DelegateHolder clickMap = activity.googleMap;
                    // ActivityWrapper is what the map-click stub (kind 7) unwraps to reach the
                    // activity.
                    ActivityWrapper activityWrapper = new ActivityWrapper(activity);
                    delegate = (MapDelegateProxy) clickMap.delegate;
                    try {
                        MapCallbackStub stub = new MapCallbackStub(activityWrapper);
                        Parcel request = delegate.newData();
                        ParcelHelper.writeStrongInterface(request, stub);
                        delegate.transactAndRecycle(request, 28);
                    } catch (RemoteException e4) {
                        throw new RemoteCallException(e4);
                    }
                    // requestCurrentLocation runs between the map-click and marker-drag
                    // registrations. If it throws, the drag, idle, move-started and
                    // location-change listeners are never registered.
                    activity.requestCurrentLocation();
                    // marker drag listener
                    DelegateHolder dragMap = activity.googleMap;
                    LocationResultCallback dragCallback = new LocationResultCallback(activity);
                    delegate = (MapDelegateProxy) dragMap.delegate;
                    try {
                        MapCallbackStub stub = new MapCallbackStub(dragCallback);
                        Parcel request = delegate.newData();
                        ParcelHelper.writeStrongInterface(request, stub);
                        delegate.transactAndRecycle(request, 31);
                    } catch (RemoteException e5) {
                        throw new RemoteCallException(e5);
                    }
                    // camera idle listener
                    DelegateHolder idleMap = activity.googleMap;
                    // The holder passed in is the local googleMap, which is the same object as
                    // activity.googleMap at this point.
                    MapHolder mapHolder = new MapHolder(15, googleMap);
                    delegate = (MapDelegateProxy) idleMap.delegate;
                    try {
                        MapCallbackStub stub = new MapCallbackStub(mapHolder);
                        Parcel request = delegate.newData();
                        ParcelHelper.writeStrongInterface(request, stub);
                        delegate.transactAndRecycle(request, 99);
                    } catch (RemoteException e6) {
                        throw new RemoteCallException(e6);
                    }
                    // camera move started listener
                    delegate = (MapDelegateProxy) activity.googleMap.delegate;
                    try {
                        CameraMoveStartedStub stub = new CameraMoveStartedStub("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 1);
                        Parcel request = delegate.newData();
                        ParcelHelper.writeStrongInterface(request, stub);
                        delegate.transactAndRecycle(request, 96);
                    } catch (RemoteException e7) {
                        throw new RemoteCallException(e7);
                    }
                    // my-location change listener
                    DelegateHolder googleMap2 = activity.googleMap;
                    if (googleMap2 != null) {
                        LocationResultCallback changeCallback = new LocationResultCallback(activity);
                        delegate = (MapDelegateProxy) googleMap2.delegate;
                        try {
                            MapCallbackStub stub = new MapCallbackStub(changeCallback, (byte)0);
                            Parcel request = delegate.newData();
                            ParcelHelper.writeStrongInterface(request, stub);
                            delegate.transactAndRecycle(request, 36);
                        } catch (RemoteException e8) {
                            throw new RemoteCallException(e8);
                        }
                    }
                    // The reply is written only after every registration succeeds; otherwise a
                    // RemoteCallException leaves onTransact instead.
                    reply.writeNoException();
                    return true;
                }
                return false;
            }
            case 1: {
                LocationResultCallback locationResultCallback = (LocationResultCallback)this.target;
                // Codes 1 and 2 read the marker and pass it to Preconditions.checkNotNull. Code 3 reads the marker's
                // position and updates the UI. Other codes return false.
                if (code != 1) {
                    if (code != 2) {
                        if (code != 3) {
                            return false;
                        }
                        MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
                        ParcelHelper.finishRead(data);
                        Marker latLngResolver = new Marker(markerDelegate);
                        latLngResolver.resolve();
                        MapActivity activity = locationResultCallback.activity;
                        // A null LatLng only logs a warning. Otherwise updateUi receives the
                        // marker's coordinates, and there is no moveMap call on this path.
                        LatLng latLng = latLngResolver.resolve();
                        boolean z = MapActivity.programmaticUpdate;
                        activity.getClass();
                        if (latLng == null) {
                            Logger.warn(" updateLatLong()  input LatLng value is null");
                        } else {
                            activity.updateUi(latLng.latitude, latLng.longitude);
                        }
                    } else {
                        MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
                        ParcelHelper.finishRead(data);
                        // These codes change no activity state, yet the reply still reports
                        // success.
                        Preconditions.checkNotNull(markerDelegate);
                    }
                } else {
                    MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
                    ParcelHelper.finishRead(data);
                    Preconditions.checkNotNull(markerDelegate);
                }
                reply.writeNoException();
                return true;
            }
            case 2: {
                if (code == 1) {
                    // The location arrives wrapped in a binder object and is unwrapped to a
                    // Location here.
                    WrappedValue wrappedValue = WrappedValueStub.asInterface(data.readStrongBinder());
                    ParcelHelper.finishRead(data);
                    Location location = (Location)WrappedValueStub.unwrap(wrappedValue);
                    LocationResultCallback locationResultCallback = (LocationResultCallback)this.target;
                    MapActivity activity = locationResultCallback.activity;
                    Logger.info("onMyLocationChange() Location arg0 " + "" + " isOnMyLocationButtonClick=" + activity.mapReady);
                    if (location == null) {
                        Logger.info("onMyLocationChange() arg0 in null");
                    } else if (activity.mapReady) {
                        activity.mapReady = false;
                        Logger.info("isOnMyLocationButtonClick is true");
                        activity.moveMap(activity.googleMap, location.getLatitude(), location.getLongitude());
                    }
                    reply.writeNoException();
                    return true;
                }
                return false;
            }
            case 3: {
                if (code == 1) {
                    // A button press only arms mapReady and logs; the recentre waits for the next
                    // my-location change handled by kind 2.
                    MapActivity activity = (MapActivity) ((MyLocationButtonClickListener)this.target);
                    activity.getClass();
                    Logger.info("MapActivity.onMyLocationButtonClick()");
                    activity.mapReady = true;
                    reply.writeNoException();
                    // 0 is written as the callback's boolean result, that is, false.
                    reply.writeInt(0);
                    return true;
                }
                return false;
            }
            case 4: {
                if (code == 1) {
                    // The Location is read as a Parcelable and shown in a long toast. If
                    // readParcelable yields null, the toast text ends in "null".
                    Location location = (Location) ParcelHelper.readParcelable(data, Location.CREATOR);
                    ParcelHelper.finishRead(data);
                    MapActivity activity = (MapActivity) ((MyLocationClickListener)this.target);
                    activity.getClass();
                    Logger.info("MapActivity.onMyLocationClick()");
                    Toast.makeText(activity, "onMyLocationClick() Current location:\n" + location, Toast.LENGTH_LONG).show();
                    reply.writeNoException();
                    return true;
                }
                return false;
            }
            case 5: {
                if (code == 1) {
                    CameraPosition cameraPosition = (CameraPosition) ParcelHelper.readParcelable(data, CameraPosition.CREATOR);
                    ParcelHelper.finishRead(data);
                    MapActivity activity = (MapActivity) ((CameraChangeListener)this.target);
                    activity.getClass();
                    // Camera changes only log the target coordinates; no state changes.
                    Logger.info("MapActivity.onCameraChange()  latitude:" + cameraPosition.target.latitude + " longitude:" + cameraPosition.target.longitude);
                    reply.writeNoException();
                    return true;
                }
                return false;
            }
            case 6: {
                if (code == 1) {
                    // Idle events ignore the incoming parcel. A synchronous call with code 1 asks
                    // the map delegate for its current CameraPosition, whose target is logged
                    // after "==camera idle==".
                    MapHolder mapHolder = (MapHolder)this.target;
                    StringBuilder sb = new StringBuilder("==camera idle==");
                    DelegateHolder googleMap = (DelegateHolder)mapHolder.map;
                    CameraPosition cameraPosition;
                    try {
                        // reads the current camera position from the map delegate
                        BaseProxy delegate = (MapDelegateProxy) googleMap.delegate;
                        Parcel response = delegate.transactForReply(delegate.newData(), 1);
                        cameraPosition = (CameraPosition) ParcelHelper.readParcelable(response, CameraPosition.CREATOR);
                        // The response parcel is recycled once the position has been read from it.
                        response.recycle();
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                    Logger.warn(sb.append(cameraPosition.target).toString());
                    reply.writeNoException();
                    return true;
                }
                return false;
            }
            default: {
                if (code == 1) {
                    LatLng latLng = (LatLng) ParcelHelper.readParcelable(data, LatLng.CREATOR);
                    ParcelHelper.finishRead(data);
                    // target is the ActivityWrapper built during the map-ready registration.
                    MapActivity activity = ((ActivityWrapper)this.target).activity;
                    // The tapped LatLng first recentres the map through moveMap and is then passed
                    // to updateUi, in that order.
                    activity.moveMap(activity.googleMap, latLng.latitude, latLng.longitude);
                    activity.updateUi(latLng.latitude, latLng.longitude);
                    reply.writeNoException();
                    return true;
                }
                return false;
            }
        }
    }
}
