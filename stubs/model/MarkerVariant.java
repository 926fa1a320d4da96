// Stand-in for the Maps SDK's AdvancedMarker: a Marker made for markerType 1.
package model;

import delegates.MarkerDelegate;

public final class MarkerVariant extends Marker {
    public MarkerVariant(MarkerDelegate delegate) {
        super(delegate);
    }
}
