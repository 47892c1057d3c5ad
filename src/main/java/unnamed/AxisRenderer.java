/*
 * Sets up the paints and sizes for drawing an axis. Theme colors and resource dimensions supply
 * the defaults, and optional XML attributes can replace the axis color, label color, override
 * color and day/night flag. The constructor derives the dash lengths, label offsets, total height
 * and label baseline once. Only the two offsets change afterwards, when setDayNight flips the
 * flag. drawLine draws each dashed segment through the one shared path, which it resets on every
 * call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.miberen.northamerica.free.R;

import java.util.Objects;

public final class AxisRenderer {


    public final Paint axisPaint;
    public final Paint dashedPaint;
    public final TextPaint textPaint;
    public final Paint strokePaint;

    public final float dashSize, dashGap;
    public final float dashSpacing;
    public final Paint labelPaint;
    public final float smallOffset;
    public final float labelBaseline;
    public float offsetNight;
    public float offsetDay;
    public boolean isDayNight = true;
    public boolean drawFill = true;
    public final float totalHeight;
    public final float marginStart;
    public final float marginEnd;

    public int overrideColor = -1;
    public final Path path;

    public AxisRenderer(Context ctx, AttributeSet attrs) {
        int axisColorIntrinsic = ctx.getColor(R.color.axisview_axis_color_daynight);
        int primaryTextColor = ctx.getColor(R.color.textColorPrimary_daynight);

        strokePaint = new Paint();
        strokePaint.setColor(0xFF33CC33);
        strokePaint.setTextSize(24f);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(ctx.getResources().getDimension(R.dimen.dp1));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeMiter(ctx.getResources().getDimension(R.dimen.dp2));

        axisPaint = new Paint();
        axisPaint.setColor(axisColorIntrinsic);
        axisPaint.setStrokeWidth(ctx.getResources().getDimension(R.dimen.dp1));
        axisPaint.setStyle(Paint.Style.STROKE);

        // Copied before the dash effect is added, so only dashedPaint dashes; it inherits
        // axisPaint's color and stroke width.
        dashedPaint = new Paint(axisPaint);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(primaryTextColor);
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ctx.getResources().getDimension(R.dimen.sp11));

        isDayNight = true;

        path = new Path();

        if (attrs != null) {
            TypedArray a = ctx.obtainStyledAttributes(attrs, Styleables.axisView, 0, 0);

            if (a.hasValue(2)) {
                overrideColor = a.getColor(2, -1);
            }

            if (a.hasValue(3)) {
                a.getColor(3, 0xFF3333CC);
            }

            // isDayNight is still true here, so only a false attribute changes anything. The
            // offsets this computes are recomputed from the final flag near the end of the
            // constructor.
            if (a.hasValue(4)) {
                setDayNight(a.getBoolean(4, isDayNight));
            }

            // dashedPaint already copied the old color, so the new color must be set on both
            // paints.
            if (a.hasValue(0)) {
                int axisColor = a.getColor(0, axisColorIntrinsic);
                axisPaint.setColor(axisColor);
                dashedPaint.setColor(axisColor);
            }

            if (a.hasValue(1)) {
                labelPaint.setColor(a.getColor(1, primaryTextColor));
            }

            a.recycle();
        }

        Resources res = ctx.getResources();
        dashSize = res.getDimension(R.dimen.dp3);
        // The on and off lengths are both dp3, and dashGap and dashSpacing reuse that value.
        float dash[] = {dashSize, dashSize};
        dashedPaint.setPathEffect(new DashPathEffect(dash, 0));
        dashGap = dashSize;
        dashSpacing = dashGap;
        smallOffset = res.getDimension(R.dimen.dip5);

        float textSize = res.getDimension(R.dimen.sp10);
        // With a 30 px label size, day/night mode gives offsetDay 150 and offsetNight 60;
        // otherwise both equal smallOffset.
        offsetDay = isDayNight ? textSize * 5f : smallOffset;
        offsetNight = isDayNight ? textSize * 2 : smallOffset;

        // Text 27.5 and dash 9 give ceil(27.5 + 9 + 9) = ceil(45.5) = 46, and adding 3 pixels for
        // one dip gives 49.
        totalHeight = (int) Math.ceil(textSize + dashSpacing + dashGap) + res.getDimensionPixelSize(R.dimen.dip1);
        // Dash 9 and text 27.5 give 9 + ceil(27.5) / 2 = 9 + 14 = 23.
        labelBaseline = (float) (dashSpacing + (Math.ceil(textSize) / 2));
        marginStart = res.getDimension(R.dimen.dp12);
        marginEnd = res.getDimension(R.dimen.dp12);

        labelPaint.setTextSize(textSize);
    }


    /**
     * Draws a dashed line from (startX, y) to (stopX, widthPaintIntrimSet).
     *
     * @param canvas              The canvas to draw on.
     * @param startX              Start-X
     * @param y                   Start-Y
     * @param stopX               Stop-X
     * @param widthPaintIntrimSet Stop-Y
     */
    public final void drawLine(Canvas canvas, float startX, float y, float stopX, float widthPaintIntrimSet) {
        Objects.requireNonNull(canvas);

        // The path field is reused instead of allocated per call; reset drops the previous
        // segment, so each draw holds exactly one line.
        Path p = path;
        p.reset();
        p.moveTo(startX, y);
        p.lineTo(stopX, widthPaintIntrimSet);
        canvas.drawPath(p, dashedPaint);
    }

    /**
     * Set the flag for day/night for the axis renderer.
     *
     * @param byown The flag for switching between day/night theme.
     */
    public final void setDrawFill(boolean drawFill) {
        this.drawFill = drawFill;
    }

    /**
     * Acts only when the flag really changes, using labelPaint's current text size (the
     * constructor sets sp10): a switch to true with 30 px gives 150 and 60, and a switch to false
     * sets both offsets to smallOffset.
     */
    public final void setDayNight(boolean byown) {
        if (byown != this.isDayNight) {
            this.isDayNight = byown;
            offsetDay = isDayNight ? labelPaint.getTextSize() * 5f : smallOffset;
            offsetNight = isDayNight ? labelPaint.getTextSize() * 2 : smallOffset;
        }
    }


}
