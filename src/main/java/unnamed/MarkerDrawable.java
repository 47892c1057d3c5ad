package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A search hit's marker: its drawable, centred on the hit's screen point of the last draw. */
public final class MarkerDrawable {
    public final Drawable drawable;
    public final CursorPoint point;

    public MarkerDrawable(Drawable drawable, CursorPoint point) {
        this.drawable = drawable;
        this.point = point;
    }

    public final void draw(Canvas canvas, MapView3 mapView) {
        int halfWidth = drawable.getIntrinsicWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        int x = Math.round(point.x);
        int y = Math.round(point.y);
        drawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
        drawable.draw(canvas);
    }
}
