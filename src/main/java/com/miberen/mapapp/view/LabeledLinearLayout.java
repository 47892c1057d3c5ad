/*
 * Vertical LinearLayout that draws a rounded-corner border around its content, with an optional
 * label set into a gap in the top edge near the start. Changes to the label or text paint go
 * through setters that recompute the cached text width and half height. On each draw,
 * onDrawForeground rebuilds the border path from the current size and padding and writes the label
 * over the top edge, after the children are drawn. Line and text styles come from resources, with
 * fixed sizes in the layout editor.
 */
package com.miberen.mapapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.miberen.northamerica.free.R;

import unnamed.StringUtils;
import unnamed.ViewStyleables;

public final class LabeledLinearLayout extends LinearLayout {

    /**
     * Starts as an empty string and must not be null, since updateTextBounds and onDrawForeground
     * read its length.
     */
    public String label;
    public TextPaint textPaint;
    public final Paint linePaint;
    public float textWidth;
    public float textHalfHeight;
    public final float startPadding;
    public final float labelGap;

    /**
     * Reused across draws; it is reset and rebuilt each time instead of being allocated per frame.
     */
    public final Path borderPath;

    public LabeledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaint = new Paint();
        linePaint.setStrokeWidth(isInEditMode() ? 3.0f : getResources().getDimension(R.dimen.dp1));
        linePaint.setColor(context.getColor(R.color.jk_icon_fg_daynight));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeMiter(linePaint.getStrokeWidth());

        // Rounds the corners of the border path with a 3 dp radius.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(getResources().getDimension(R.dimen.dp3));
        linePaint.setPathEffect(cornerPathEffect);

        textPaint = new TextPaint();
        textPaint.setTextSize(isInEditMode() ? 16f : getResources().getDimension(R.dimen.sp12));
        textPaint.setColor(context.getColor(R.color.textColorSecondary_daynight));
        textPaint.setAntiAlias(true);

        borderPath = new Path();

        label = "";
        startPadding = getResources().getDimension(R.dimen.dp9);
        labelGap = getResources().getDimension(R.dimen.dp9);

        setOrientation(VERTICAL);
        // ViewGroups do not draw themselves by default; clearing this flag makes the framework run
        // this layout's own draw, and with it onDrawForeground for the border.
        setWillNotDraw(false);

        if (isInEditMode())
            setLabel("Label");

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.LABELED_LINEAR_LAYOUT, 0, 0);

            String label = a.getString(0);
            // A null or blank attribute keeps the empty default, so the border has no gap.
            if (label != null && !StringUtils.isBlank(label))
                setLabel(label);

            a.recycle();
        }
    }

    public final void updateTextBounds() {
        Rect bounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), bounds);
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

        // The border is inset by half of each padding, so it runs through the padding around the
        // children.
        final float left = getPaddingLeft() / 2f;
        final float top = getPaddingTop() / 2f;
        final float bottom = getHeight() - getPaddingBottom() / 2f;
        final float right = getWidth() - getPaddingRight() / 2f;

        // Any non-empty label opens a gap, even one made only of spaces.
        boolean haveLabel = label.length() > 0;
        float textStart = left;
        float textEnd = left;
        // Without a label, textEnd equals left, so the top edge closes fully; with 27 px paddings
        // and 100 px of text, the gap runs from left + 27 to left + 181.
        if (haveLabel) {
            textStart = left + startPadding + labelGap;
            textEnd = textStart + textWidth + startPadding;
        }

        Path p = borderPath;
        p.reset();
        // The path starts at the beginning of the gap and runs counter-clockwise around the box to
        // the end of the gap.
        p.moveTo( labelGap + left, top);    // top start
        p.lineTo(left, top);                // top left
        p.lineTo(left, bottom);             // bottom left
        p.lineTo(right, bottom);            // bottom right
        p.lineTo(right, top);               // top right
        p.lineTo(textEnd, top);             // top end

        canvas.drawPath(p, linePaint);

        if (haveLabel) {
            TextPaint tp = textPaint;
            // The baseline sits half the text height below the top edge, so the text is roughly
            // centred on it.
            canvas.drawText(label, textStart, top + textHalfHeight, tp);
        }

    }

    /**
     * Set the label.
     *
     * @param label The label to set.
     */
    public final void setLabel(String label) {
        // No redraw or layout is requested here; the new label appears on the next draw.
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
