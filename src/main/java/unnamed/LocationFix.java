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

    /** The position as latitude and longitude, joined by the separator. */
    public final String format(double latitude, double longitude, String separator) {
        return formatter.formatLatLon(latitude, longitude, separator);
    }

    /** A point as latitude and longitude. */
    public static String formatPoint(LocationFix fix, LatLon point) {
        return fix.format(point.lat, point.lon, ", ");
    }

    /** A box as its north-west and its south-east corner, one a line. */
    public final String formatBounds(GeoBounds bounds) {
        return format(bounds.north, bounds.west, ", ") + "\n" + format(bounds.south, bounds.east, ", ");
    }

    /** The name of the format this fix writes positions in (decimal degrees). */
    public final String getLabel(Context context) {
        return context.getString(com.miberen.northamerica.free.R.string.coords_latlon);
    }
}
