package unnamed;

import android.content.Context;

import java.util.Locale;

/** Formats positions for display. */
public final class ClassIdMapper {

    public static ClassIdMapper forContext(Context context) {
        return new ClassIdMapper();
    }

    /** The formatter of positions as the user set them up. */
    public static LocationFix resolveCoordinates(Context context) {
        return new LocationFix(forContext(context));
    }

    /** Decimal degrees with hemisphere letters, lat and lon joined by the separator. */
    public final String formatLatLon(double lat, double lon, String separator) {
        return String.format(Locale.US, "%.6f° %s", Math.abs(lat), lat < 0 ? "S" : "N") + separator
                + String.format(Locale.US, "%.6f° %s", Math.abs(lon), lon < 0 ? "W" : "E");
    }
}
