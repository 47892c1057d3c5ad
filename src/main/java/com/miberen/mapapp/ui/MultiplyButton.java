/*
 * Draws a round, floating-action-button-like button whose filled circle fills the smaller half of
 * the view, with the current factor centered as text such as "4x". setMultiplyFactor accepts 1 to
 * 64 and stores 2 raised to MathUtils.log2Int of the factor, keeping that exponent too. Clicks go
 * to a ClickDispatcher built with this view.
 */
package com.miberen.mapapp.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

import unnamed.MathUtils;
import unnamed.ClickDispatcher;
import unnamed.FactorChangedListener;
import unnamed.PaintFactory;
import unnamed.ErrorReporter;

/**
 * FAB like
 */
public final class MultiplyButton extends View {
    public float centerX;
    public float centerY;
    public float circleRadius;

    /**
     * exponent and multiplyFactor are always changed together in setMultiplyFactor; the factor
     * starts at 1.
     */
    public int exponent;
    public int multiplyFactor;

    public final byte maxFactor;
    public final Rect textBounds;

    public final Paint textPaint;
    public final Paint circlePaint;
    public FactorChangedListener factorChangedListener;

    public MultiplyButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        maxFactor = 64;
        multiplyFactor = 1;
        textBounds = new Rect();

        Resources res = context.getResources();
        Paint p = PaintFactory.createPaint(true);
        p.setTextSize(res.getDimension(R.dimen.sp12));
        p.setTextAlign(Paint.Align.CENTER);
        textPaint = p;

        p = new Paint();
        p.setAntiAlias(true);
        p.setColor(-855638017);
        p.setStyle(Paint.Style.FILL);
        circlePaint = p;

        setOnClickListener(new ClickDispatcher(this, (byte) 19));
    }

    public final FactorChangedListener getFactorChangedListener() {
        return factorChangedListener;
    }

    public final int getMultiplyFactor() {
        return multiplyFactor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The canvas is moved to the center so the circle and text can be drawn at the origin,
        // then restored.
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.drawCircle(0f, 0f, circleRadius, circlePaint);
        String label = multiplyFactor + "x";
        int length = label.length();
        Paint paint = textPaint;
        Rect bounds = textBounds;
        paint.getTextBounds(label, 0, length, bounds);
        float textX = 0.0F;
        // Negating the vertical center of the text bounds centers the glyphs on the origin; for
        // bounds from -20 to 0, textY is 10.
        float textY = -bounds.exactCenterY();
        canvas.drawText(label, textX, textY, paint);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = (float) w / 2f;
        centerY = (float) h / 2f;
        // Using the smaller half-dimension keeps the circle inside a non-square view.
        circleRadius = Math.min(centerX, centerY);
    }

    public final void setFactorChangedListener(FactorChangedListener listener) {
        factorChangedListener = listener;
    }

    public final void setMultiplyFactor(int factor) {
        // An out-of-range value is reported through ErrorReporter, and the factor and exponent
        // stay unchanged.
        if (factor >= 1 && factor <= maxFactor) {
            exponent = MathUtils.log2Int(factor);
            multiplyFactor = (int) Math.pow(2.0, exponent);
        } else {
            ErrorReporter.report("factor is out of range!");
        }
    }
}
