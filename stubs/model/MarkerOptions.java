// Stand-in for the Maps SDK's MarkerOptions: the fields MapActivity sets, sent to the renderer as a parcelable.
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Writes one float array, one boolean array and two ints in a fixed order, not the SDK's
 * field-numbered SafeParcelable layout, and carries no title, snippet, icon or z-index.
 */
public final class MarkerOptions implements Parcelable {
    public LatLng position;
    public float anchorU = 0.5F;
    public float anchorV = 1.0F;
    public boolean draggable;
    public boolean visible = true;
    public boolean flat;
    public float rotation;
    public float infoWindowAnchorU = 0.5F;
    public float infoWindowAnchorV;
    public float alpha = 1.0F;
    public int collisionBehavior;
    /** 1 for an advanced marker. */
    public int markerType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        position.writeToParcel(dest, flags);
        dest.writeFloatArray(new float[]{anchorU, anchorV, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha});
        dest.writeBooleanArray(new boolean[]{draggable, visible, flat});
        dest.writeInt(collisionBehavior);
        dest.writeInt(markerType);
    }

    public static final Creator<MarkerOptions> CREATOR = new Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel in) {
            MarkerOptions o = new MarkerOptions();
            o.position = LatLng.CREATOR.createFromParcel(in);
            float[] f = in.createFloatArray();
            o.anchorU = f[0];
            o.anchorV = f[1];
            o.rotation = f[2];
            o.infoWindowAnchorU = f[3];
            o.infoWindowAnchorV = f[4];
            o.alpha = f[5];
            boolean[] b = in.createBooleanArray();
            o.draggable = b[0];
            o.visible = b[1];
            o.flat = b[2];
            o.collisionBehavior = in.readInt();
            o.markerType = in.readInt();
            return o;
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };
}
