package wrappers;

import com.ralsatec.savelocation.MapActivity;

/** The map-click listener's target: the map screen a tap moves. */
public final class ActivityWrapper {
    public final MapActivity activity;

    public ActivityWrapper(MapActivity activity) {
        this.activity = activity;
    }
}
