/*
 * Draws a compass dial that turns against the current heading, with cardinal labels, minor ticks
 * in one of two scales, an optional arrow toward a destination, and the heading as a number, unit
 * and direction label in the centre. onSizeChanged builds the geometry (centre, radius, paths,
 * label size) and sets the compact and info flags from the smaller side. onDraw then reads that
 * state together with heading and targetBearing, which setOrientation and setCourseToDestination
 * update. The paints are created once, and their colours are overwritten while drawing.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;

/**
 * A compass view showing the heading (numeric and graphical) and, if set, the course to a destination.
 */
public final class CompassView extends AbstractCompassView implements ViewClickListener {

    /**
     * Size of one density-independent pixel in pixels, used as the unit for the layout thresholds
     * and small offsets.
     */
    public final float dp1Px;
    public final float dp6Px;
    /**
     * Distance from the top edge to the inner end of every tick; minor ticks span from tickLength
     * - markerLength to tickLength.
     */
    public final float tickLength;
    public final float markerLength;
    /**
     * The pattern has no grouping separator, so 1200 prints as "1200", not "1,200".
     */
    public final DecimalFormat degreeFormat = new DecimalFormat("####");

    public final Paint ringPaint;
    public final Paint minorTickPaint;
    public final Paint ringStrokePaint;
    public final Paint labelPaint;
    public final Paint smallLabelPaint;
    public final Paint fillPaint;
    public final Paint valuePaint;
    public final Paint unitPaint;
    public final Paint secondaryValuePaint;
    public final Paint arrowFillPaint;
    public final Paint arrowStrokePaint;

    public Path innerDecoPath;
    public Path targetArrowPath;

    public float viewWidth;
    public float viewHeight;
    public float centerX;
    public float centerY;
    public float dialRadius;

    /**
     * Degrees; the dial, cross-arrow and target arrow are all rotated by -heading so that they
     * stay fixed to the world while the device turns.
     */
    public float heading;

    public boolean hasTarget;
    public float targetBearing;

    public boolean showInfo = true;
    public boolean compactLayout;

    /**
     * Passed to CompassFormat.fromAngle on each draw; the object that call returns supplies the
     * centre value and unit.
     */
    public final CompassAngleState speedReading = new CompassAngleState(null, null);

    /**
     * Relative rotation steps, not absolute angles: each adds to the previous one, giving
     * positions 30, 60, 120, 150, 210, 240, 300 and 330. These match markerLabels entry for entry
     * and skip the multiples of 90°, where drawTicks puts the cardinals.
     */
    public static final float[] markerAngles = {30f, 30f, 60f, 30f, 60f, 30f, 60f, 30f};
    public static final String[] markerLabels = {"30", "60", "120", "150", "210", "240", "300", "330"};

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
        dp1Px = getResources().getDimension(R.dimen.dp1);
        dp6Px = getResources().getDimension(R.dimen.dp6);
        tickLength = getResources().getDimension(R.dimen.dp8);
        markerLength = getResources().getDimension(R.dimen.dp4);

