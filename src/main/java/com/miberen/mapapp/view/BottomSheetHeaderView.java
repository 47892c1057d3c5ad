/*
 * Draws one line of header text centred in the view, with a pair of parallel horizontal strokes on
 * each side that stop a fixed gap short of the text. The instance initializer builds the paints
 * and dimensions, and the constructor can then override the text, its colour and size, and the
 * line colour from XML attributes. onMeasure and onDraw both measure the current text into the
 * shared textBounds rect, so the line lengths and the fitted height follow whatever text was set
 * last.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

import unnamed.MathUtils;
import unnamed.ViewStyleables;
import unnamed.PaintFactory;

/**
 * Simple header with line - text - line
 */
public final class BottomSheetHeaderView extends View {

    /**
     * Centre-aligned bold text paint, so the x passed to drawText is the middle of the text rather
     * than its start.
     */
    public final Paint headerPaint;
    public final Paint linePaint;

    /**
     * Shared by onMeasure and onDraw for the measured text bounds; each call overwrites it.
     */
    public final Rect textBounds = new Rect();

    /**
     * Empty space between each end of the text and the nearest line end.
     */
    public final float lineGap;
    /**
     * Vertical distance between the two parallel strokes on each side.
     */
    public final float lineOffset;

    public String headerText;


    {
        // Runs after the View superclass constructor and before either constructor body, so
        // getResources() already works here and the paints exist when the attribute block
        // overrides them.
        headerPaint = PaintFactory.createPaint(true);
        headerPaint.setTextSize(getResources().getDimension(R.dimen.sp16));
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setColor(Color.WHITE);
        headerPaint.setTypeface(Typeface.DEFAULT_BOLD);

        linePaint = PaintFactory.createPaint(true);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);

        lineGap = getResources().getDimension(R.dimen.dp16);
        lineOffset = getResources().getDimension(R.dimen.dp3);
    }

    public BottomSheetHeaderView(Context context) {
        this(context, null);
    }

    public BottomSheetHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Attribute indexes: 4 is the text, 1 the text colour, 2 the text size and 0 the line
            // colour; a missing attribute keeps the default set in the initializer.
            TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.BOTTOM_SHEET_HEADER_VIEW, 0, 0);

            if (a.hasValue(4))
                setHeaderText(a.getString(4));

            if (a.hasValue(1))
                headerPaint.setColor(a.getColor(1, Color.WHITE));

            if (a.hasValue(2))
                headerPaint.setTextSize(a.getDimension(2, headerPaint.getTextSize()));

            if (a.hasValue(0))
                linePaint.setColor(a.getColor(0, Color.WHITE));

            a.recycle();
        }
    }

    public final String getHeaderText() {
        return headerText;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        final float left = getPaddingLeft();
        final float top = getPaddingTop();
        final float bottom = height - getPaddingBottom();
        final float right = width - getPaddingRight();

        // Centre of the padded content box; the strokes are drawn at centerY and at centerY -
        // lineOffset.
        float centerX = ((right - left) / 2f) + left;
        float centerY = top + ((bottom - top) / 2f);

        Paint paint = headerPaint;
        // A null header is measured and drawn as an empty string, which gives zero-width bounds,
        // so the two stroke pairs end 2 * lineGap apart around the centre.
        paint.getTextBounds(headerText != null ? headerText : "", 0, headerText != null ? headerText.length() : 0, textBounds);
        // The baseline uses the full view height rather than the padded centre, pushed down by the
        // font descent.
        canvas.drawText(headerText != null ? headerText : "", centerX, (height / 2f) + paint.descent(), paint);

        Paint linePaint = this.linePaint;
        //left line
        float leftLineEnd = centerX - textBounds.width() / 2.0f - lineGap;
        // For a 400 px wide view with no padding, a centre of 200, 100 px wide text and a 16 px
        // gap, the left strokes run from 0 to 134 and the right strokes from 266 to 400.
        canvas.drawLine(left, centerY - lineOffset, leftLineEnd, centerY - lineOffset, linePaint);
        canvas.drawLine(left, centerY, leftLineEnd, centerY, linePaint);
        // right line
        float rightLineStart = centerX + textBounds.width() / 2f + lineGap;
        canvas.drawLine(rightLineStart, centerY - lineOffset, right, centerY - lineOffset, linePaint);
        canvas.drawLine(rightLineStart, centerY, right, centerY, linePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        final int wContent = MeasureSpec.getSize(widthMeasureSpec);
        final int hContent = MeasureSpec.getSize(heightMeasureSpec);

        final Paint p = headerPaint;
        p.getTextBounds(headerText != null ? headerText : "", 0, headerText != null ? headerText.length() : 0, textBounds);

        // Only a fixed width combined with an at-most height is shrunk to fit. The height becomes
        // the larger of the text bounds height and the text size, plus vertical padding; for
        // example, a 48 px text size, 35 px bounds and 8 px padding on each side give 64. If that
        // is not below the offered limit, or for any other mode pair, the superclass measures
        // instead.
        if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.AT_MOST) {
            int h = unnamed.MathUtils.toInt(Math.max((double) textBounds.height(), (double) p.getTextSize()) + getPaddingTop() + getPaddingBottom());
            if (h < hContent) {
                setMeasuredDimension(wContent, h);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Set the text to draw.
     *
     * @param text The text to draw.
     */
    public final void setHeaderText(String text) {
        headerText = text;
        // Only a redraw is requested, not a new layout, so the height chosen in onMeasure stays
        // until the next measure pass.
        postInvalidate();
    }
}
