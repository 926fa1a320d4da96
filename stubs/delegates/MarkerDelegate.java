// Stand-in for the Maps SDK's marker delegate interface (IMarkerDelegate).
package delegates;

import android.os.IInterface;

public interface MarkerDelegate extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";
}
