package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * State of a two-finger rotation on a map view: the two pointers followed, the angle between them
 * at the start and at the last step, their midpoint, and the snap to north.
 */
public final class RotationGestureState {
    public final ScreenTileMapView2 view;
    public final MapGestureProcessor processor;
    public final PointF focus = new PointF();
    public boolean active;
    public boolean rotating;
    public int firstPointerId = -1;
    public int secondPointerId = -1;
    public double startAngle;
    public double lastAngle;
    public float snapAngle;
    public Object snapListener;

    public RotationGestureState(ScreenTileMapView2 view, MapGestureProcessor processor) {
        this.view = view;
        this.processor = processor;
    }

    /** True while both followed pointers are in the event. */
    public final boolean hasPointers(MotionEvent event) {
        return firstPointerId != -1 && secondPointerId != -1
                && event.findPointerIndex(firstPointerId) != -1 && event.findPointerIndex(secondPointerId) != -1;
    }

    /** Angle in radians of the line from the first to the second pointer. */
    public final double getAngle(MotionEvent event) {
        int i = event.findPointerIndex(firstPointerId);
        int j = event.findPointerIndex(secondPointerId);
        return Math.atan2(event.getY(j) - event.getY(i), event.getX(j) - event.getX(i));
    }

    public final void computeFocus(MotionEvent event, PointF out) {
        int i = event.findPointerIndex(firstPointerId);
        int j = event.findPointerIndex(secondPointerId);
        out.x = (event.getX(i) + event.getX(j)) / 2.0F;
        out.y = (event.getY(i) + event.getY(j)) / 2.0F;
    }

    /** The map's rotation in degrees from -180 to 180; 0 is north up. */
    public final float getRotation() {
        float r = view.getMapRotation() % 360.0F;
        if (r > 180.0F) {
            r -= 360.0F;
        } else if (r <= -180.0F) {
            r += 360.0F;
        }
        return r;
    }
}
