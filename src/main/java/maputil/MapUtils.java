package maputil;

/**
 * Texts for sharing or copying a point.
 */
public final class MapUtils {

    public static final MapUtils instance = new MapUtils();
    public static final String TAG = "MapUtils";

    private MapUtils() {
    }

    /** "lat,lon" in Double's default string form, e.g. "12.5,3.25". */
    public static String formatCoordinates(double latitude, double longitude) {
        return latitude + "," + longitude;
    }

    /** The address, then the coordinates and a Google Maps link of the point. */
    public static String formatLocation(double latitude, double longitude, String address) {
        String coordinates = formatCoordinates(latitude, longitude);
        return address + "\n" + coordinates + "\nhttps://maps.google.com/?q=" + coordinates;
    }
}
