/*
 * Shows a map with a single draggable marker, two coordinate fields and an address line, and fills
 * them from the device location. onCreate wires the views, button and text listeners, SDK
 * initialization and the map-ready callback. requestCurrentLocation checks location permissions
 * and asks for them with request codes 1 or 2, whose answers return through
 * onRequestPermissionsResult and call it again. With GPS on, requestLocationUpdates registers a
 * MapLocationListener, shows a progress dialog and starts geocodeTask on a new thread. moveMap
 * replaces the marker and moves the camera through binder transactions on the map delegates, then
 * updateUi writes latitude, longitude and the formatted address into the shared fields and views.
 */
package com.ralsatec.savelocation;

import app.insets.EdgeToEdgeHelper;

import tasks.GeocodeTask;

import checks.Preconditions;

import app.consent.ConsentHelper;

import app.maps.MyLocationButtonClickListener;
import app.maps.MyLocationClickListener;
import app.maps.CameraChangeListener;
import maps.MapsSDKInitializer;
import maps.OnMapReadyCallback;
import maps.OnMapsSdkInitializedCallback;

import app.listeners.CoordinateTextWatcher;
import app.listeners.LocationDialogListener;
import listeners.MapLocationListener;
import app.listeners.ProgressCancelListener;
import app.listeners.ShareOrEditClickListener;

import app.helpers.ActivityHelper;

import holders.DelegateHolder;

import places.PlacesHelper;

import clients.ClientDefaults;
import clients.SessionToken;

import fragments.MapFragmentLifecycleHelper;

import binders.BaseProxy;

import mapdelegates.BinderDelegateProxy;
import mapdelegates.CameraUpdateFactoryHolder;
import mapdelegates.MapDelegateProxy;

import delegates.MarkerDelegate;
import delegates.MarkerDelegateProxy;
import delegates.MarkerDelegateStub;
import parcels.ParcelHelper;

import model.Marker;
import model.MarkerOptions;
import model.MarkerVariant;

import objects.WrappedValue;
import objects.WrappedValueStub;

import values.TaggedValue;

import errors.RemoteCallException;

import address.AddressFormatter;

import permissions.PermissionHelper;

import enums.RendererSwitch;

import androidx.core.splashscreen.SplashScreen;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import logging.Logger;

