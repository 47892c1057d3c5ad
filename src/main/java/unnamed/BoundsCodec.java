package unnamed;

import java.util.List;

// TEMPORARY partial: src/pending/java/unnamed/BoundsCodec.java lacks parse, which TrackDatabase
// calls; when the whole file comes in, it moves into it. boundsOf and providerFor are copied from
// that file (boundsOf's point and box names mended to GeoPoint2 and GeoBounds); the first
// commit's calls of fromPoints, which exists nowhere, use boundsOf.

/** Bounds of point lists. */
public class BoundsCodec {

    public final byte kind;

    public BoundsCodec(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns null for every other name. `name` must not be null, or equals throws.
     */
    public static LocationProvider providerFor(android.content.Context context, String name) {
        return name.equals("ALocationProviderALM") ? new LocationProvider(context) : null;
    }

    /** The box written by GeoBounds.toDelimitedString ("north;east;south;west"). */
    public static GeoBounds parse(String text) {
        String[] parts = text.split(";");
        return new GeoBounds(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
    }

    /**
     * The starting values ±2^31 are replaced by the first point. An empty list yields a box with
     * those values left in place.
     */
    public static GeoBounds boundsOf(List<? extends GeoPoint2> list) {
        double latMin = 2.147483647E9D, lonMin = 2.147483647E9D;
        double latMax = -2.147483648E9D, lonMax = -2.147483648E9D;
        boolean crossesDateline = false;
        GeoPoint2 prev = null;

        for (GeoPoint2 point : list) {
            // A pair crosses the dateline when the signs differ and the wrapped gap is shorter.
            // For example, 170 and -170 give -170+360-170 = 20, which is less than 340. Once set,
            // the flag stays set. Zero counts as non-negative.
            if (!crossesDateline && prev != null) {
                double prevLon = prev.getLongitude();
                double currLon = point.getLongitude();
                crossesDateline = ((prevLon < 0.0D && currLon >= 0.0D) || (currLon < 0.0D && prevLon >= 0.0D))
                        && Math.abs(Math.min(prevLon, currLon) + 360.0D - Math.max(prevLon, currLon)) < Math.abs(prevLon - currLon);
            }

            double lat = point.getLatitude2();
            double lon = point.getLongitude();
            latMin = Math.min(latMin, lat);
            lonMin = Math.min(lonMin, lon);
            latMax = Math.max(latMax, lat);
            lonMax = Math.max(lonMax, lon);
            prev = point;
        }

        // When the dateline is crossed, east and west swap. Points 170 and -170 give west 170 and
        // east -170, so the box runs across ±180.
        double east = crossesDateline ? lonMin : lonMax;
        double west = crossesDateline ? lonMax : lonMin;

        // Same argument order as parseBounds builds: max latitude, east, min latitude, west.
        return new GeoBounds(latMax, east, latMin, west);
    }
}
