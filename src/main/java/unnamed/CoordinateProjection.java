package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * A position in the projection of an EPSG code (the projected fields of FieldsPanel): easting
 * and northing in the system's units, or degrees for a geographic system, one after the other.
 */
public final class CoordinateProjection extends LocationFix {
    public CoordinateProjection(Context context, final int epsg) {
        super(new CoordinateFormatter4j() {
            @Override
            public String formatCoordinates(double latitude, double longitude, String separator) {
                double[] out = new double[2];
                ((Provider2) Provider2.lazy.getValue()).project(epsg, longitude, latitude, out, false, false);
                String pattern = Provider2.isProjected(epsg) ? "%.0f" : "%.6f";
                return String.format(Locale.US, pattern, out[0]) + separator + String.format(Locale.US, pattern, out[1]);
            }
        }, Provider2.getName(context, epsg));
    }
}
