/*
 * Draws a horizontal row of numbered circles, one for each integer from minValue to maxValue,
 * joined by short lines, and lets the user pick one value or a low/high range by touch.
 * onSizeChanged stores the view size and calls updateLayout, which derives the segment width,
 * circle radius and centred start x that onDraw and the touch code both depend on. Touch events
 * map the x position to a clamped value in updateValueAt, move valueHigh or valueLow, set the
 * tooltip text and notify the listener. onDraw then shows that text either through the attached
 * indicator view or by drawing the tooltip itself.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miberen.northamerica.free.R;

import unnamed.GlobalState;
import unnamed.SeekbarMode;
import unnamed.Objects2;
import unnamed.RangeSeekListener;
import unnamed.HorizontalAlignment;
import unnamed.ViewStyleables;
import unnamed.HorizontalAlign;
import unnamed.ShapeType;
import unnamed.PaintFactory;
import unnamed.Unreachable;
import unnamed.Icon2;
import unnamed.LabelRenderer;

/**
 * Seek bar made of numbered segments, selecting a single value or a low/high range.
 */
public final class SegmentsSeekbar extends View {

    /**
     * Told about each value change during a drag, and once more through onRangeSelected on
     * ACTION_UP or ACTION_CANCEL.
     */
    public RangeSeekListener seekbarChangeListener;

    /**
     * Optional view that displays the current value while the seek bar is touched.
     */
    public SegmentsSeekbarTouchIndicatorView indicatorView;

    public int minValue = 1;
    public int maxValue = 10;

    /**
     * Values from valueLow to valueHigh inclusive are drawn filled; in High mode touch never moves
     * valueLow, so it keeps its initial value.
     */
    public int valueLow;
    public int valueHigh = 5;

    public SeekbarMode mode = SeekbarMode.High;

    public final Icon2 tooltip;
    public final Paint activePaint, labelPaint, inactiveLabelPaint;

    /**
     * Set by the first updateLayout; the min/max setters re-run layout only after that, since
     * viewWidth and viewHeight are zero until onSizeChanged.
     */
    public boolean laidOut;
    /**
     * Distance between neighbouring circle centres, shared by drawing and the touch-to-value
     * mapping.
     */
    public float segmentWidth;

    public float viewWidth;
    public float viewHeight;
    public float centerY;

    public float thumbRadius;
    /**
     * X of the centre of the minValue circle.
     */
    public float startX;
    public float touchX;
    public boolean touching;

    /**
     * In LowAndHigh mode, picks which value a drag moves; chosen on ACTION_DOWN or in
     * updateValueAt and cleared on release.
     */
    public boolean draggingLow;

    public final float maxThumbRadius;
    public final int accentColor;

    public SegmentsSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Caps the circle radius so circles stay small on wide views.
        maxThumbRadius = getResources().getDimension(R.dimen.dp16);
        accentColor = GlobalState.getColorControl(context);

