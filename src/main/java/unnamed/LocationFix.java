package unnamed;

import android.content.Context;
import android.location.Location;

/** Formats a location fix for display, in the coordinate format the user chose. */
public class LocationFix {
    /** The chosen format; null for decimal degrees, which ClassIdMapper writes. */
    public final CoordinateFormatter4j formatter;
    /** The name of the chosen format. */
    public final String label;

    public LocationFix(CoordinateFormatter4j formatter, String label) {
        this.formatter = formatter;
        this.label = label;
    }

    /** The fix's position as latitude and longitude. */
    public static String formatLocation(LocationFix fix, Context context, Location location) {
        return fix.format(location.getLatitude(), location.getLongitude(), ", ");
    }

    public static String formatLocation(LocationFix fix, Location location) {
        return formatLocation(fix, null, location);
    }

    /** The position in the chosen format, its parts joined by the separator. */
    public final String format(double latitude, double longitude, String separator) {
        return formatter == null ? new ClassIdMapper().formatLatLon(latitude, longitude, separator)
                : formatter.formatCoordinates(latitude, longitude, separator);
    }

    /** A point as latitude and longitude. */
    public static String formatPoint(LocationFix fix, LatLon point) {
        return fix.format(point.lat, point.lon, ", ");
    }

    /** A box as its north-west and its south-east corner, one a line. */
    public final String formatBounds(GeoBounds bounds) {
        return format(bounds.north, bounds.west, ", ") + "\n" + format(bounds.south, bounds.east, ", ");
    }

    /** The name of the format this fix writes positions in. */
    public final String getLabel(Context context) {
        return label;
    }
}
