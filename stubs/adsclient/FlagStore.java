// Stand-in for the Mobile Ads SDK's flag values store.
package adsclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.internal.ads.Z7;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();

    /** Flag values by key, filled with defaults when the registry is set up. */
    public final Map<Z7, Object> flags = new ConcurrentHashMap<>();
}
