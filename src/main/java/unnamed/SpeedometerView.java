/*
 * Draws a round gauge: an outer disc, a wedge whose angle grows with speed over maxSpeed, radial
 * tick lines, a thicker marker line, an inner disc, and the speed as centered text with an
 * optional unit label. onSizeChanged derives every size that onDraw uses from the view's bounds:
 * center, radius, ring width, tick count, text sizes and the wedge shader. Drawing therefore
 * depends on a size pass having run first. setSpeed stores a reading and can widen maxSpeed.
 * onViewClick copies speed, maxSpeed and label from another gauge of this type.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

public final class SpeedometerView extends View implements ViewClickListener {

    /**
     * speed is the shown reading and maxSpeed the value that fills the whole circle; onDraw sweeps
     * 360 * speed / maxSpeed degrees.
     */
    public double speed;
    public double maxSpeed;
    /**
     * Set to true by the constructor, which lets setSpeed raise maxSpeed when a reading exceeds
     * it.
     */
    public final boolean autoScale;
    public int textColor;
    public int arcColor;
    public int tickColor;

    public float centerX;
    public float centerY;
    public float radius;
    public float ringWidth;
    /**
     * onSizeChanged replaces this with 36 or 24, depending on the view's smaller side.
     */
    public byte tickCount;
    /**
     * Reused in onDraw to hold the sin/cos unit vector of each line before it is scaled by radius.
     */
    public final PointF centerPoint;

    public String unitLabel;
    /**
     * Reused bounds for the speed wedge, refilled on every draw.
     */
    public final RectF arcRect;

    public final Paint fillPaint;
    public final Paint sweepPaint;
    public final TextPaint valuePaint;
    public final TextPaint unitPaint;

    public final DecimalFormat formatter;
    public boolean showLabel;

    public SpeedometerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults that the styled attributes below may override when attrs is given.
        this.maxSpeed = 20.0d;
        this.autoScale = true;
        this.arcColor = -16777216;
        this.textColor = -1;
        this.tickColor = -13421773;
        this.ringWidth = 8.0f;
        this.tickCount = 36;
        this.centerPoint = new PointF();
        this.arcRect = new RectF();
        this.formatter = new DecimalFormat("##");

        if (attrs != null) {
            // Color indices 2, 0 and 1 follow the order of AdjustingTextViewAttrs.ATTRS. The
            // TypedArray is recycled once the three colors are read.
            TypedArray a = getContext().obtainStyledAttributes(attrs, AdjustingTextViewAttrs.ATTRS);
            this.textColor = a.getColor(2, this.textColor);
            this.arcColor = a.getColor(0, this.arcColor);
            this.tickColor = a.getColor(1, this.tickColor);
            a.recycle();
        }

        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(this.arcColor);
        this.fillPaint = fillPaint;

        Paint sweepPaint = new Paint();
        sweepPaint.setStyle(Paint.Style.FILL);
        sweepPaint.setAntiAlias(true);
        sweepPaint.setColor(-1429436280);
        this.sweepPaint = sweepPaint;

        TextPaint valuePaint = new TextPaint();
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(this.textColor);
        valuePaint.setAntiAlias(true);
        this.valuePaint = valuePaint;

        TextPaint unitPaint = new TextPaint();
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setColor(this.textColor);
        unitPaint.setAntiAlias(true);
        this.unitPaint = unitPaint;
    }

    @Override
    public final void onViewClick(View view) {
        // Only another SpeedometerView is copied from; colors and autoScale stay as they are, and
        // any other view is ignored.
        if (view instanceof SpeedometerView) {
            SpeedometerView other = (SpeedometerView) view;
            this.speed = other.speed;
            this.maxSpeed = other.maxSpeed;
            this.unitLabel = other.unitLabel;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // All geometry comes from fields set in onSizeChanged; before the first size change they
        // are zero.
        float cx = this.centerX;
        float cy = this.centerY;

        // One Paint is recolored between draws, so the order matters: the arcColor disc is painted
        // first, then a tickColor disc 2 px smaller on top, leaving a 2 px arcColor rim.
        Paint p = this.fillPaint;
        p.setColor(this.arcColor);
        canvas.drawCircle(cx, cy, this.radius, p);

        p.setColor(this.tickColor);
        canvas.drawCircle(cx, cy, this.radius - 2.0f, p);

        // Example: speed 5 with maxSpeed 20 gives a 90 degree wedge.
        float sweep = (float) ((360.0d * this.speed) / this.maxSpeed);

        // Inset by 2 px on each side so the wedge stays inside the rim.
        this.arcRect.set(
            (cx - this.radius) + 2.0f,
            (cy - this.radius) + 2.0f,
            (cx + this.radius) - 2.0f,
            (cy + this.radius) - 2.0f
        );

        // The wedge starts at angle 0, the right-hand side, and runs clockwise. useCenter true
        // closes it through the center as a pie slice.
        canvas.drawArc(this.arcRect, 0.0f, sweep, true, this.sweepPaint);

        p.setColor(this.arcColor);
        // With 36 ticks the step is 10 degrees, and with 24 it is 15. angle is an int, so a
        // fractional step would be truncated each time it is added.
        float step = (float) (360.0d / this.tickCount);
        p.setStrokeWidth(1.0f);

        int angle = 0;
        for (int i = 0; i < this.tickCount; i++) {
            // Converts degrees to radians. x uses sin and y uses cos, so angle 0 gives (0, 1),
            // pointing down, and angle 90 gives (1, 0), pointing right.
            double rad = angle * 0.017453292519943295d;
            this.centerPoint.x = (float) Math.sin(rad);
            this.centerPoint.y = (float) Math.cos(rad);
            canvas.drawLine(cx, cy, (this.centerPoint.x * this.radius) + cx, (this.centerPoint.y * this.radius) + cy, p);
            angle = (int) (angle + step);
        }

        p.setStrokeWidth(3.0f);
        // pi/2 gives the vector (1, 0), so this 3 px line points right, where the wedge starts.
        // The offsets are truncated to int before center is added.
        double rad90 = 1.5707963267948966d;
        this.centerPoint.x = (float) Math.sin(rad90);
        this.centerPoint.y = (float) Math.cos(rad90);
        canvas.drawLine(cx, cy, (int) (this.centerPoint.x * this.radius) + cx, (int) (this.centerPoint.y * this.radius) + cy, p);

        p.setStrokeWidth(1.0f);
        p.setColor(this.arcColor);
        // This disc covers the inner ends of the ticks and wedge, leaving a visible ring ringWidth
        // wide.
        canvas.drawCircle(cx, cy, (this.radius - 2.0f) - this.ringWidth, p);

        float textSize = this.valuePaint.getTextSize();
        // A baseline lowered by a third of the text size roughly centers the digits on cy.
        float textY = (cy + (textSize / 3.0f));

        // The "##" pattern prints no fraction digits, so 12.6 shows as "13".
        canvas.drawText(this.formatter.format(this.speed), cx, textY, this.valuePaint);

        // The label sits half a text size below the value, and only when the size pass allowed it
        // and a label is set.
        if (this.showLabel && this.unitLabel != null) {
            canvas.drawText(this.unitLabel, cx, textY + ((int) (textSize / 2.0f)), this.unitPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Unless the height spec is EXACTLY, the reported height is 2 px less than the spec size;
        // width is passed through unchanged.
        if (heightMode != MeasureSpec.EXACTLY) {
            height -= 2;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example at 300x200: center is (150, 100), side 200, radius 100 and ringWidth about 33.3.
        // Tick count is 24 because side is not above 200. labelX is about 64.7, giving a value
        // text size of about 51.7 and a unit text size of about 19.4, so the label is shown.
        this.centerX = w / 2.0f;
        this.centerY = h / 2.0f;
        int side = Math.min(w, h);

        this.radius = side / 2.0f;
        this.ringWidth = this.radius / 3.0f;

        // Only a smaller side strictly above 200 px gets 36 ticks.
        if (side > 200) {
            this.tickCount = 36;
        } else {
            this.tickCount = 24;
        }

        float labelX = (this.radius - this.ringWidth) - 2.0f;
        this.valuePaint.setTextSize(0.8f * labelX);

        float unitTextSize = 0.3f * labelX;
        this.unitPaint.setTextSize(unitTextSize);
        // Example: at side 90, radius is 45, ring 15 and labelX 28, so the unit size is 8.4 and
        // the label is hidden. At side 100 it is about 9.4 and shown.
        this.showLabel = unitTextSize >= 9.0f;

        // A sweep gradient needs two colours at least; both ends take the sweep paint's own colour.
        this.sweepPaint.setShader(new SweepGradient(this.centerX, this.centerY, new int[] {this.sweepPaint.getColor(), this.sweepPaint.getColor()}, null));
    }

    /**
     * Stores the reading. maxSpeed is never lowered, and it is raised only when autoScale is on
     * and speed exceeds it.
     */
    public final void setSpeed(double speed) {
        this.speed = speed;
        if (!this.autoScale || speed <= this.maxSpeed) {
            return;
        }
        // Rounds up to the next multiple of 10: speed 23 with maxSpeed 20 gives ceil(2.3) * 10 =
        // 30.
        this.maxSpeed = Math.ceil(speed / 10.0d) * 10.0d;
    }

    public final void setUnitLabel(String label) {
        this.unitLabel = label;
    }
}
