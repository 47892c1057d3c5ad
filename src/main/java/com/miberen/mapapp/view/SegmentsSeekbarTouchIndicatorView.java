/*
 * Draws a touch indicator strip for a segmented seekbar: an optional label along the bottom, then
 * either a vertical line with a circular thumb at touchX while touching is true, or a centred hint
 * otherwise. onSizeChanged builds the thumb and sets centerY and the horizontal range minX..maxX
 * from the new size, so the thumb can only appear after the first size change. The hint is centred
 * inside that range. touching and touchX are public fields read only while drawing, so a change to
 * them shows only after the view is redrawn.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.util.Objects;

import unnamed.GlobalState;
import unnamed.Icon2;
import unnamed.LabelRenderer;
import unnamed.PaintFactory;
import unnamed.ShapeType;
import unnamed.StringUtils;
import unnamed.ViewStyleables;

/**
 * A view which shows a 'thumb' with a line at the touch position, an optional label and a hint text.
 */
public final class SegmentsSeekbarTouchIndicatorView extends View {

    public final Context appContext;
    public String hintText;
    /**
     * Set after the hint's first draw; while it stays true, onDraw skips the hint even when not
     * touching.
     */
    public boolean hintDrawn;
    public int colorControl;
    public final Paint strokePaint;
    public final Paint hintPaint;
    /**
     * Chooses the branch in onDraw: line and thumb when true, hint otherwise.
     */
    public boolean touching;
    /**
     * Horizontal centre of the line and thumb in view pixels; nothing in this class clamps it to
     * minX..maxX.
     */
    public float touchX;
    public float centerY;
    /**
     * Null until the first onSizeChanged, which is why onDraw checks it before drawing.
     */
    public Icon2 thumb;
    public float minX;
    public float maxX;
    public final String emptyText;

    public String viewLabel;
    public float labelPaddingLeft;
    public final Paint labelPaint;

    public final void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public final String getHintText() {
        return hintText;
    }

    public final String getViewLabel() {
        return viewLabel;
    }

    public final void setViewLabel(String viewLabel) {
        this.viewLabel = viewLabel;
    }

    public final float getViewLabelPaddingLeft() {
        return labelPaddingLeft;
    }

    public final void setViewLabelPaddingLeft(float labelPaddingLeft) {
        this.labelPaddingLeft = labelPaddingLeft;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The thumb radius is a third of the height, so h = 60 gives radius 20 around centerY 30.
        final float radius = h / 3f;
        Icon2 icon2 = new Icon2(Objects.requireNonNull(getContext()), null, radius, appContext.getColor(R.color.listitem_bgcolor_daynight), colorControl, null, null, 224);
        icon2.padding = getResources().getDimension(R.dimen.dp6);
        String imageText = icon2.getText();
        if (imageText != null) icon2.setText(imageText);
        icon2.setShape(ShapeType.Circle);
        thumb = icon2;
        centerY = h / 2f;

        // minX and maxX are replaced on every size change, so the range follows the latest size.
        setMinX$miberen_core(radius);
        // With w = 300 and h = 60 the setters' own clamps agree with these values: minX = max(20,
        // 20) = 20 and maxX = min(300 - 20, 280) = 280, because getWidth and getHeight already
        // report the new size here.
        setMaxX$miberen_core(w - radius);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label's baseline sits on the bottom edge, so descenders fall below the view; a null
        // or blank label draws nothing.
        if (viewLabel != null && !StringUtils.isBlank(viewLabel)) canvas.drawText(viewLabel, labelPaddingLeft, getHeight(), labelPaint);

        if (touching) {
            // The line runs from the bottom edge up to the vertical middle, where the thumb is
            // then drawn over its top end.
            canvas.drawLine(touchX, canvas.getHeight(), touchX, centerY, strokePaint);

            // Translating to touchX, centerY lets the thumb be drawn at 0,0. restoreToCount in
            // finally undoes the translation even if drawing throws, so later drawing on this
            // canvas keeps the view's coordinates.
            final int sc = canvas.save();
            try {
                canvas.translate(touchX, centerY);
                if (thumb != null) LabelRenderer.draw(thumb, canvas, 0f, 0f, 14);
            } finally {
                canvas.restoreToCount(sc);
            }


        } else if (!hintDrawn && hintText != null) {
            if (!StringUtils.isBlank(hintText)) {
                // With minX 20 and maxX 280 the hint is centred at x = 150; the hint paint's
                // CENTER alignment puts the middle of the text there, with its baseline at
                // centerY.
                float centerX = minX + (maxX - minX) / 2f;
                canvas.drawText(hintText, centerX, centerY, hintPaint);
                hintDrawn = true;
            }
        }
    }

