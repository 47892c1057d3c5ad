/*
 * Draws a horizontal divider through the vertical middle of the view, with an optional label set
 * into the line near its start. setLabel and setPaintText store the new value and recompute the
 * cached text width and half height, and onSizeChanged fixes the line's y position.
 * onDrawForeground combines these values: it draws one full line when the label is blank, and
 * otherwise a short lead-in, the text and the rest of the line. Colours, widths and sizes come
 * from resources, with fixed sizes in the layout editor.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.northamerica.free.R;

import unnamed.StringUtils;
import unnamed.ViewStyleables;

/**
 * A divider line with an optional label.
 *
 */
public final class LabeledDivider extends View {

    /**
     * Starts as an empty string and must not be null, since updateTextBounds reads its length.
     */
    public String label;
    public TextPaint textPaint;
    public final Paint linePaint;
    /**
     * Cached from the text bounds by updateTextBounds, so onDrawForeground does not measure on
     * every frame.
     */
    public float textWidth;
    public float textHalfHeight;
    /**
     * Space between the end of the lead-in line and the text, and again between the text and the
     * trailing line.
     */
    public final float startPadding;
    /**
     * Length of the lead-in line before the label.
     */
    public final float labelGap;
    public float lineY;

    public LabeledDivider(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaint = new Paint();
        linePaint.setStrokeWidth(isInEditMode() ? 3.0f : getResources().getDimension(R.dimen.dp1));
        linePaint.setColor(context.getColor(R.color.card_outline_color_daynight));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeMiter(linePaint.getStrokeWidth());

        CornerPathEffect cornerPathEffect = new CornerPathEffect(getResources().getDimension(R.dimen.dp3));
        linePaint.setPathEffect(cornerPathEffect);

        textPaint = new TextPaint();
        textPaint.setTextSize(isInEditMode() ? 16f : getResources().getDimension(R.dimen.sp12));
        textPaint.setColor(context.getColor(R.color.textColorSecondary_daynight));
        textPaint.setAntiAlias(true);

        label = "";
        startPadding = getResources().getDimension(R.dimen.dp9);
        labelGap = getResources().getDimension(R.dimen.dp9);

        // Set before the attributes are read, so a label from XML replaces the editor placeholder.
        if (isInEditMode())
            setLabel("Label");

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.LABELED_DIVIDER, 0, 0);

            String label = a.getString(0);
            // A null or blank attribute keeps the empty default, so the divider draws as one
            // unbroken line.
            if (label != null && !StringUtils.isBlank(label))
                setLabel(label);

            a.recycle();
        }
    }

    public final void updateTextBounds() {
        Rect bounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), bounds);
        // Half the tight text bounds height; adding it to the line's y lowers the baseline so the
        // glyphs sit roughly centred on the line.
        textHalfHeight = bounds.height() / 2f;
        textWidth = bounds.width();
    }

    public final String getLabel() {
        return label;
    }

    public final TextPaint getPaintText() {
        return textPaint;
    }

    @Override
    public final void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);

        final float width = getWidth();

        // Only half of each horizontal padding is used as the inset.
        final float left = getPaddingLeft() / 2f;
        final float right = width - getPaddingRight() / 2f;

        Paint p = linePaint;
        if (!StringUtils.isBlank(label)) {
            // With 27 px for both startPadding and labelGap, left at 0 and 100 px of text, the
            // lead-in runs from 0 to 27, the text starts at 54 and the trailing line runs from 181
            // to the right edge.
            float textStart = left + startPadding + labelGap;
            float textEnd = textStart + textWidth + startPadding;
            //left start line
            canvas.drawLine(left, lineY, left + labelGap, lineY, p);

            // right end line
            canvas.drawLine(textEnd, lineY, right, lineY, p);

            TextPaint tp = textPaint;
            canvas.drawText(label, textStart, lineY + textHalfHeight, tp);
        } else {
            canvas.drawLine(left, lineY, right, lineY, p);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Recomputed on every size change; before the first change, lineY is 0.
        lineY = h / 2f;
    }

    /**
     * Set the label.
     *
     * @param label The label to set.
     */
    public final void setLabel(String label) {
        // Bounds are recomputed but no redraw is requested, so a label set after display appears
        // on the next draw.
        this.label = label;
        updateTextBounds();
    }

    /**
     * Set the paint used for the label text.
     *
     * @param paint The paint to set.
     */
    public final void setPaintText(TextPaint paint) {
        this.textPaint = paint;
        updateTextBounds();
    }
}
