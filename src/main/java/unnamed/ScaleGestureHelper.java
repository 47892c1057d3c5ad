/*
 * Serves two roles, chosen by kind. With a Context (kind 0) it tests whether a touch lies within
 * the system edge slop of the display. With a unit string and a value (kind 1) it acts as a
 * dimension whose toString prints both. The context field holds either the Context or the unit
 * string, and edgeSlop holds either the slop or the value.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class ScaleGestureHelper {
    public final byte kind;
    public final Object context;
    public final float edgeSlop;

    public ScaleGestureHelper(Context context) {
        this.kind = 0;
        this.context = context;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * Only valid on instances built from a Context, because the cast throws ClassCastException on
     * a kind 1 instance. Each threshold is the display size minus the slop: a width of 1080 and a
     * slop of 24 give 1056, so a raw x of 1060 counts as near, as does any x below 24.
     */
    public final boolean isNearScreenEdge(MotionEvent motionEvent) {
        DisplayMetrics displayMetrics = ((Context) this.context).getResources().getDisplayMetrics();
        float xThreshold = displayMetrics.widthPixels - this.edgeSlop;
        float yThreshold = displayMetrics.heightPixels - this.edgeSlop;
        float x1 = motionEvent.getRawX();
        float y1 = motionEvent.getRawY();
        float offsetX = motionEvent.getX() - motionEvent.getRawX();
        // With only one pointer, the second pointer's coordinates are taken as 0.
        float x2 = motionEvent.getPointerCount() > 1 ? motionEvent.getX(1) + offsetX : 0.0f;
        float offsetY = motionEvent.getY() - motionEvent.getRawY();
        float y2 = motionEvent.getPointerCount() > 1 ? motionEvent.getY(1) + offsetY : 0.0f;
        boolean isPointerNear = x1 < this.edgeSlop || y1 < this.edgeSlop || x1 > xThreshold || y1 > yThreshold;
        boolean isPointer2Near = x2 < this.edgeSlop || y2 < this.edgeSlop || x2 > xThreshold || y2 > yThreshold;
        return isPointerNear || isPointer2Near;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder("Dimension{value=");
                sb.append(this.edgeSlop);
                sb.append(", unit='");
                // For example, new ScaleGestureHelper("dp", 8f) prints Dimension{value=8.0,
                // unit='dp'}.
                return sb.append((String) this.context).append("'}").toString();
            default:
                return super.toString();
        }
    }

    public ScaleGestureHelper(String unit, float value) {
        this.kind = 1;
        this.edgeSlop = value;
        this.context = unit;
    }
}
