package unnamed;

import java.util.ArrayList;

/** Sample geometry for the style previews when nothing stored can be shown. */
public final class FontFileLoader {
    private FontFileLoader() {
    }

    /** A short sample route: a few points along a valley, for the route style preview. */
    public static ArrayList samplePoints() {
        ArrayList points = new ArrayList();
        points.add(new GeoPoint4(37.7459, -119.5936));
        points.add(new GeoPoint4(37.7425, -119.5802));
        points.add(new GeoPoint4(37.7381, -119.5717));
        points.add(new GeoPoint4(37.7322, -119.5585));
        points.add(new GeoPoint4(37.7287, -119.5449));
        return points;
    }
}
