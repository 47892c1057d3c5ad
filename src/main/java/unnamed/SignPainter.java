package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws the turn sign of a route instruction (straight, left/right in three degrees, keep,
 * u-turn, roundabout) into the metrics RouteSignView sets from its size: the stem starts at
 * (centerX, baseY), turns run to leftX/rightX between topY and bottomY, and each arrow ends in
 * arrowHeadPath (a head pointing up from the origin).
 */
public final class SignPainter {
    public final int defaultColor = Color.WHITE;
    public final Paint thickPaint;
    public final Paint thinPaint;
    public final Paint fillPaint;
    public final Path arrowHeadPath = new Path();
    public float centerX;
    public float centerY;
    public float baseY;
    public float unit;
    public float leftX;
    public float rightX;
    public float upperY;
    public float topY;
    public float bottomY;

    public SignPainter(Context context) {
        thickPaint = strokePaint();
        thinPaint = strokePaint();
        fillPaint = PaintFactory.createPaint(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(defaultColor);
    }

    private Paint strokePaint() {
        Paint p = PaintFactory.createPaint(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.BUTT);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setColor(defaultColor);
        return p;
    }

    public final void draw(Canvas canvas, ElevatedPoint instruction) {
        TurnType type = instruction.getSegment();
        float cx = centerX;
        float s = unit;
        // a turn leaves the stem at cy; sharp and plain turns a little above, u-turns at the top
        switch (type) {
            case TurnLeft:
            case TurnRight: {
                float x = type == TurnType.TurnLeft ? leftX : rightX;
                arrow(canvas, new float[]{cx, baseY, cx, upperY, x, upperY}, type == TurnType.TurnLeft ? -90f : 90f);
                break;
            }
            case TurnSlightLeft:
            case TurnSlightRight:
            case KeepLeft:
            case KeepRight: {
                boolean left = type == TurnType.TurnSlightLeft || type == TurnType.KeepLeft;
                if (type == TurnType.KeepLeft || type == TurnType.KeepRight) {
                    // the road that goes on straight, thinner
                    canvas.drawLine(cx, centerY, cx, topY, thinPaint);
                }
                float x = left ? leftX : rightX;
                arrow(canvas, new float[]{cx, baseY, cx, centerY, x, topY + 6 * s}, left ? -45f : 45f);
                break;
            }
            case TurnSharpLeft:
            case TurnSharpRight: {
                float x = type == TurnType.TurnSharpLeft ? leftX : rightX;
                arrow(canvas, new float[]{cx, baseY, cx, topY, x, centerY}, type == TurnType.TurnSharpLeft ? -135f : 135f);
                break;
            }
            case UTurn:
            case UTurnRight: {
                float x = type == TurnType.UTurn ? leftX : rightX;
                Path p = new Path();
                p.moveTo(cx, baseY);
                p.lineTo(cx, upperY);
                p.cubicTo(cx, topY, x, topY, x, upperY);
                p.lineTo(x, centerY);
                canvas.drawPath(p, thickPaint);
                head(canvas, x, centerY, 180f);
                break;
            }
            case UseRoundabout:
            case UseRoundaboutLeft: {
                float r = 5 * s;
                canvas.drawCircle(cx, centerY, r, thinPaint);
                canvas.drawLine(cx, baseY, cx, centerY + r, thickPaint);
                arrow(canvas, new float[]{cx, centerY - r, cx, topY}, 0f);
                break;
            }
            default:
                arrow(canvas, new float[]{cx, baseY, cx, topY}, 0f);
                break;
        }
    }

    /** A thick polyline through the points (x, y pairs) ending in a head turned by angle degrees. */
    private void arrow(Canvas canvas, float[] points, float angle) {
        Path p = new Path();
        p.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            p.lineTo(points[i], points[i + 1]);
        }
        canvas.drawPath(p, thickPaint);
        head(canvas, points[points.length - 2], points[points.length - 1], angle);
    }

    private void head(Canvas canvas, float x, float y, float angle) {
        int save = canvas.save();
        canvas.translate(x, y);
        canvas.rotate(angle);
        canvas.drawPath(arrowHeadPath, fillPaint);
        canvas.restoreToCount(save);
    }
}
