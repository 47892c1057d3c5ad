package unnamed;

import java.util.List;

// TEMPORARY partial: fromPoints and parse are members src/pending/java/unnamed/BoundsCodec.java
// lacks (CachedSegmentList and TrackDatabase call them); providerFor is copied from it. When the
// whole file comes in, the two move into it.

/** Bounds of point lists. */
public class BoundsCodec {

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

    /** The smallest box holding every TrackPoint of the list. */
    public static GeoBounds fromPoints(List points) {
        double north = -90.0, south = 90.0, east = -180.0, west = 180.0;
        for (Object o : points) {
            TrackPoint p = (TrackPoint) o;
            north = Math.max(north, p.lat);
            south = Math.min(south, p.lat);
            east = Math.max(east, p.lon);
            west = Math.min(west, p.lon);
        }
        return new GeoBounds(north, east, south, west);
    }
}
