/*
 * Full-size slider that fills a track in proportion to a value fraction held by a
 * SliderValueMapper, and prints a label and the mapper's value text over it. Touches go from
 * onTouchEvent to updateFromTouch, which turns the pointer position into a fraction, hands it to
 * the mapper and requests a redraw; onDraw then reads the fraction and text back from the mapper.
 * onSizeChanged supplies the width, height and centres that both paths use. Without a mapper the
 * view paints only its background and ignores positions. Horizontal mode fills left to right;
 * vertical mode rotates the canvas so the same drawing fills bottom to top.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miberen.northamerica.free.R;

import unnamed.PaintFactory;
import unnamed.StringUtils;
import unnamed.SliderValueMapper;
import unnamed.ViewStyleables;

public final class WideSeekbar extends View {

    public final int backgroundColor;
    /**
     * width, height and the two centres are set by onSizeChanged and are zero before the first
     * layout.
     */
    public float width;
    public float height;
    public float centerY;
    public String label;
    public final Paint trackPaint;
    public final RectF trackRect;
    public float centerX;
    public final Paint valuePaint;
    public final float padding;
    public final int onSecondaryColor;
    public final int textColor;
    public final Paint labelPaint;
    /**
     * True by default; a true value for the XML flag at index 1 turns it off.
     */
    public boolean horizontal;
    /**
     * True from ACTION_DOWN until ACTION_UP; while set, the parent is asked not to take over the
     * gesture.
     */
    public boolean touching;
    /**
     * Holds the current value; while it is null, touches change nothing and only the background is
     * drawn.
     */
    public SliderValueMapper valueMapper;

    public final void updateFromTouch(MotionEvent event, boolean fromUser) {
        // Horizontally x is divided by the width; vertically y is flipped so the bottom is 0 and
        // the top is 1. With width 400 and x = 100 the fraction is 0.25; with height 200 and y =
        // 50 it is 1 - 0.25 = 0.75. Nothing here clamps the result, so a pointer outside the view
        // passes values below 0 or above 1 to the mapper.
        float fraction = horizontal ? event.getX() / width : 1f - event.getY() / height;
        SliderValueMapper mapper = valueMapper;
        if (mapper != null) {
            // fromUser is true for moves and false for the final lift, as onTouchEvent passes it.
            mapper.setFraction(fraction, fromUser);
            invalidate();
        }
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final SliderValueMapper getValueMapper() {
        return valueMapper;
    }

    public final void setValueMapper(SliderValueMapper valueMapper) {
        this.valueMapper = valueMapper;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);

        SliderValueMapper mapper = valueMapper;
        if (mapper == null)  return;

        Paint trackPaint = this.trackPaint;
        RectF trackRect = this.trackRect;
        Paint labelPaint = this.labelPaint;
        Paint valuePaint = this.valuePaint;
        float padding = this.padding;
        int textColor = this.textColor;

        if (this.horizontal) {
            // The fill spans from the left edge to width × fraction, for example 400 × 0.25 = 100
            // px, over the full height.
            trackRect.set(0f, 0f, width * mapper.getFraction(), height);
            canvas.drawRect(trackRect, trackPaint);

            String label = this.label;
            // Subtracting half of descent + ascent centres the text on centerY: with ascent -12
            // and descent 3 the baseline lands at centerY + 4.5.
            float labelY = centerY - (labelPaint.descent() + labelPaint.ascent()) / 2f;

            if (label != null) {
                // The text is drawn twice, first in textColor everywhere, then in onSecondaryColor
                // clipped to the filled track, so the part lying on the fill changes color at the
                // fill's edge. The color is set before each draw because one paint serves both
                // passes.
                labelPaint.setColor(textColor);
                canvas.drawText(label, padding, labelY, labelPaint);
                int labelSaveCount = canvas.save();
                canvas.clipRect(trackRect);

                try {
                    labelPaint.setColor(onSecondaryColor);
                    canvas.drawText(label, padding, labelY, labelPaint);
                } finally {
                    canvas.restoreToCount(labelSaveCount);
                }

            }

            String sval = mapper.getLabelText();
            float valueY = centerY - (valuePaint.descent() + valuePaint.ascent()) / 2f;
            valuePaint.setColor(textColor);

            // valuePaint is right-aligned, so the value ends padding pixels before the right edge,
            // opposite the label that starts padding pixels from the left.
            canvas.drawText(sval, width - padding, valueY, valuePaint);
            int valueSaveCount = canvas.save();
            canvas.clipRect(trackRect);

            try {
                valuePaint.setColor(onSecondaryColor);
                canvas.drawText(sval, width - padding, valueY, valuePaint);
            } finally {
                canvas.restoreToCount(valueSaveCount);
            }

        } else {

            mapper.getFraction();
            float fval = mapper.getFraction();
            float barH = height * fval;

            // Start vertical Logic
            canvas.save();
            // After translating to the bottom centre and rotating by -90 degrees, local x runs
            // upward from the bottom edge and local y runs rightward from the centre line, so the
            // horizontal logic becomes a bottom-up fill.
            canvas.translate(centerX, height);
            canvas.rotate(-90f);

            // x from 0 to barH fills upward by height × fraction. y from -centerX to width starts
            // at the left edge and reaches past the right edge, covering the whole width.
            trackRect.set(0f, -centerX, barH, width);
            canvas.drawRect(trackRect, trackPaint);

            String label = this.label;
            float labelDescent = labelPaint.descent();
            float labelY = (labelDescent + labelPaint.ascent()) / 2f;

            if (label != null) {
                labelPaint.setColor(textColor);
                // Negating the centring offset puts the middle of the text on the vertical centre
                // line; the text reads upward, starting padding pixels above the bottom.
                canvas.drawText(label, padding, -labelY, labelPaint);
                int labelSaveCount = canvas.save();
                canvas.clipRect(trackRect);

                try {
                    labelPaint.setColor(onSecondaryColor);
                    canvas.drawText(label, padding, -labelY, labelPaint);
                } finally {
                    canvas.restoreToCount(labelSaveCount);
                }
            }

            String sval = mapper.getLabelText();
            float valueDescent = valuePaint.descent();
            // This offset is worked out the same way as the label's centring offset above.
            float valueY = (valueDescent + valuePaint.ascent()) / 2f;
            valuePaint.setColor(textColor);

            // Uses height because local x now runs along the view's height, so the right-aligned
            // value ends padding pixels below the top.
            canvas.drawText(sval, this.height - this.padding, -valueY, valuePaint);
            // This save pairs with the restore after the second draw, which drops the clip but
            // keeps the rotation until the outer restore.
            canvas.save();
            canvas.clipRect(trackRect);
            valuePaint.setColor(onSecondaryColor);
            canvas.drawText(sval, height - padding, -valueY, valuePaint);
            canvas.restore();

            // end vertical logic

            canvas.restore();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        centerY = h / 2f;
        centerX = w / 2f;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Checked before the switch, so the request starts with the first event after ACTION_DOWN
        // rather than with the down event itself.
        if (touching) getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getAction()) {
            // Claiming the down event is what lets the view receive later moves and the lift; the
            // down itself leaves the value unchanged.
            case MotionEvent.ACTION_DOWN:
                touching = true;
                return true;
            case MotionEvent.ACTION_UP:
                // Only a gesture that began here updates the value on lift; any other lift is
                // declined.
                if (touching) {
                    updateFromTouch(event, false);
                    touching = false;
                    return true;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    updateFromTouch(event, true);
                }
                // Moves that did not follow a down here are declined.
                return touching;
        }
        // Other actions return false and leave touching as it is.
        return false;

    }

    /**
     * Resolves the colors and paints once; the label and value colors set here are overwritten on
     * each draw.
     */
    public WideSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundColor = context.getColor(R.color.jk_icon_bg_daynight);
        int trackColor = context.getColor(R.color.theme_color_secondary);
        onSecondaryColor = context.getColor(R.color.theme_color_on_secondary);
        textColor = context.getColor(R.color.textColorPrimary_daynight);
        horizontal = true;

        Paint trackPaint = PaintFactory.createPaint(true);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(trackColor);
        this.trackPaint = trackPaint;

        Paint labelPaint = PaintFactory.createPaint(true);
        labelPaint.setTextSize(getResources().getDimension(R.dimen.sp12));
        labelPaint.setColor(onSecondaryColor);
        this.labelPaint = labelPaint;

        Paint valuePaint = PaintFactory.createPaint(true);
        valuePaint.setTextSize(getResources().getDimension(R.dimen.sp12));
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setColor(textColor);
        this.valuePaint = valuePaint;

        trackRect = new RectF();
        this.padding = getResources().getDimension(R.dimen.dp16);

        if (attrs != null) {
            Context viewContext = this.getContext();
            TypedArray typedArray = viewContext.obtainStyledAttributes(attrs, ViewStyleables.WideSeekbar, 0, 0);

            // A null or blank label leaves the field null, so no label is drawn.
            String label = typedArray.getString(0);
            if (label != null && !StringUtils.isBlank(label)) {
                this.label = label;
            }

            // Attribute index 1 defaults to false, so the view stays horizontal unless that flag
            // is set to true.
            horizontal = !typedArray.getBoolean(1, false);
            typedArray.recycle();
        }
        setClickable(true);
    }
}
