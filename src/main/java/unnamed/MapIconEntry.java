package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** One entry of the waypoint icon catalogue. */
public final class MapIconEntry {
    public final int id;
    /** The start and end marker of a track (icons 100 and 101 of MapIconProvider). */
    public static final MapIconEntry TrackStart = new MapIconEntry(100);
    public static final MapIconEntry TrackEnd = new MapIconEntry(101);
    public final int iconRes;

    public MapIconEntry(int id) {
        this.id = id;
        this.iconRes = com.miberen.northamerica.free.R.drawable.ic_waypoint;
    }

    /** The marker's drawable once loaded (MapIconProvider.getMarker). */
    public Drawable drawable;

    /**
     * Draws the marker at (x, y) at the given scale: with anchorBottom its bottom centre (the pin
     * tip) sits on the point, else its centre.
     */
    public final void draw(Canvas canvas, float x, float y, float scale, boolean anchorBottom) {
        Drawable d = drawable;
        if (d == null) {
            return;
        }
        int w = Math.round(d.getIntrinsicWidth() * scale);
        int h = Math.round(d.getIntrinsicHeight() * scale);
        int left = Math.round(x - w / 2.0F);
        int top = anchorBottom ? Math.round(y - h) : Math.round(y - h / 2.0F);
        d.setBounds(left, top, left + w, top + h);
        d.draw(canvas);
    }

    public MapIconEntry(int id, int iconRes, Drawable drawable) {
        this.id = id;
        this.iconRes = iconRes;
        this.drawable = drawable;
    }

    /** Draws the icon centred on the screen point. */
    public static void draw(MapIconEntry entry, Canvas canvas, CursorPoint point) {
        entry.draw(canvas, point.x, point.y, 1.0F, false);
    }
}
