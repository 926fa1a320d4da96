// Stand-in for the Maps SDK's GoogleMapOptions: the options MapActivity sets.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    public int mapType = -1;
    public Boolean compassEnabled;
    public Boolean tiltGesturesEnabled;
    public Boolean rotateGesturesEnabled;
}
