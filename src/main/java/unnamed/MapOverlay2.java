package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;

/**
 * This is the base for map layers. It supports a visibility flag, an optional zoom range and
 * saving state under a per-tag key.
 * The map screens' "Overlay" and "MapOverlay" are this class; every map overlay extends it.
 */
public abstract class MapOverlay2 {
    public IntPair zoomRange;
    public int zoomMin = -1;
    public boolean visible = true;
    public final float[] pointBuffer = new float[2];

    /**
     * Example: tag "grid" gives the key "grid_visible".
     */
    public static String joinKey(String prefix, String name) {
        prefix.getClass();
        return new StringBuilder(prefix).append("_").append(name).toString();
    }

    public final void drawIfVisible(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        if (isVisible()) {
            IntPair range = this.zoomRange;
            if (range != null) {
                int zoomLevel = mapView.getZoomLevel();
                // Both ends of the zoom range are inclusive.
                if (range.first > zoomLevel || zoomLevel > range.second) {
                    return;
                }
            }
            draw(canvas, mapView, ctx, worldFullTransform);
        }
    }

    public String getTitle(Context context) {
        return null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void drawExtras(Canvas canvas) {
    }

    public void restoreState(BaseMapActivity parentActivity, Bundle savedState, String tag) {
        // When the saved bundle lacks the key, the layer becomes hidden.
        setVisible(savedState.getBoolean(joinKey(tag, "visible")));
    }

    public void saveState(Bundle outState, String tag) {
        outState.putBoolean(joinKey(tag, "visible"), isVisible());
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Projects the point to screen coordinates and, when a matrix is given, applies it as well.
     * The shared buffer means this method is not reentrant.
     */
    public final void projectPoint(MapView3 mapView, GeoPoint4 point, Matrix matrix, CursorPoint out) {
        mapView.toScreen(point.latitude, point.longitude, out, false);

        if (matrix != null) {
            float[] buffer = this.pointBuffer;
            buffer[0] = out.x;
            buffer[1] = out.y;
            matrix.mapPoints(buffer);
            out.x = buffer[0];
            out.y = buffer[1];
        }
    }

    /**
     * Projects the point to the screen and, when a matrix is given (the map's scale and rotation
     * passed to draw), applies it as well.
     */
    public static CursorPoint project(MapView3 mapView, double lat, double lon, Matrix matrix, CursorPoint out) {
        mapView.toScreen(lat, lon, out, false);
        if (matrix != null) {
            float[] buffer = {out.x, out.y};
            matrix.mapPoints(buffer);
            out.x = buffer[0];
            out.y = buffer[1];
        }
        return out;
    }

    public abstract void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform);
}
