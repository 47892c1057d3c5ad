package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

/**
 * Draws a crosshair: full-width and full-height lines through a map point, plus a ringed marker at
 * that point.
 */
public final class CrosshairOverlay extends MapOverlay2 {
    public final float outerRadius;
    public final float innerRadius;
    public final float innerStrokeWidth;
    public final Paint circlePaint;

    public final Paint crossPaint;

    public final CursorPoint point;
    public double touchX;
    public double touchY;
    public final int outerColor;
    public final int innerColor;
    public boolean visible3;

    public CrosshairOverlay(FragmentActivity host) {
        super();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // Colours are packed ARGB ints. Negative values mean the alpha byte is above 0x7F.
        paint.setColor(-869059636);
        paint.setAntiAlias(true);
        this.circlePaint = paint;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-2004318072);
        paint.setStrokeWidth(1.0F);
        this.crossPaint = paint;
        this.outerColor = -855638017;
        this.innerColor = -872415232;
        this.point = new CursorPoint();

        Resources res = host.getResources();
        this.outerRadius = res.getDimension(R.dimen.dp6);
        this.innerRadius = res.getDimension(R.dimen.dp3);
        this.innerStrokeWidth = res.getDimension(R.dimen.dp1);
    }

    @Override
    public final void draw(Canvas c, MapView3 mapView, DrawContext dc, Matrix ctm) {
        mapView.getClass();

        if (this.visible3) {
            // Converts the stored map coordinates into view pixels inside the reused point, so no
            // allocation is needed per frame.
            mapView.toScreen(this.touchX, this.touchY, this.point, true);
            View view = (View) mapView;
            float goalWidth = (float) view.getWidth();
            float height = (float) view.getHeight();

            CursorPoint currentPoint = this.point;
            float cursorY = currentPoint.y;

            c.drawLine(0.0F, cursorY, goalWidth, cursorY, this.crossPaint);

            float cursorX = currentPoint.x;
            c.drawLine(cursorX, 0.0F, cursorX, height, this.crossPaint);

            float innerRadius = this.innerRadius;
            // The outer ring is stroked with the inner radius as its width. The second ring then
            // reuses the same outer radius with a thin stroke and the inner colour.
            this.circlePaint.setStrokeWidth(innerRadius);
            this.circlePaint.setColor(this.outerColor);

            float outerRadius = this.outerRadius;
            c.drawCircle(this.point.x, this.point.y, outerRadius, this.circlePaint);

            innerRadius = this.innerStrokeWidth;
            this.circlePaint.setStrokeWidth(innerRadius);
            this.circlePaint.setColor(this.innerColor);

            currentPoint = this.point;
            c.drawCircle(currentPoint.x, currentPoint.y, outerRadius, this.circlePaint);

        }
    }
}
