package unnamed;

/** One entry of the waypoint icon catalogue. */
public final class MapIconEntry {
    public final int id;
    public final int iconRes;

    /** The loaded icon, for entries drawn on the map. */
    public android.graphics.drawable.Drawable drawable;

    public MapIconEntry(int id) {
        this.id = id;
        this.iconRes = com.miberen.northamerica.free.R.drawable.ic_waypoint;
    }

    public MapIconEntry(int id, int iconRes, android.graphics.drawable.Drawable drawable) {
        this.id = id;
        this.iconRes = iconRes;
        this.drawable = drawable;
    }

    /** Draws the icon centred on the screen point. */
    public static void draw(MapIconEntry entry, android.graphics.Canvas canvas, CursorPoint point) {
        android.graphics.drawable.Drawable d = entry.drawable;
        int w = d.getIntrinsicWidth() / 2;
        int h = d.getIntrinsicHeight() / 2;
        d.setBounds((int) point.x - w, (int) point.y - h, (int) point.x + w, (int) point.y + h);
        d.draw(canvas);
    }
}
