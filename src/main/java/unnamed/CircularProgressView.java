/*
 * Draws a circular progress gauge: a full disc in colorRemain, a progress wedge in progressColor,
 * then a smaller black disc on top that leaves only a ring, with the value written in its middle.
 * onSizeChanged sets the geometry that onDraw reads, and setCurrentProgress stores the clamped
 * value for the next draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.text.NumberFormat;

public final class CircularProgressView extends View implements ViewClickListener {

    public final Paint arcPaint = PaintFactory.createPaint(true);
    public final Paint textPaint = new Paint();

    /**
     * Field initialisers run after super(context, attrs), so getContext() already returns the
     * context here.
     */
    public final int centerColor = getContext().getColor(android.R.color.black);
    public final int progressColor = getContext().getColor(R.color.mc_green1);

    public int colorRemain = 0xff111111;

    public final float startAngle = 90f;

    public final float sweepAngle = 360f;

    public final float maxProgress = 100f;

    public double currentProgress = Double.NaN;

    public float centerX;
    public float centerY;
    public float radius;
    public final RectF arcBounds = new RectF();

    public final NumberFormat numberFormat;

    /**
     * Bounds for the drawn text.
     */
    public final Rect textBounds = new Rect();

    {
        // FILL together with useCenter true in drawArc paints solid pie wedges rather than
        // outlines.
        arcPaint.setStyle(Paint.Style.FILL);

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Exactly one fraction digit in the default locale, so 42 is shown as "42.0" where the
        // locale uses a point.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(1);
        nf.setMaximumFractionDigits(1);
        numberFormat = nf;
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        arcPaint.setColor(colorRemain);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, true, arcPaint);

        // Progress as a share of a full turn, starting at 90 degrees (straight down, since Android
        // angles run clockwise from three o'clock); 25 gives 90 degrees, a quarter ring.
        float swp = (float) ((currentProgress / maxProgress) * sweepAngle);

        arcPaint.setColor(progressColor);
        canvas.drawArc(arcBounds, startAngle, swp, true, arcPaint);

        // paint in the center
        arcPaint.setColor(centerColor);
        canvas.drawCircle(centerX, centerY, radius, arcPaint);

        String text = Double.isNaN(currentProgress) ? "--" : numberFormat.format(currentProgress);
        int textLen = text.length();
        textPaint.getTextBounds(text, 0, textLen, textBounds);
        // Text bounds are measured from the baseline, so subtracting their exact centre moves the
        // baseline down until the glyphs' middle sits on centerY.
        canvas.drawText(text, centerX, centerY - textBounds.exactCenterY(), textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2f;
        centerY = h / 2f;

        // For a 200x300 view: centre (100,150), minHalf 100, inner radius 50, arc bounds (0,50) to
        // (200,250), text size about 29.6.
        float minHalf = Math.min(centerX, centerY);
        radius = minHalf / 2f;

        arcBounds.set(centerX - minHalf, centerY - minHalf, centerX + minHalf, centerY + minHalf);

        Path textPath = new Path();
        textPath.addCircle(centerX, centerY, radius, Path.Direction.CW);

        float textSize = radius / 1.69f;
        textPaint.setTextSize(textSize);
    }

    public double getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(double currentProgress) {
        // Clamps to 0..100, so -5 becomes 0 and 150 becomes 100; NaN passes through both Math
        // calls and is drawn as "--".
        this.currentProgress = Math.min(100, Math.max(0, currentProgress));
    }

    public int getColorRemain() {
        return colorRemain;
    }

    public void setColorRemain(int colorRemain) {
        this.colorRemain = colorRemain;
    }

    @Override
    public void onViewClick(View v) {

    }
}
