package unnamed;

import java.util.List;

// TEMPORARY partial: src/pending/java/unnamed/BoundsCodec.java lacks this member, which
// CachedSegmentList calls; when the whole file comes in, this member moves into it.

/** Bounds of point lists. */
public class BoundsCodec {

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
            north = Math.max(north, p.latitude);
            south = Math.min(south, p.latitude);
            east = Math.max(east, p.longitude);
            west = Math.min(west, p.longitude);
        }
        return new GeoBounds(north, east, south, west);
    }
}
