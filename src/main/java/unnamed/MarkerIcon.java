package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A marker icon placed at a map position (the start or end of a line or track). Drawing it
 * remembers where it went on screen, so a tap can be tested against the last drawn place.
 */
public class MarkerIcon {
    public final GeoPoint4 point;
    public final MapIconEntry icon;
    public final CursorPoint screen = new CursorPoint();
    /** False until drawn; a marker never drawn is never hit. */
    public boolean drawn;

    public MarkerIcon(GeoPoint4 point, MapIconEntry icon) {
        this.point = point;
        this.icon = icon;
    }

    /** Draws the icon centred on the marker's position (the matrix as in MapOverlay2.project). */
    public final void draw(Canvas canvas, MapView3 mapView, Matrix matrix) {
        MapOverlay2.project(mapView, point.latitude, point.longitude, matrix, screen);
        MapIconEntry.draw(icon, canvas, screen);
        drawn = true;
    }

    /** True when (x, y) lies within radius pixels of where the marker was last drawn. */
    public final boolean contains(float x, float y, float radius) {
        if (!drawn) {
            return false;
        }
        float dx = x - screen.x;
        float dy = y - screen.y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