        activePaint = PaintFactory.createPaint(true);
        activePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp2));
        activePaint.setColor(accentColor);
        activePaint.setStyle(Paint.Style.FILL);

        labelPaint = PaintFactory.createPaint(true);
        labelPaint.setColor(context.getColor(R.color.card_bgcolor_daynight));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.MONOSPACE);

        inactiveLabelPaint = new Paint(labelPaint);
        inactiveLabelPaint.setColor(context.getColor(R.color.textColorPrimary_daynight));

        tooltip = new Icon2(context, null, context.getResources().getDimension(R.dimen.sp16), accentColor, context.getColor(R.color.listitem_bgcolor_daynight), HorizontalAlign.CENTER, HorizontalAlignment.BOTTOM, 130);
        tooltip.setShape(ShapeType.Circle);

        if (attrs != null) {
            //noinspection ConstantConditions
            final TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.SEGMENTS_SEEKBAR, 0, 0);
            // Indexes are positions in the styleable array passed to obtainStyledAttributes;
            // layout is not yet done, so these setters only clamp the stored values.
            setMinValue(a.getInt(2, minValue));
            setMaxValue(a.getInt(1, maxValue));

            valueHigh = a.getInt(3, valueHigh);
            final boolean rangeMode = a.getBoolean(0, false);
            mode = rangeMode ? SeekbarMode.LowAndHigh : SeekbarMode.High;
            // In single-value mode valueLow is pinned to minValue, so every circle up to valueHigh
            // is drawn active.
            valueLow = mode == SeekbarMode.LowAndHigh ? a.getInt(4, minValue) : minValue;

            a.recycle();
        }
    }

    public final void updateLayout() {
        final int range = maxValue - minValue;
        final int membersCount = range + 1;

        // Each value gets an equal share of the width, but never more than the height so circles
        // fit vertically. Example: width 500, height 40, values 1..10 give min(40, 50) = 40,
        // radius min(18, maxThumbRadius), and startX = 20 + (500 - 400) / 2 = 70, so centres run
        // 70, 110 ... 430.
        segmentWidth = (float) Math.min(viewHeight, (double) viewWidth / membersCount);
        // The 2-pixel margin leaves a visible gap for the connecting line between neighbouring
        // circles.
        thumbRadius = Math.min((segmentWidth / 2f) - 2f, maxThumbRadius);

        // center the row of segments horizontally
        startX = segmentWidth / 2f + (viewWidth - membersCount * segmentWidth) / 2f;

        labelPaint.setTextSize(segmentWidth * .33f);
        inactiveLabelPaint.setTextSize(segmentWidth * .33f);

        // The indicator is given the x span of the first and last circle centres, which onDraw
        // uses to clamp its touch position.
        if (indicatorView != null) {
            indicatorView.setMinX$miberen_core(startX);
            indicatorView.setMaxX$miberen_core(startX + segmentWidth * range);
        }
        laidOut = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = startX;
        for (int i = minValue; i <= maxValue; i++) {
            if (i > minValue) {
                // Joins the previous circle's right edge to this circle's left edge; skipped for
                // the first circle.
                canvas.drawLine(x - segmentWidth + thumbRadius, centerY, x - thumbRadius, centerY, activePaint);
            }

            final boolean active = i <= valueHigh && i >= valueLow;
            // The paint is shared by all circles, so its style is reset on every pass: filled for
            // active values, outline only otherwise.
            activePaint.setStyle(active ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);

            canvas.drawCircle(x, centerY, thumbRadius, activePaint);
            final Paint p = active ? labelPaint : inactiveLabelPaint;
            canvas.drawText(String.valueOf(i), x - 1f, centerY + p.descent() + 2f, p);

            x += segmentWidth;
        }

        // touching is only set on ACTION_MOVE, so a tap with no movement updates the value without
        // showing a tooltip.
        if (touching) {
            if (indicatorView != null) {
                String text = tooltip.text;
                if (text == null) {
                    text = "";
                }
                // Keeps the indicator between the first and last circle centres even when the
                // finger moves past the ends.
                indicatorView.touchX = Math.min(Math.max(indicatorView.minX, touchX), indicatorView.maxX);
                final Icon2 label = indicatorView.thumb;
                // Text is replaced only when it differs.
                if (label != null && !Objects2.equal(label.getText(), text)) {
                    label.setText(text);
                }
                indicatorView.touching = true;
                indicatorView.invalidate();
            } else {
                LabelRenderer.draw(tooltip, canvas, touchX, 0f, 8);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // viewHeight is assigned inside the expression, and centerY is half of it.
        centerY = (viewHeight = h) / 2f;
        updateLayout();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume the event.
        if (!isEnabled()) return false;

        touchX = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == SeekbarMode.LowAndHigh) {
                    // drag the low value if it is nearer to the touch than the high value
                    final int value = Math.max(Math.min(Math.round((touchX - startX) / segmentWidth) + minValue, maxValue), minValue);
                    final int distanceHigh = Math.abs(valueHigh - value);
                    final int distanceLow = Math.abs(valueLow - value);
                    // Ties go to the high thumb, because draggingLow is only set on a strictly
                    // smaller distance. When low and high are equal, a drag below that value
                    // switches to the low thumb in updateValueAt.
                    if (distanceLow < distanceHigh) {
                        draggingLow = true;
                    }
                }
                // The down event also sets the value, so a tap selects the touched segment
                // immediately.
                updateValueAt(touchX);
                break;
            case MotionEvent.ACTION_MOVE:
                updateValueAt(touchX);
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Applies the release position before the listener hears onRangeSelected.
                updateValueAt(touchX);
                touching = false;
                if (seekbarChangeListener != null) {
                    seekbarChangeListener.onRangeSelected();
                }
                if (indicatorView != null) {
                    indicatorView.touching = false;
                    indicatorView.invalidate();
                }
                if (mode == SeekbarMode.LowAndHigh) {
                    draggingLow = false;
                }
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        invalidate();
        return true;
    }

    /**
     * Based on the touch position - calculate the value.
     *
     * @param touchX The touch positions x-cord.
     */
    public final void updateValueAt(float touchX) {
        // Rounds to the nearest circle centre, then clamps to the range. Example: startX 70,
        // segmentWidth 40, touchX 125: (125 - 70) / 40 = 1.375, rounds to 1, plus minValue 1 gives
        // 2.
        final int value = Math.max(Math.min(Math.round((touchX - startX) / segmentWidth) + minValue, maxValue), minValue);
        switch (mode) {
            case High:
                // The listener hears only real changes, not every move event on the same segment.
                if (value != valueHigh) {
                    valueHigh = value;
                    tooltip.setText(String.valueOf(valueHigh));
                    if (seekbarChangeListener != null) {
                        seekbarChangeListener.onHighValueChanged(valueHigh);
                    }
                }
                break;
            case LowAndHigh:
                if (!draggingLow && value < valueLow && valueLow == valueHigh) {
                    // Both thumbs share a value, so a move below it belongs to the low thumb.
                    draggingLow = true;
                }
                if (draggingLow) {
                    // Low may not pass high; a drag beyond it is ignored and low stays at its last
                    // valid value. Example: low 3, high 5, drag to 7 leaves low at 3.
                    if (value <= valueHigh) {
                        valueLow = value;
                        tooltip.setText(String.valueOf(valueLow));
                        if (seekbarChangeListener != null) {
                            seekbarChangeListener.onLowValueChanged(valueLow);
                        }
                    }
                } else {
                    // Mirrors the low case: high may not drop below low.
                    if (value >= valueLow) {
                        valueHigh = value;
                        tooltip.setText(String.valueOf(valueHigh));
                        if (seekbarChangeListener != null) {
                            seekbarChangeListener.onHighValueChanged(valueHigh);
                        }
                    }
                }
                break;
            default:
                Unreachable.fail();
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Circles and connecting lines turn gray while disabled; label paints are unchanged.
        activePaint.setColor(enabled ? accentColor : Color.GRAY);
    }

    public final int getMinValue() {
        return minValue;
    }

    /**
     * Only valueLow is raised to the new minimum; valueHigh is left as it is.
     */
    public final void setMinValue(int minValue) {
        this.minValue = minValue;
        if (valueLow < minValue) {
            valueLow = minValue;
        }
        if (laidOut) {
            updateLayout();
        }
    }

    public final int getMaxValue() {
        return maxValue;
    }

    /**
     * Only valueHigh is lowered to the new maximum; valueLow is left as it is.
     */
    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (valueHigh > maxValue) {
            valueHigh = maxValue;
        }
        if (laidOut) {
            updateLayout();
        }
    }

    public final int getValueHigh() {
        return valueHigh;
    }

    /**
     * Stores the value without clamping, redrawing or notifying the listener.
     */
    public final void setValueHigh(int valueHigh) {
        this.valueHigh = valueHigh;
    }

    public final int getValueLow() {
        return valueLow;
    }

    public final void setValueLow(int valueLow) {
        this.valueLow = valueLow;
    }

    public final SeekbarMode getMode() {
        return mode;
    }

    /**
     * Does not reset valueLow or draggingLow when switching modes.
     */
    public final void setMode(SeekbarMode mode) {
        this.mode = mode;
    }

    public final RangeSeekListener getSeekbarChangeListener() {
        return seekbarChangeListener;
    }

    public final void setSeekbarChangeListener(RangeSeekListener seekbarChangeListener) {
        this.seekbarChangeListener = seekbarChangeListener;
    }

    public final SegmentsSeekbarTouchIndicatorView getIndicatorView() {
        return indicatorView;
    }

    /**
     * The indicator takes the accent colour here; its x bounds are set by the next updateLayout.
     */
    public final void setIndicatorView(SegmentsSeekbarTouchIndicatorView indicatorView) {
        if (indicatorView != null) {
            indicatorView.setColorControl$miberen_core(accentColor);
        }
        this.indicatorView = indicatorView;
    }
}