    public final int getColorControl$miberen_core() {
        return this.colorControl;
    }

    public final void setColorControl$miberen_core(int colorControl) {
        this.colorControl = colorControl;
    }

    public final float getMinX$miberen_core() {
        return this.minX;
    }

    public final void setMinX$miberen_core(float minX) {
        // Replaces the current value (it starts at 0), kept one thumb radius, a third of the
        // height, from the left edge: the seekbar's row and this view's own size both bound it.
        this.minX = Math.max(getHeight() / 3f, minX);
    }

    public final float getMaxX$miberen_core() {
        return this.maxX;
    }

    public final void setMaxX$miberen_core(float maxX) {
        // Replaces the current value, which starts at Float.MAX_VALUE, kept one thumb radius from
        // the right edge once the view has a size.
        this.maxX = getWidth() > 0 ? Math.min(getWidth() - getHeight() / 3f, maxX) : maxX;
    }

    /**
     * Builds the three paints and reads the optional attributes; the thumb stays null until the
     * first size change.
     */
    public SegmentsSeekbarTouchIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.colorControl = GlobalState.getColorControl(context);

        this.emptyText = "";
        // Set before any size change; the first setMaxX call replaces it.
        this.maxX = Float.MAX_VALUE;
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;

        Paint strokePaint = PaintFactory.createPaint(true);
        strokePaint.setStrokeWidth(this.getResources().getDimension(R.dimen.dp1));
        strokePaint.setColor(-16777216);
        strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint = strokePaint;

        Paint labelPaint = PaintFactory.createPaint(true);
        labelPaint.setColor(context.getColor(R.color.textColorSecondary_daynight));
        labelPaint.setTextSize(getResources().getDimension(R.dimen.sp15));
        labelPaint.setTextAlign(Paint.Align.LEFT);
        this.labelPaint = labelPaint;

        Paint hintPaint = PaintFactory.createPaint(true);
        hintPaint.setColor(context.getColor(R.color.textColorPrimary_daynight));
        hintPaint.setTypeface(Typeface.DEFAULT_BOLD);
        hintPaint.setTextSize(getResources().getDimension(R.dimen.sp16));
        hintPaint.setTextAlign(Paint.Align.CENTER);
        this.hintPaint = hintPaint;

        // Default left inset of the label, replaced by attribute index 2 when that attribute is
        // present.
        this.labelPaddingLeft = getResources().getDimension(R.dimen.dp3);
        if (attrs != null) {
            Context viewContext = this.getContext();
            // Indices 0, 1 and 2 of this styleable supply the hint text, the label and the label
            // padding. Each is read only if set, so absent ones keep the defaults above, and
            // recycle releases the array afterwards.
            TypedArray typedArray = viewContext.obtainStyledAttributes(attrs, ViewStyleables.SegmentsSeekbarTouchIndicatorView, 0, 0);

            if (typedArray.hasValue(0)) {
                hintText = typedArray.getString(0);
            }

            if (typedArray.hasValue(1)) {
                viewLabel = typedArray.getString(1);
            }

            if (typedArray.hasValue(2)) {
                labelPaddingLeft = typedArray.getDimension(2, labelPaddingLeft);
            }
            typedArray.recycle();
        }
    }
}
