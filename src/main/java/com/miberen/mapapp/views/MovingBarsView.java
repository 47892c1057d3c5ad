/*
 * Draws 24 blue bars, one per entry of values, rising from the bottom edge, with the first entry
 * rightmost and each later one further left. Heights scale so that maxValue fills the view height;
 * this class never sets maxValue itself.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import unnamed.PaintFactory;

public final class MovingBarsView extends View {

    public final byte barCount = 24;
    public final ArrayList<Integer> values = new ArrayList<>(barCount);
    public final float barGap;
    public final float minBarHeight;

    public MovingBarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barGap = getResources().getDimension(R.dimen.dp1);
        minBarHeight = getResources().getDimension(R.dimen.dp1);
        for (int i = 0; i < barCount; i++) {
            values.add(i, 0);
        }
        Paint p = PaintFactory.createPaint(true);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.BLUE);
        barPaint = p;
    }

    public float width;
    public float height;

    public float barWidth;

    /**
     * Returns the live list, not a copy, so edits show on the next draw.
     */
    public ArrayList<Integer> getValues$tilemapview() {
        return values;
    }

    public int getCurrentMax() {
        int max = 0;
        for (int i : values) {
            max = Math.max(i, max);
        }
        return max;
    }

    public final Paint barPaint;

    public int maxValue;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;

        float totalGapWidth = barGap * values.size();
        // One gap is reserved per bar: with w = 480 and a 2 px gap, each bar is (480 - 48) / 24 =
        // 18 px wide.
        barWidth = (w - totalGapWidth) / barCount;
    }

    @Override
    public void onDraw(Canvas canvas) {

        float barHeight;
        // With height 100 and maxValue 50, a value of 20 draws 40 px tall; a maxValue of 0 makes
        // each unit a full view height.
        float scale = maxValue > 0 ? (height / (float) maxValue) : height;
        float latestX = width - barGap;
        for (int i : values) {
            latestX -= barWidth + barGap;
            // Zero or negative values draw at minBarHeight.
            barHeight = (i > 0) ? scale * i : minBarHeight;
            canvas.drawRect(latestX, height - barHeight, (latestX + barWidth), height, barPaint);
        }
    }
}
