/*
 * Draws a round compass button: a filled and outlined disc, a two-tone needle turned by the
 * heading offset, a white hub, and, in north-up mode, a lettered bubble on top. onSizeChanged
 * derives the centre, radius, icon unit and text size from the view size and rebuilds both needle
 * paths, which onDraw then reuses on every frame. setHeading and setNorthUpMode only change the
 * rotation state and schedule a redraw. setSize changes the layout size, so a later onSizeChanged
 * pass rebuilds the geometry.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.miberen.northamerica.free.R;

import unnamed.ButtonSize;
import unnamed.PaintFactory;

/**
 * Round button that draws a compass needle rotated by the current heading,
 * or an "N" marker while in north-up mode.
 */
public final class NorthUpButton extends View {

    public NorthUpButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        bgColor = context.getColor(R.color.jk_icon_bg_daynight_transparent);
        bgOutlineColor = context.getColor(R.color.jk_icon_bg_daynight_transparent_outline);

        northPointColor = 0xffcc3333;
        southPointColor = 0xff990000;
        northPointColorBack = 0xffcccccc;
        southPointColorBack = 0xfff0f0f0;

        // The size starts as Normal, so a later setSize(Normal) returns early and does nothing.
        size = ButtonSize.Normal;

        arrowPaint = PaintFactory.createPaint(true);
        arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // circlePaint is shared by the background, the hub and the N bubble; its stroke width
        // matters only in the outline passes, where onDraw switches it to STROKE.
        circlePaint.setStrokeWidth(getResources().getDimension(R.dimen.dip1));

        textPaint = PaintFactory.createPaint(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);

        northPath = new Path();
        southPath = new Path();

        setContentDescription(context.getString(R.string.prefs_key_map_orientation));
    }

    public final Path northPath;
    public final Path southPath;

    public final Paint textPaint;
    public final Paint circlePaint;
    public final Paint arrowPaint;
    public ButtonSize size;

    public final int bgColor;
    public final int bgOutlineColor;
    public final int northPointColor;
    public final int southPointColor;
    public final int northPointColorBack;
    public final int southPointColorBack;

    public float centerX;
    public float centerY;
    public float radius;

    public float iconSize;
    public boolean northUp;
    /**
     * Rotation in degrees applied to the needle; it stays 0 in north-up mode because setHeading
     * ignores updates then.
     */
    public float headingOffset;

    public final ButtonSize getSize() {
        return size;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final Path bp = southPath;
        final Path wp = northPath;
        final Paint paint = this.arrowPaint;
        final Paint p = this.circlePaint;

        p.setStyle(Paint.Style.FILL);
        p.setColor(bgColor);
        canvas.drawCircle(centerX, centerY, radius, p);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(bgOutlineColor);
        canvas.drawCircle(centerX, centerY, radius, p);

        // Saving here and restoring in finally keeps the heading rotation and the extra 180 degree
        // turn out of the hub and bubble drawn afterwards.
        final int saveCount = canvas.save();
        try {
            float rot = northUp ? 0f : headingOffset;
            if (rot != 0f) {
                canvas.rotate(rot, centerX, centerY);
            }

            // The two paths form the upward tip, left half in the north color and right half in
            // the south color; turning the canvas 180 degrees about the centre reuses the same
            // paths for the downward tail in the lighter back colors.
            paint.setColor(northPointColor);
            canvas.drawPath(wp, paint);
            paint.setColor(southPointColor);
            canvas.drawPath(bp, paint);
            canvas.rotate(180, centerX, centerY);
            paint.setColor(northPointColorBack);
            canvas.drawPath(wp, paint);
            paint.setColor(southPointColorBack);
            canvas.drawPath(bp, paint);
        } finally {
            canvas.restoreToCount(saveCount);
        }

        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.WHITE);
        // The hub radius is a quarter of the icon unit, e.g. 5 px for a 160 px view.
        canvas.drawCircle(centerX, centerY, iconSize / 4f, p);

        if (northUp) {
            final Paint tp = this.textPaint;
            // For a 160 px view the text size is 52.8, so the bubble radius is about 34.8 px and
            // it covers the needle centre.
            final float bubbleSize = tp.getTextSize() * 0.66f;

            p.setStyle(Paint.Style.FILL);
            p.setColor(southPointColorBack);
            canvas.drawCircle(centerX, centerY, bubbleSize, p);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(bgOutlineColor);
            canvas.drawCircle(centerX, centerY, bubbleSize, p);
            // CENTER alignment centres the letter horizontally; moving the baseline down by a
            // third of the text size roughly centres it vertically.
            canvas.drawText("N", centerX, centerY + tp.getTextSize() * 0.33f, tp);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example for a 160 by 160 view: centre (80, 80), radius 80 and icon unit 20, so each path
        // is a triangle from the centre, 20 px sideways and up to the tip at y = 10. The radius
        // uses the smaller half so that the disc fits views that are not square.
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.min(centerX, centerY);
        iconSize = Math.min(w, h) / 8f;

        final Path bp = northPath;
        bp.reset();
        bp.moveTo(centerX, centerY);
        bp.lineTo(centerX - iconSize, centerY);
        bp.lineTo(centerX, centerY - (3.5f * iconSize));
        bp.lineTo(centerX, centerY);
        bp.close();

        final Path wp = southPath;
        wp.reset();
        wp.moveTo(centerX, centerY);
        wp.lineTo(centerX + iconSize, centerY);
        wp.lineTo(centerX, centerY - (3.5f * iconSize));
        wp.lineTo(centerX, centerY);
        wp.close();

        textPaint.setTextSize(radius * 0.66f);
    }

    // ------------------------------------
    // API
    // ------------------------------------

    public final void setHeading(float heading) {
        if (!northUp) {
            // Java's % keeps the sign, so a heading of 450 gives -90 and a heading of -30 gives
            // 30; the negation turns the needle against the heading. postInvalidate lets this be
            // called from any thread.
            headingOffset = -(heading % 360f);
            postInvalidate();
        }
    }

    public final void setNorthUpMode(boolean northUp) {
        if (northUp != this.northUp) {
            this.northUp = northUp;
            if (northUp) {
                // Because the offset is zeroed on entry, the needle stays upright after north-up
                // mode ends, until the next setHeading.
                headingOffset = 0f;
            }
            postInvalidate();
        }
    }

    public final void setSize(ButtonSize size) {
        if (size == this.size) {
            return;
        }
        final Resources r = getResources();

        // Requires layout params and a ViewGroup parent. The new size reaches onSizeChanged after
        // the parent's layout pass, and that call rebuilds the paths.
        final int newSize = size == ButtonSize.Large
                ? r.getDimensionPixelSize(R.dimen.northup_button_size_large)
                : r.getDimensionPixelSize(R.dimen.northup_button_size);
        getLayoutParams().width = newSize;
        getLayoutParams().height = newSize;
        this.size = size;
        ((ViewGroup) getParent()).requestLayout();
    }
}
