/*
 * Draws a compass rose at a fixed spot offset by padding from the canvas origin: a filled disc, a
 * two-colored needle turned by the map's rotation, and a small hub dot. The two needle halves are
 * built once in the constructor as paths around a fixed center and reused on every draw. draw
 * paints them in the north colors, rotates the canvas half a turn and paints the same paths again
 * in the south colors. Both paints are fields whose color and style draw changes on each call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.miberen.northamerica.free.R;

public final class CompassRoseOverlay extends MapOverlay2 {
    public final int backgroundColor;
    public final int northLeftColor;
    public final int northRightColor;
    public final int southLeftColor;
    public final int southRightColor;
    public final Paint needlePaint;
    public final Paint circlePaint;
    public final float halfSize;
    public final Path leftPath;
    public final Path rightPath;
    public final float padding;
    public final float circleRadius;
    public final float needleHalfWidth;

    public CompassRoseOverlay(Context context) {
        backgroundColor = -2004318072;
        northLeftColor = -3394765;
        northRightColor = -6750208;
        southLeftColor = -3355444;
        southRightColor = -986896;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.needlePaint = paint;
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setStrokeWidth(context.getResources().getDimension(R.dimen.dp1));
        this.circlePaint = paint2;
        float dimension = context.getResources().getDimension(R.dimen.dp42);
        this.halfSize = dimension / 2.0f;
        this.leftPath = new Path();
        this.rightPath = new Path();
        this.padding = context.getResources().getDimension(R.dimen.dp16);
        // The disc radius is dimension minus padding, not halfSize, so it does not follow the
        // needle length; with dimension 42 and padding 16 px it is 26, while halfSize is 21.
        this.circleRadius = dimension - padding;
        this.needleHalfWidth = dimension / 8.0f;
        float center = padding + halfSize;
        leftPath.reset();
        leftPath.moveTo(center, center);
        leftPath.lineTo(center - needleHalfWidth, center);
        // The tip lies 3.5 half-widths above the center; with dimension 42, needleHalfWidth is
        // 5.25, so the tip sits 18.375 px up and, for a center of 37, tipY is 18.625.
        float tipY = center - 3.5f * needleHalfWidth;
        leftPath.lineTo(center, tipY);
        leftPath.lineTo(center, center);
        leftPath.close();
        rightPath.reset();
        rightPath.moveTo(center, center);
        rightPath.lineTo(needleHalfWidth + center, center);
        rightPath.lineTo(center, tipY);
        rightPath.lineTo(center, center);
        rightPath.close();
    }

    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext drawContext, Matrix matrix) {
        mapView.getClass();
        Paint paint = circlePaint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        float center = padding + halfSize;
        canvas.drawCircle(center, center, circleRadius, paint);
        canvas.save();
        // Turns the needle by getMapRotation degrees about the center; the disc was drawn before
        // save, so it stays unrotated.
        canvas.rotate(mapView.getMapRotation(), center, center);
        Paint paint2 = needlePaint;
        paint2.setColor(northLeftColor);
        canvas.drawPath(leftPath, paint2);
        paint2.setColor(northRightColor);
        canvas.drawPath(rightPath, paint2);
        // A further half turn reuses the same two paths as the south half, so no south paths are
        // built.
        canvas.rotate(180.0f, center, center);
        paint2.setColor(southLeftColor);
        canvas.drawPath(leftPath, paint2);
        paint2.setColor(southRightColor);
        canvas.drawPath(rightPath, paint2);
        // restore drops both rotations, so the hub dot is drawn in plain canvas coordinates.
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        canvas.drawCircle(center, center, needleHalfWidth / 4.0f, paint);
    }
}
