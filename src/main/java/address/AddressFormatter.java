package address;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import logging.Logger;

/** Reverse geocoding of a point into a one-line address. */
public final class AddressFormatter {
    private AddressFormatter() {
    }

    /** The address lines of the point joined by ", "; empty when none is known. */
    public static String format(Context context, double lat, double lon) {
        StringBuilder text = new StringBuilder();
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    text.append(i == 0 ? "" : ", ").append(address.getAddressLine(i));
                }
            }
        } catch (IOException e) {
            Logger.warn("Geocoder failed: %s", e.toString());
        }
        return text.toString();
    }
}
