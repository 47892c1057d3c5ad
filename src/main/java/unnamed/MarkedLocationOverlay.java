/*
 * Map overlay that draws marker icon 3 at one stored location and keeps that location across state
 * saves in a Bundle under the prefixed key markedLoc. With no location set, draw does nothing and
 * saveState writes nothing, so a later restore leaves the field as it was.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;

public final class MarkedLocationOverlay extends MapOverlay2 {

    /**
     * Icon scale passed to the marker on each draw.
     */
    public float scale = 1.0f;
    public GeoPoint4 markedLocation;
    /**
     * A single point that projectPoint refills on every draw, so no point is allocated per frame.
     */
    public final CursorPoint screenPoint = new CursorPoint();
    public final MapIconEntry marker;

    public MarkedLocationOverlay(Context ctx) {
        super();

        marker = new MapIconProvider(ctx).getMarker(3);
    }

    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext drawContext, Matrix osmRotationMatrix) {
        final GeoPoint4 location = markedLocation;
        if (location == null) return;

        final CursorPoint sp = screenPoint;

        projectPoint(mapView, location, osmRotationMatrix, sp);
        marker.draw(canvas, sp.x, sp.y, scale, true);
    }

    @Override
    public final void restoreState(BaseMapActivity activity, Bundle savedInstanceState, String prefix) {
        final String key = MapOverlay2.joinKey(prefix, "markedLoc");
        if (savedInstanceState.containsKey(key)) {
            markedLocation = savedInstanceState.getParcelable(key);
        }
    }

    @Override
    public final synchronized void saveState(Bundle outState, String prefix) {
        final GeoPoint4 location = markedLocation;
        if (location == null) return;

        outState.putParcelable(MapOverlay2.joinKey(prefix, "markedLoc"), location);

    }
}
