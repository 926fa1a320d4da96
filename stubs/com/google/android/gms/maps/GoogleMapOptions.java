// Stand-in for the Maps SDK's GoogleMapOptions: l = map type, o = compass, r = tilt gestures, s = rotate gestures.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    public int l = -1;
    public Boolean o;
    public Boolean r;
    public Boolean s;
}
