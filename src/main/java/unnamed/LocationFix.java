package unnamed;

import android.content.Context;
import android.location.Location;

/** Formats a location fix for display. */
public final class LocationFix {
    public final ClassIdMapper formatter;

    public LocationFix(ClassIdMapper formatter) {
        this.formatter = formatter;
    }

    /** The fix's position as latitude and longitude. */
    public static String formatLocation(LocationFix fix, Context context, Location location) {
        return fix.formatter.formatLatLon(location.getLatitude(), location.getLongitude(), ", ");
    }

    public static String formatLocation(LocationFix fix, Location location) {
        return formatLocation(fix, null, location);
    }
}
