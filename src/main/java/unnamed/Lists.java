package unnamed;

import java.util.List;

/** List helpers of the map drawing code. */
public final class Lists {
    private Lists() {
    }

    /** The smallest box holding every point of the list: BoundsCodec's. */
    public static GeoBounds boundsOf(List<? extends GeoPoint2> points) {
        return BoundsCodec.boundsOf(points);
    }
}
