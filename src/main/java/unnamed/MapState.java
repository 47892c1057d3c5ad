package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Overlay 1 of the map screen while a waypoint is being added: an anchor at a screen point. When
 * set, the coordinate readout and the saved waypoint use the anchor instead of the map center.
 */
public final class MapState extends MapOverlay2 {
    public boolean hasScreenPoint;
    public float screenX;
    public float screenY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        if (hasScreenPoint) {
            canvas.drawLine(screenX - 20.0F, screenY, screenX + 20.0F, screenY, paint);
            canvas.drawLine(screenX, screenY - 20.0F, screenX, screenY + 20.0F, paint);
        }
    }
}
