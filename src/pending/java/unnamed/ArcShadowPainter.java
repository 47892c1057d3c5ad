/*
 * Paints a soft shadow for an ArcSegment with a radial gradient around the arc. For a non-negative
 * sweep it builds the wedge path, widens the bounds by the shadow size and clips the wedge out
 * before filling the arc. For a negative sweep it reverses the color order and draws without a
 * path or clip. The color and position arrays are shared statics that every call overwrites.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowPainter extends OverlayRenderer {
    public final ArcSegment arcState;

    public ArcShadowPainter(ArcSegment arcSegment) {
        this.arcState = arcSegment;
    }


    @Override
    public final void draw(Matrix matrix, ShadowStyle shadow, int i, Canvas canvas) {
        boolean negativeSweep;
        float startAngle;
        RectF sharedRect = ArcSegment.RECT;
        ArcSegment arcSegment = this.arcState;
        startAngle = arcSegment.startAngle;
        float sweepAngle = arcSegment.sweepAngle;
        RectF bounds = new RectF(arcSegment.left, arcSegment.top, arcSegment.right, arcSegment.bottom);
        Paint paint = shadow.shadowPaint;
        boolean sweepBelowZero = false;
        if (sweepAngle < 0.0f) {
            sweepBelowZero = true;
        }
        if (sweepBelowZero) {
            negativeSweep = true;
        } else {
            negativeSweep = false;
        }
        Path path = shadow.scratchPath;
        int[] colors = ShadowStyle.COLORS;
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = shadow.endColor;
            colors[2] = shadow.middleColor;
            colors[3] = shadow.startColor;
        } else {
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();
            // A negative inset grows each side by i, so the gradient radius reaches i past the
            // arc.
            bounds.inset(-i, -i);
            colors[0] = 0;
            colors[1] = shadow.startColor;
            colors[2] = shadow.middleColor;
            colors[3] = shadow.endColor;
        }
        float width = bounds.width() / 2.0f;
        // Guards the division below; empty or inverted bounds draw nothing.
        if (width <= 0.0f) {
            return;
        }
        // Places the gradient's start at the arc's edge. For example, with width 50 and i 10, f3
        // is 0.8 and the next stop lands halfway to the rim at 0.9.
        float f3 = 1.0f - (i / width);
        float[] positions = ShadowStyle.POSITIONS;
        positions[1] = f3;
        positions[2] = ((1.0f - f3) / 2.0f) + f3;
        paint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), width, colors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(1.0f, bounds.height() / bounds.width());
        if (!negativeSweep) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, shadow.clearPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
