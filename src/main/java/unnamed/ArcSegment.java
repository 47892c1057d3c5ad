/*
 * Adds an elliptical arc to a Path in the arc's own coordinate space. apply undoes the caller's
 * transform on the path, appends the arc inside the stored bounds from startAngle through
 * sweepAngle, and then re-applies the transform so the arc ends up in the caller's space.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcSegment extends PathTransform {
    /**
     * Static scratch rectangle shared by every ArcSegment and refilled just before each arcTo.
     */
    public static final RectF BOUNDS = new RectF();
    public final float bottom;
    public final float left;
    public final float right;
    public float startAngle;
    public float sweepAngle;
    public final float top;

    public ArcSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void apply(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        // The inverse is written into the inherited matrix field rather than into a new Matrix.
        matrix.invert(inverse);
        path.transform(inverse);
        BOUNDS.set(this.left, this.top, this.right, this.bottom);
        // forceMoveTo is false, so arcTo draws a line from the path's current point to the start
        // of the arc.
        path.arcTo(BOUNDS, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
