/*
 * Draws a horizontal compass tape whose center line is the current bearing. It shows tick marks,
 * cardinal letters at multiples of 90° and numeric labels in degrees or mils, plus an optional
 * circle for the course to a destination. setOrientation splits the rounded bearing into
 * majorOffset, a multiple of the major step, and minorOffset, the remainder. onDraw shifts every
 * tick left by minorOffset and labels it from majorOffset, and onSizeChanged stores the size and
 * text sizes that onDraw reads. setOrientation picks its unit from useMils, which only onDraw
 * sets, so it follows the unit of the last frame.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Horizontal compass tape that shows the bearing in degrees or in mils.
 */
public final class BearingTapeView extends AbstractCompassView implements ViewClickListener {

    public int lineColor = Color.LTGRAY;
    public int textColor = -5592406;
    /**
     * Bearing rounded down to a multiple of the major step (30° or 800 mils); onDraw adds each
     * step to it to label the major ticks.
     */
    public int majorOffset;
    /**
     * Remainder of the rounded bearing past majorOffset; onDraw shifts every tick left by this
     * much so the center line lands on the bearing.
     */
    public int minorOffset;
    /**
     * Label text size, reset by onSizeChanged; onDraw adds a third of it to the middle line to
     * center cardinal letters vertically.
     */
    public float textSize = 16.0f;
    public final float shortTickLength;
    public final float longTickLength;
    public final float courseMarkerRadius;
    public final int courseColor;
    public final int courseWarnColor;
    public Drawable backgroundDrawable;
    /**
     * Mil labels keyed by their formatted text, built on first use in onDraw with the text paint's
     * size and color at that moment.
     */
    public final HashMap<String, Icon2> labelCache;
    public final Paint labelPaint;
    public final Paint tickPaint;
    public final Paint textPaint2;
    public final Paint courseMarkerPaint;
    public final float strokeWidth;
    public float currentBearing;
    public float viewWidth;
    public boolean useMils;
    /**
     * Set by onSizeChanged for small views; makes degree labels drop a trailing zero.
     */
    public boolean compactLabels;
    public float courseToDestination;

    /**
     * Turned on by setCourseToDestination; onDraw draws the course marker only when it is set.
     */
    public boolean hasCourse;
    public float viewHeight;
    public final boolean drawOverlay;
    public final DecimalFormat numberFormat;

    public BearingTapeView(final Context context, AttributeSet attrs) {
        super(context, attrs, true);
        courseColor = context.getColor(R.color.mc_green1);
        courseWarnColor = -60653;
        strokeWidth = getResources().getDimension(R.dimen.dp1);
        shortTickLength = getResources().getDimension(R.dimen.dp4);
        longTickLength = getResources().getDimension(R.dimen.dp8);
        courseMarkerRadius = getResources().getDimension(R.dimen.dp10);
        drawOverlay = true;
        // Optional digit places with no grouping, so mil values such as 4800 print as plain
        // digits.
        numberFormat = new DecimalFormat("####");
        backgroundDrawable = context.getDrawable(R.drawable.fade_to_black_left_right2);
        // Styled attribute 0 replaces the default background only when present, and attributes 1
        // and 2 fall back to the field defaults. The array is recycled, as TypedArray requires.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BEARING_TAPE_VIEW, 0, 0);
            if (a.hasValue(0)) {
                backgroundDrawable = a.getDrawable(0);
            }
            lineColor = a.getColor(1, lineColor);
            textColor = a.getColor(2, textColor);
            a.recycle();
        }
        // Paints are built after the attributes are read so they pick up the styled colors.
        final Resources res = getResources();
        textPaint2 = new Paint();
        textPaint2.setColor(textColor);
        textPaint2.setStrokeWidth(res.getDimension(R.dimen.dp1));
        textPaint2.setTextAlign(Paint.Align.CENTER);
        textPaint2.setTypeface(Typeface.MONOSPACE);
        textPaint2.setTextSize(res.getDimension(R.dimen.dp10));
        tickPaint = new Paint();
        tickPaint.setColor(lineColor);
        tickPaint.setStrokeWidth(res.getDimension(R.dimen.dp1));
        labelPaint = new Paint();
        labelPaint.setColor(lineColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(res.getDimension(R.dimen.dp2));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        courseMarkerPaint = new Paint();
        courseMarkerPaint.setColor(courseColor);
        courseMarkerPaint.setStyle(Paint.Style.STROKE);
        courseMarkerPaint.setAntiAlias(true);
        courseMarkerPaint.setStrokeWidth(res.getDimension(R.dimen.dp3));
        labelCache = new HashMap<>();
    }