public class MapActivity extends AppCompatActivity implements
        OnMapReadyCallback,
        OnMapsSdkInitializedCallback,
        MyLocationButtonClickListener,
        MyLocationClickListener,
        CameraChangeListener {

    /**
     * Set to this in onCreate, before any helper, dialog or listener receives it as its context.
     */
    public MapActivity activity = null;
    public ActivityHelper locationHelper = null;

    public PlacesHelper placesHelper;
    public final int REQUEST_LOCATION_PERMISSION = 42555;
    /**
     * Set true at the start of requestLocationUpdates, before the provider registration that may
     * still fail.
     */
    public boolean locationRequested = false;

    /**
     * Set true in requestCurrentLocation once at least one location permission is held.
     */
    public boolean myLocationEnabled;

    /**
     * True only while updateUi writes the coordinate fields, so text watchers that run during
     * those setText calls can tell a programmatic change from typing.
     */
    public static boolean programmaticUpdate;

    public SupportMapFragment mapFragment = null;
    /**
     * Must be non-null before requestCurrentLocation or moveMap runs, since both dereference its
     * delegate; moveMap also caches the UI settings wrapper in its uiSettings field.
     */
    public DelegateHolder googleMap;
    public EditText latitudeEt = null, longitudeEt = null;
    public EditText addressView = null;
    // flag for GPS status
    public boolean gpsEnabled = false;
    // flag for network status
    public boolean networkEnabled = false;
    public LocationManager locationManager = null;
    public MapLocationListener locationListener;

    public ProgressDialog progressDialog;
    /**
     * Marks accuracy as not yet known; updateUi overwrites it with 0.
     */
    public final int UNSET = -1;
    public Location lastLocation;
    /**
     * Start at 0 and are overwritten only by updateUi.
     */
    public double latitude = 0;
    public double longitude = 0;
    public float accuracy = UNSET;
    /**
     * The single marker that moveMap added last; each moveMap call removes it before adding a new
     * one.
     */
    public Marker marker = null;
    public boolean mapReady = false;

    {
        new LatLng(-33.8523341, 151.2106085);
    }

    public int progress = 0;


    /**
     * Built during field initialization, before onCreate runs, with this activity passed in.
     */
    public final GeocodeTask geocodeTask = new GeocodeTask(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        activity = MapActivity.this;
        Logger.log("%s.onCreate() ", this.getClass().getSimpleName());
        // define your layout
        setContentView(R.layout.map_activity);
        ConstraintLayout mainView = findViewById(R.id.mapActivityLayout);
        // use the utility class to apply appropriate padding to the specific screen
        EdgeToEdgeHelper.getInstance().applyInsets(activity, mainView);

        // setUp runs before the helper is handed to ConsentHelper, so the consent code receives a
        // prepared helper.
        locationHelper = new ActivityHelper(activity);
        locationHelper.setUp();

        new ConsentHelper(activity, locationHelper);

        // This activity is the callback, so the renderer in use is later reported to
        // onMapsSdkInitialized.
        MapsSDKInitializer.initializeSdk(activity, 2, activity);

        latitudeEt = (EditText) findViewById(R.id.latitude);
        longitudeEt = (EditText) findViewById(R.id.longitude);
        addressView = findViewById(R.id.address);

        // The second argument tells the watcher which field it serves: 0 for latitude, 1 for
        // longitude.
        latitudeEt.addTextChangedListener(new CoordinateTextWatcher(MapActivity.this, 0));
        longitudeEt.addTextChangedListener(new CoordinateTextWatcher(MapActivity.this, 1));

        Button share_button = (Button) findViewById(R.id.share_button);
        // One listener class serves both buttons; 0 selects the share action and 1 the more
        // button.
        share_button.setOnClickListener(new ShareOrEditClickListener(this, 0));
        Button edit_button = (Button) findViewById(R.id.more_button);
        edit_button.setOnClickListener(new ShareOrEditClickListener(this, 1));
        // map options; they are not passed on to the fragment
        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
        googleMapOptions.mapType = 2;
        Boolean disabled = Boolean.FALSE;
        googleMapOptions.compassEnabled = disabled;
        googleMapOptions.rotateGesturesEnabled = disabled;
        googleMapOptions.tiltGesturesEnabled = disabled;
        // Display size
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The fragment comes from the layout, so its view already exists when its height is
        // changed below.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapView);
        // Register the map-ready callback, or queue it until the fragment's map delegate exists.
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
        MapFragmentLifecycleHelper lifecycleHelper = mapFragment.lifecycleHelper;
        DelegateHolder fragmentDelegate = (DelegateHolder) lifecycleHelper.delegate;
        if (fragmentDelegate != null) {
            fragmentDelegate.getMapAsync(this);
        } else {
            ((ArrayList) lifecycleHelper.pendingCallbacks).add(this);
        }
        // the map is 80% of the screen width tall
        ViewGroup.LayoutParams ly = mapFragment.getView().getLayoutParams();
        // Height is derived from the display width, not its height: a 1080 pixel wide screen gives
        // a 864 pixel tall map.
        ly.height = (int) (size.x * 0.8);
        mapFragment.getView().setLayoutParams(ly);
        MapsSDKInitializer.initializeSdk(getApplicationContext(), 2, this);

        // Created last, after the views and the map fragment are set up.
        placesHelper = new PlacesHelper(this, this, PlacesHelper.DEFAULT_API, ClientDefaults.SHARED,
                SessionToken.DEFAULT);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1 and 2 are the request codes used by requestCurrentLocation()
        if (requestCode == 1 || requestCode == 2) {
            if (requestCode == 1) {
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            // Enable the my location layer if the permission has been granted.
                            requestCurrentLocation();
                            return;
                        } else {
                            break;
                        }
                    }
                }
                // Also reached when the result holds no fine location entry at all.
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            // Enable the my location layer if the permission has been granted.
                            requestCurrentLocation();
                            break;
                        } else {
                            return;
                        }
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        Logger.log("onResume() ");
        super.onResume();
    }

    /**
     * With neither permission held it asks for both under code 1 and returns, so the rest only
     * runs when at least one is held. Otherwise it marks myLocationEnabled, sends the map delegate
     * an int 1 under transaction code 22, then starts updates or asks the user to turn on GPS.
     */
    public final void requestCurrentLocation() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // if permission isn't provided
            PermissionHelper.requestPermission(this, 1);
            return;
        } else {
            // Show current user location at the googleMap
            myLocationEnabled = true;
            try {
                // Any RemoteException from the map delegate is rethrown unchecked, which ends this
                // method before location updates start.
                BaseProxy mapDelegate = (MapDelegateProxy) googleMap.delegate;
                Parcel data = mapDelegate.newData();
                data.writeInt(1);
                mapDelegate.transactAndRecycle(data, 22);
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }
        }
        // Permissions are read again with the application context to choose which provider the
        // updates come from.
        Logger.log("getCurrentLocationMy()");
        boolean isACCESS_FINE_LOCATION = false;
        boolean isACCESS_COARSE_LOCATION = false;
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            isACCESS_COARSE_LOCATION = true;
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            isACCESS_FINE_LOCATION = true;
        }
        Logger.log("isACCESS_COARSE_LOCATION=%s", isACCESS_COARSE_LOCATION);
        Logger.log("isACCESS_FINE_LOCATION=%s", isACCESS_FINE_LOCATION);
        // Updates start when either permission is held; with coarse alone they come from the
        // network provider, since GPS needs fine location.
        if (isACCESS_FINE_LOCATION || isACCESS_COARSE_LOCATION) {
            Logger.log("getCurrentLocation: all location permission are granted.");
            // getting Current location
            Logger.log("requestLocation() ");
            // getting GPS status
            gpsEnabled = false;
            // getting network status
            networkEnabled = false;
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // If either provider check throws, the exception is only logged and both flags keep
            // false, which leads to the GPS dialog below.
            try {// getting GPS status
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // getting network status
                networkEnabled = locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
                Logger.log("Check network enable status Exception:%s", ex.toString());
            }
            // Inside this branch gpsEnabled is true, so the argument equals
            // isACCESS_FINE_LOCATION: true selects the GPS provider, false the network provider.
            if (gpsEnabled) {
                //request Location Updates
                requestLocationUpdates(gpsEnabled && isACCESS_FINE_LOCATION);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The dialog is not cancelable, so the user must press one of the two buttons;
                // LocationDialogListener gets 0 for the positive button and 1 for the negative
                // one.
                builder.setMessage(getResources().getString(R.string.open_gps)).setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.location_setting_positive),
                                new LocationDialogListener(this, 0));
                builder.setNegativeButton(
                        getResources().getString(R.string.location_setting_nagative),
                        new LocationDialogListener(this, 1));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
            Logger.log("gps:" + gpsEnabled + "  " + "network:" + networkEnabled);
        } else {
            PermissionHelper.requestPermission(this, 2);
        }
        Logger.log("getCurrentLocation: permission allow. "
                + "both ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION");
    }

    /**
     * Requires googleMap and CameraUpdateFactoryHolder.delegate to be set. Each step writes its
     * arguments into a Parcel, runs a transaction on a delegate and, where a reply is needed,
     * reads a binder from it and recycles it. A RemoteException at any step is rethrown as
     * RemoteCallException, so the later steps, updateUi included, are skipped.
     */
    public final void moveMap(DelegateHolder googleMap, double latitude, double longitude) {
        /*
         * Creates a marker at the given latitude and longitude
         * and moves the camera to it.
         */
        Logger.log("moveMap()  and add Marker latitude=" + latitude + " longitude=" + longitude);
        // Read into a local so the removal works on the marker as it was when this call began.
        Marker currentMarker = marker;
        if (currentMarker != null) {
            // remove the previous marker
            try {
                BaseProxy markerDelegate = (MarkerDelegateProxy) currentMarker.delegate;
                markerDelegate.transactAndRecycle(markerDelegate.newData(), 1);
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }
        }
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor (0.5, 1.0) puts the bottom centre of the icon on the position; the info window is
        // anchored at the top centre (0.5, 0.0).
        markerOptions.anchorU = 0.5F;
        markerOptions.anchorV = 1.0F;
        markerOptions.visible = true;
        markerOptions.flat = false;
        markerOptions.rotation = 0.0F;
        markerOptions.infoWindowAnchorU = 0.5F;
        markerOptions.infoWindowAnchorV = 0.0F;
        markerOptions.alpha = 1.0F;
        markerOptions.collisionBehavior = 0;
        markerOptions.position = latLng;
        // Draggable, so the user can move the marker by hand after it is placed.
        markerOptions.draggable = true;
        BaseProxy mapDelegate = (MapDelegateProxy) googleMap.delegate;
        BinderDelegateProxy uiSettingsDelegate;
        Marker addedMarker;
        // add the new marker
        try {
            Parcel data = mapDelegate.newData();
            ParcelHelper.writeParcelable(data, markerOptions);
            Parcel reply = mapDelegate.transactForReply(data, 11);
            MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            // Initialized here so the caching step below has a value to store even when the reply
            // binder is null.
            uiSettingsDelegate = null;
            // A null binder in the reply leaves marker null after this call; markerType 1 selects
            // MarkerVariant, any other value a plain Marker.
            addedMarker = markerDelegate != null
                    ? markerOptions.markerType == 1 ? new MarkerVariant(markerDelegate) : new Marker(markerDelegate)
                    : null;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        marker = addedMarker;
        // then focus map on this marker
        WrappedValue center;
        try {
            // The camera update factory turns the position into a camera update binder, which the
            // map delegate then receives under code 4; centering and zooming are sent as two
            // separate updates, center first.
            BaseProxy cameraUpdateFactory = CameraUpdateFactoryHolder.delegate;
            Preconditions.checkNotNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            Parcel data = cameraUpdateFactory.newData();
            ParcelHelper.writeParcelable(data, latLng);
            Parcel reply = cameraUpdateFactory.transactForReply(data, 8);
            center = WrappedValueStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            Preconditions.checkNotNull(center);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        try {
            Parcel data = mapDelegate.newData();
            ParcelHelper.writeStrongInterface(data, center);
            mapDelegate.transactAndRecycle(data, 4);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        // zoom to level 15
        WrappedValue zoom;
        try {
            BaseProxy cameraUpdateFactory = CameraUpdateFactoryHolder.delegate;
            Preconditions.checkNotNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            Parcel data = cameraUpdateFactory.newData();
            data.writeFloat(15.0F);
            Parcel reply = cameraUpdateFactory.transactForReply(data, 4);
            zoom = WrappedValueStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            Preconditions.checkNotNull(zoom);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        try {
            Parcel data = mapDelegate.newData();
            ParcelHelper.writeStrongInterface(data, zoom);
            mapDelegate.transactAndRecycle(data, 5);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        // fetch the UI settings delegate once and cache it on the map
        TaggedValue uiSettings;
        try {
            // Only the first moveMap call on a map fetches the UI settings delegate; later calls
            // reuse the cached TaggedValue. queryLocalInterface returns the in-process object when
            // there is one, otherwise the binder is wrapped in a new proxy.
            if (googleMap.uiSettings == null) {
                Parcel reply = mapDelegate.transactForReply(mapDelegate.newData(), 25);
                IBinder binder = reply.readStrongBinder();
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    uiSettingsDelegate = localInterface instanceof BinderDelegateProxy ? (BinderDelegateProxy) localInterface
                            : new BinderDelegateProxy(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 2);
                }
                reply.recycle();
                googleMap.uiSettings = new TaggedValue(14, uiSettingsDelegate);
            }
            uiSettings = (TaggedValue) googleMap.uiSettings;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        // switch on a UI setting through the UI settings delegate
        try {
            BaseProxy settingsDelegate = (BinderDelegateProxy) uiSettings.value;
            Parcel data = settingsDelegate.newData();
            data.writeInt(1);
            settingsDelegate.transactAndRecycle(data, 1);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        // Runs last, so the fields and address change only after every map transaction succeeded.
        updateUi(latitude, longitude);
    }

    @Override
    public final void onMapsSdkInitialized(int renderer) {
        Logger.log("MapActivity.onMapsSdkInitialized()");
        switch (RendererSwitch.ordinal(renderer)) {
            case 1:
                Logger.log("The latest version of the renderer is used.");
                break;
            case 0:
                Logger.log("The legacy version of the renderer is used.");
                break;
        }
    }

    /**
     * The parameter shadows the gpsEnabled field and chooses the provider. Each call makes a new
     * listener and a new progress dialog and replaces the field references to them.
     */
    public final void requestLocationUpdates(boolean gpsEnabled) {
        locationRequested = true;
        locationListener = new MapLocationListener(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Request location updates
            if (gpsEnabled) {
                // Minimum time and distance of 0 ask for every update the provider produces.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        0, 0, locationListener);
            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0, locationListener);
            }
        } catch (SecurityException e) {
            Logger.log("SecurityException e:%s", e.toString());
            e.printStackTrace();
        }
        // A determinate horizontal bar running from 0 to 100; cancelling it is handled by
        // ProgressCancelListener with code 0.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.location_update));
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setOnCancelListener(new ProgressCancelListener(0, this));
        progressDialog.show();
        // Each call starts a new thread on the same geocodeTask instance.
        new Thread(geocodeTask).start();
    }

    /**
     * Called from moveMap after the map has moved. Double.toString picks the text format: 48.5
     * becomes "48.5", while 0.0001 becomes "1.0E-4".
     */
    public final void updateUi(double lat, double lon) {
        latitude = lat;
        longitude = lon;
        accuracy = 0;
        Logger.log("updateUiEx: by update et and address");
        // TextWatcher callbacks run inside setText, so the flag must be set before and cleared
        // after both writes.
        programmaticUpdate = true;
        latitudeEt.setText(Double.toString(latitude));
        longitudeEt.setText(Double.toString(longitude));
        programmaticUpdate = false;
        // The address is built on the calling thread from the just-stored coordinates, not from
        // the field text.
        String fullAddress = AddressFormatter.format(activity, latitude, longitude);
        addressView.setText(fullAddress);
    }

}