        int color = Color.WHITE;
        if (attrs != null) {
            // Reads attribute index 0 as the text and tick colour, defaulting to white; the
            // TypedArray must be recycled after use.
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.COMPASS_VIEW);
            color = a.getColor(0, Color.WHITE);
            a.recycle();
        }

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(getResources().getDimension(R.dimen.dp2));

        // Copying ringPaint keeps its stroke style and anti-aliasing; only the width and colour
        // differ.
        minorTickPaint = new Paint(ringPaint);
        minorTickPaint.setStrokeWidth(dp1Px);
        minorTickPaint.setColor(color);

        ringStrokePaint = new Paint();
        ringStrokePaint.setStyle(Paint.Style.STROKE);
        ringStrokePaint.setAntiAlias(true);
        ringStrokePaint.setColor(Color.LTGRAY);
        ringStrokePaint.setStrokeWidth(dp1Px);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(color);
        labelPaint.setTextSize(getResources().getDimension(R.dimen.dp21));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);

        smallLabelPaint = new Paint();
        smallLabelPaint.setAntiAlias(true);
        smallLabelPaint.setColor(color);
        smallLabelPaint.setTextSize(getResources().getDimension(R.dimen.dp12));
        smallLabelPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint = PaintFactory.createPaint(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(color);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextSize(getResources().getDimension(R.dimen.dp24));

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(color);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTextSize(getResources().getDimension(R.dimen.dp10));

        secondaryValuePaint = new Paint(valuePaint);
        secondaryValuePaint.setTextSize(getResources().getDimension(R.dimen.dp14));

        arrowFillPaint = new Paint();
        arrowFillPaint.setColor(context.getColor(R.color.mc_green1));
        arrowFillPaint.setAlpha(204);
        arrowFillPaint.setAntiAlias(true);
        arrowFillPaint.setStyle(Paint.Style.FILL);
        // The shadow layer is added only when the view is not in edit mode.
        if (!isInEditMode()) {
            arrowFillPaint.setShadowLayer(dp1Px * 2.0f, dp1Px, dp1Px, -2004318072);
        }

        arrowStrokePaint = new Paint();
        arrowStrokePaint.setColor(context.getColor(R.color.mc_green2));
        arrowStrokePaint.setAntiAlias(true);
        arrowStrokePaint.setStyle(Paint.Style.STROKE);
        arrowStrokePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
    }

    @Override
    public final void onViewClick(View v) {
        // Any other kind of view is ignored; for a CompassView, its sensor registration setting
        // and last heading are copied.
        if (v instanceof CompassView) {
            CompassView cv = (CompassView) v;
            setRegisterSensorListener(cv.getRegisterSensorListener());
            heading = cv.heading;
        }
    }

    /**
     * Draws the four cardinal ticks and labels at the top of the dial, rotating the canvas 90°
     * about the centre between them, with index 0 taking the north colour. It overwrites the
     * colours of the shared ringPaint and labelPaint on every call.
     */
    public final void drawTicks(Canvas canvas) {
        Paint ringPaint = this.ringPaint;
        Paint labelPaint = this.labelPaint;
        // Restoring to this count in finally undoes the four rotations, so callers keep their own
        // canvas state.
        int restoreCount = canvas.save();
        try {
            for (int i = 0; i < 4; i++) {
                String str = CompassLabels.CARDINALS[i];
                ringPaint.setColor(i == 0 ? getMainMarkerNorthColor() : getMainMarkerColor());
                labelPaint.setColor(ringPaint.getColor());
                canvas.drawLine(centerX, 0f, centerX, tickLength, ringPaint);
                float y = tickLength + labelPaint.getTextSize();
                if (compactLayout) {
                    // Compact layout moves the label up by its descent, less one dp.
                    y += dp1Px * 1 - labelPaint.descent();
                }
                canvas.drawText(str, centerX, y, labelPaint);
                canvas.rotate(90f, centerX, centerY);
            }
        } finally {
            canvas.restoreToCount(restoreCount);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(centerX, centerY, dialRadius, ringStrokePaint);

        // The decorative cross is drawn only outside compact layout.
        if (!compactLayout) {
            // draw cross-arrow for direction
            Paint fillPaint = this.fillPaint;
            canvas.save();
            canvas.translate(centerX, centerY);
            // Rotating by -heading keeps the north diamond pointing north.
            canvas.rotate(-heading, 0f, 0f);
            for (int i = 0; i < 4; i++) {
                int c = canvas.save();
                try {
                    fillPaint.setColor(i == 0 ? getMainMarkerNorthColor() : getMainMarkerColor());
                    canvas.rotate(i * 90f, 0f, 0f);
                    // Each diamond is pushed half the dial radius outward along its own axis
                    // before the shared path is drawn.
                    canvas.translate(0f, -dialRadius / 2f);
                    canvas.drawPath(innerDecoPath, fillPaint);
                } finally {
                    canvas.restoreToCount(c);
                }
            }
            canvas.restore();
        }

        // A unit type of 10 selects the scale of eight labelled ticks from markerAngles; any other
        // value selects the 22.5° scale below.
        if (CompassFormat.compassUnitType == 10) {
            canvas.save();
            canvas.rotate(-heading, centerX, centerY);
            drawTicks(canvas);
            canvas.save();
            for (int i = 0; i < markerAngles.length; i++) {
                canvas.rotate(markerAngles[i], centerX, centerY);
                canvas.drawLine(centerX, tickLength - markerLength, centerX, tickLength, minorTickPaint);
                if (!compactLayout) {
                    canvas.drawText(markerLabels[i], centerX, tickLength + labelPaint.getTextSize(), smallLabelPaint);
                }
            }
            canvas.restore();
            canvas.restore();
        } else {
            canvas.save();
            canvas.rotate(-heading, centerX, centerY);
            drawTicks(canvas);
            // Counts 400 per 22.5° step. For i = 0, labels 400, 800 and 1200 are drawn at 22.5°,
            // 45° and 67.5°, then degrees becomes 1600 at 90° with no label, because drawTicks has
            // already marked that position.
            int degrees = 0;
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 3; j++) {
                    degrees += 400;
                    canvas.rotate(22.5f, centerX, centerY);
                    canvas.drawLine(centerX, tickLength - markerLength, centerX, tickLength, minorTickPaint);
                    if (!compactLayout) {
                        canvas.drawText(degreeFormat.format(degrees), centerX, tickLength + labelPaint.getTextSize(), smallLabelPaint);
                    }
                }
                degrees += 400;
                canvas.rotate(22.5f, centerX, centerY);
            }
            canvas.restore();
        }

        if (hasTarget) {
            // Draw the rotatable destination arrow
            int restoreCount = canvas.save();
            try {
                // rotate the arrow representing the target bearing
                canvas.translate(centerX, centerY);
                // The arrow path's tip lies at +y, below the centre on screen, so the extra 180°
                // points it up when the bearing equals the heading. For example, bearing 90 and
                // heading 30 give a rotation of 240°.
                canvas.rotate((targetBearing - heading) + 180f);

                canvas.drawPath(targetArrowPath, arrowFillPaint);
                canvas.drawPath(targetArrowPath, arrowStrokePaint);
            } finally {
                canvas.restoreToCount(restoreCount);
            }
        }

        // Baseline of the value is shifted down by the descent so that the number sits about the
        // centre.
        float y = centerY + valuePaint.descent();

        CompassAngleState d = CompassFormat.fromAngle(heading, speedReading);
        canvas.drawText(String.valueOf(d.value), centerX, y, valuePaint);
        if (!compactLayout) {
            y += valuePaint.getTextSize() / 2f;
            canvas.drawText(d.unit, centerX, y, unitPaint);
        }

        // The unit text height is added even when the unit line was skipped in compact layout.
        y += unitPaint.getTextSize() + secondaryValuePaint.descent() + dp6Px;
        canvas.drawText(CompassFormat.directionLabel(Math.round(heading)), centerX, y, secondaryValuePaint);

        if (showInfo) {
            drawStatusText(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        centerX = viewWidth / 2f;
        centerY = viewHeight / 2f;

        int minSide = Math.min(w, h);

        // Subtracting the stroke width keeps the outer circle inside the view bounds.
        dialRadius = Math.min(viewWidth, viewHeight) / 2f - (ringStrokePaint.getStrokeWidth());

        // The diamond runs from y = -2·scale to 0, and its widest point is ±scale at y = 0. With a
        // radius of 200, scale is 20, so each diamond is 40 tall.
        float scale = dialRadius / 10;
        Path pathInnerDeco = new Path();
        pathInnerDeco.moveTo(0, -0.5f * scale);
        pathInnerDeco.lineTo(scale, 0);
        pathInnerDeco.lineTo(0, -2 * scale);
        pathInnerDeco.lineTo(-scale, 0);
        pathInnerDeco.close();
        this.innerDecoPath = pathInnerDeco;

        // The label size is clamped between dp12 and dp21; with minSide 150 px it would be 15 px
        // if that lies within the bounds.
        float textSize = Math.max(getResources().getDimension(R.dimen.dp12), Math.min(minSide / 10f, getResources().getDimension(R.dimen.dp21)));
        labelPaint.setTextSize(textSize);

        float polygonSize = (float) minSide / 2.7f;
        float factor = Math.max(1.0f, polygonSize);
        Path path = new Path();
        path.moveTo(-6f, 11f);
        path.lineTo(0f, 22f);
        path.lineTo(6f, 11f);
        path.lineTo(1.8f, 12f);
        path.lineTo(1.8f, 4f);
        path.lineTo(-1.8f, 4f);
        path.lineTo(-1.8f, 12f);
        path.close();

        if (factor != 1.0f) {
            RectF rectF = new RectF();
            path.computeBounds(rectF, true);
            // The arrow path's bounds are 12 wide (-6..6) and 18 tall (4..22), so the scale is
            // factor/18. With minSide 540, factor is 200 and the arrow becomes 200 px tall.
            float scaleFactor = factor / Math.max(rectF.width(), rectF.height());

            Matrix m = new Matrix();
            m.postScale(scaleFactor, scaleFactor);

            path.transform(m);
        }
        targetArrowPath = path;

        // The status text appears only above 100 dp, and compact layout applies below 150 dp. The
        // two ranges overlap between 100 and 150 dp.
        showInfo = minSide > 100 * dp1Px;
        compactLayout = minSide < 150 * dp1Px;
    }

    @Override
    public void setCourseToDestination(float course) {
        // Nothing in this class clears hasTarget, so the arrow stays drawn once a course has been
        // set.
        hasTarget = true;
        targetBearing = course;
    }

    @Override
    public void setOrientation(OrientationData r) {
        // Only the azimuth of the orientation is kept.
        heading = r.azimuth;
    }
}