    @Override
    public final void onViewClick(View v) {
        // Copies the sensor setting and the bearing, offset and course state from another tape;
        // any other view is ignored.
        if (v instanceof BearingTapeView) {
            BearingTapeView other = (BearingTapeView) v;
            setRegisterSensorListener(other.getRegisterSensorListener());
            currentBearing = other.currentBearing;
            majorOffset = other.majorOffset;
            minorOffset = other.minorOffset;
            courseToDestination = other.courseToDestination;
            hasCourse = other.hasCourse;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The unit is re-read on each frame: any unit type other than 10 draws mils.
        useMils = CompassFormat.compassUnitType != 10;

        final Paint smallTickPaint = tickPaint;
        final Paint largeTextPaint = textPaint2;
        final float lt = longTickLength;
        final float st = shortTickLength;
        final float h = viewHeight;
        final Paint largeGrayPaint = labelPaint;

        // The mil tape spans 3200 mils across the width, centered on viewWidth / 2, with five
        // majors every 800 mils and three minor ticks after each. Example: width 320, minorOffset
        // 100 and step 0 give x = 0.1 * 1500 = 150, ten pixels left of center.
        if (useMils) {
            for (int step = -1600; step <= 1600; step += 800) {
                for (int i = step + 200; i < step + 800; i += 200) {
                    final float x = viewWidth / 3200.0f * (i - minorOffset + 1600);
                    canvas.drawLine(x, 0, x, st, smallTickPaint);
                    canvas.drawLine(x, h, x, h - st, smallTickPaint);
                }
                float x = viewWidth / 3200.0f * (step - minorOffset + 1600);
                // Major ticks are drawn with the text paint, so they take its color and stroke
                // rather than the line color.
                canvas.drawLine(x, 0, x, lt, largeTextPaint);
                canvas.drawLine(x, h, x, h - lt, largeTextPaint);

                x = viewWidth / 3200.0f * (step - minorOffset + 1600);
                // Converts the absolute mil value to whole degrees to test for cardinal points:
                // 1600 mils gives 90.
                final int absDegree = (int) (float) ((step + majorOffset) / 6400.0 * 360.0);
                float coMiddle = h / 2;
                // Negative degrees get one +360, so step -1600 with majorOffset 0 gives -90 and
                // then 270; other values wrap mod 360, so 6400 mils reads as 0.
                int direction = (absDegree < 0) ? absDegree + 360 : (absDegree % 360);
                if (direction % 90 == 0) {
                    largeGrayPaint.setColor(
                        (direction == 0)
                            ? getMainMarkerNorthColor()
                            : getMainMarkerColor()
                    );
                    canvas.drawText(CompassFormat.directionLabel(direction), x, coMiddle + textSize / 3, largeGrayPaint);
                } else {
                    // Numeric labels use the mil value wrapped the same way, so -800 becomes 5600.
                    int abs = step + majorOffset;
                    if (abs < 0) {
                        abs += 6400;
                    } else {
                        abs %= 6400;
                    }

                    String key = numberFormat.format(abs);
                    // Reuses the cached label for this text, so each mil value is built only once.
                    Icon2 label = labelCache.get(key);
                    if (label == null) {
                        label = new Icon2(
                            getContext(),
                            key,
                            largeTextPaint.getTextSize(),
                            largeTextPaint.getColor(),
                            Color.BLACK,
                            HorizontalAlign.CENTER,
                            HorizontalAlignment.CENTER,
                            strokeWidth
                        );
                        label.setShape(ShapeType.None);
                        labelCache.put(key, label);
                    }
                    LabelRenderer.draw(label, canvas, x, coMiddle + 3, 90);
                }
            }
        } else {
            // The degree tape spans 180° across the width: seven majors every 30°, with minor
            // ticks at +10 and +20. Example: width 360 and bearing 42 give majorOffset 30 and
            // minorOffset 12, so step 0 lands at x = 2 * 78 = 156, 24 px left of center, and is
            // labeled 30.
            for (int step = -90; step <= 90; step += 30) {
                for (int i = step + 10; i < step + 30; i += 10) {
                    final float x = viewWidth / 180 * (i - minorOffset + 90);
                    canvas.drawLine(x, 0, x, st, smallTickPaint);
                    canvas.drawLine(x, h, x, h - st, smallTickPaint);
                }
                float x = viewWidth / 180 * (step - minorOffset + 90);
                canvas.drawLine(x, 0, x, lt, largeTextPaint);
                canvas.drawLine(x, h, x, h - lt, largeTextPaint);

                x = viewWidth / 180 * (step - minorOffset + 90);
                float coMiddle = h / 2;
                int direction = step + majorOffset;
                direction = (direction < 0) ? direction + 360 : (direction % 360);
                if (direction % 90 == 0) {
                    labelPaint.setColor(
                        (direction == 0)
                            ? getMainMarkerNorthColor()
                            : getMainMarkerColor()
                    );
                    canvas.drawText(CompassFormat.directionLabel(direction), x, coMiddle + textSize / 3, largeGrayPaint);
                } else {
                    // Catches values that the single +360 above leaves negative: bearing -350
                    // gives majorOffset -330, so step -90 gives -420, then -60, then 300 here.
                    if (direction > 360) {
                        direction %= 360;
                    } else if (direction < 0) {
                        direction += (-direction / 360 + 1) * 360;
                    }
                    String label = String.valueOf(direction);
                    // Small views show shortened labels
                    if (compactLabels && label.endsWith("0")) {
                        // For example, 120 becomes 12 and 30 becomes 3.
                        label = label.substring(0, label.length() - 1);
                    }
                    canvas.drawText(label, x, coMiddle + 3, largeTextPaint);
                }
            }
        }

        // Border and center lines
        canvas.drawLine(0, 0, viewWidth, 0, smallTickPaint);
        canvas.drawLine(0, h, viewWidth, h, smallTickPaint);
        // The vertical center line marks the current bearing.
        canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, h, smallTickPaint);

        if (hasCourse) {
            // Signed shortest turn from bearing to course, in [-180, 180). Course 10 and bearing
            // 350 give -340 % 360 = -340, then +540 = 200, % 360 = 200, -180 = 20. The marker uses
            // the 180°-wide scale in both units, which matches the mil tape because 3200 mils is
            // 180°.
            float diff = ((courseToDestination - currentBearing) % 360 + 540) % 360 - 180;
            float x = viewWidth / 180.0f * (diff + 90);

            // A course too far off would leave the tape, so the marker is pinned just inside that
            // edge and switched to the warning color.
            if (x - courseMarkerRadius < 0) {
                x = courseMarkerRadius;
                courseMarkerPaint.setColor(courseWarnColor);
            } else if (x + courseMarkerRadius > canvas.getWidth()) {
                x = canvas.getWidth() - courseMarkerRadius;
                courseMarkerPaint.setColor(courseWarnColor);
            } else {
                courseMarkerPaint.setColor(courseColor);
            }
            canvas.drawCircle(x, 12f, courseMarkerRadius, courseMarkerPaint);
        }

        // The background is drawn after the ticks and labels, so it lies on top of them.
        final Drawable bgDrawable = backgroundDrawable;
        if (bgDrawable != null) {
            bgDrawable.setBounds(0, 0, (int) viewWidth, (int) viewHeight);
            bgDrawable.draw(canvas);
        }

        // drawOverlay is set true in the constructor, so the status text is drawn on every frame.
        if (drawOverlay) {
            drawStatusText(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.viewWidth = w;
        this.viewHeight = h;

        final Resources res = getResources();
        // All sizes follow the smaller side of the view.
        int heightToUse = Math.min(w, h);

        // Tick label size is 20% of that side, clamped to dp8..dp12; at density 1 a 40 px side
        // gives 8.
        float tsize = Math.min(res.getDimension(R.dimen.dp12), Math.max(res.getDimension(R.dimen.dp8), 0.2f * heightToUse));
        textPaint2.setTextSize(tsize);
        // Cardinal letter size is 40% of the side but no less than dp16, and is kept in textSize
        // for vertical centering.
        labelPaint.setTextSize(textSize = Math.max(res.getDimension(R.dimen.dp16), 0.4f * heightToUse));

        // Labels turn compact when the side is under 150 dp, since strokeWidth is one dp: that is
        // 300 px at density 2.
        compactLabels = heightToUse < 150 * strokeWidth;
    }

    @Override
    public void setCourseToDestination(float degrees) {
        hasCourse = true;

        // Wraps into 0..360: 725 becomes 5 and -30 becomes -30 + 360 = 330; exactly 360 is kept.
        if (degrees > 360.0f) {
            degrees %= 360.0f;
        } else if (degrees < 0.0f) {
            degrees += (float) (((int) -degrees / 360 + 1) * 360);
        }
        this.courseToDestination = degrees;
    }

    @Override
    public void setOrientation(OrientationData orientation) {
        // The remainder keeps the sign, so a negative azimuth stays negative and the offsets come
        // out negative too.
        final float deg = orientation.azimuth % 360;
        currentBearing = deg;

        if (useMils) {
            // Example: 100° is 1777.8 mils, rounded to 1778, giving minorOffset 178 and
            // majorOffset 1600.
            final int mil = MathUtils.round((float) ((deg / 360.0) * 6400.0));
            minorOffset = mil % 800;
            majorOffset = mil / 800 * 800;
        } else {
            // Example: 42.4° rounds to 42, giving minorOffset 12 and majorOffset 30.
            int degRound = MathUtils.round(deg);
            minorOffset = degRound % 30;
            majorOffset = degRound / 30 * 30;
        }
    }
}
