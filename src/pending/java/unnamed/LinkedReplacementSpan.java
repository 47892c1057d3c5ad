/*
 * Replaces a text range either with a LinkDrawable or with the same text redrawn, optionally in
 * link colour with an underline. getSize and draw make the same choice through useDrawable.
 * getSize reports width and font metrics from the drawable's bounds or from the measured text,
 * while draw first pushes the measured width and text size into the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public final class LinkedReplacementSpan extends ReplacementSpan {
    public final LinkStyle linkStyle;
    public final LinkDrawable drawable;
    public final boolean underlined;

    public LinkedReplacementSpan(LinkStyle linkStyle, LinkDrawable drawable, boolean underlined) {
        this.linkStyle = linkStyle;
        this.drawable = drawable;
        this.underlined = underlined;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The width and size are pushed into the shared drawable on every draw, and refreshLayout
        // runs only when needsLayout is set.
        int textWidth = ArgUtils.measureWidth(canvas, text);
        float textSize = paint.getTextSize();
        LinkDrawable drawable = this.drawable;
        drawable.textWidth = textWidth;
        drawable.textSize = textSize;
        if (drawable.needsLayout) {
            drawable.refreshLayout();
        }
        if (drawable.useDrawable()) {
            // Shifts the drawable so that the bottom of its bounds sits on the line's bottom.
            int dy = bottom - drawable.getBounds().bottom;
            int saveCount = canvas.save();
            try {
                canvas.translate(x, dy);
                drawable.draw(canvas);
            } finally {
                canvas.restoreToCount(saveCount);
            }
        } else {
            // Centres the text between top and bottom. With top 0, bottom 40, ascent -30 and
            // descent 10, centerY is 20 and the baseline is (int)(20 + 10 + 0.5) = 30; the integer
            // halving drops the half pixel of an odd height.
            float centerY = (float)((bottom - top) / 2) + (float)top;
            float descent = paint.descent();
            float baseline = (int)(centerY - (paint.ascent() + descent) / 2.0f + 0.5f);
            if (this.underlined) {
                LinkStyle linkStyle = this.linkStyle;
                paint.setUnderlineText(linkStyle.underline);
                if (paint instanceof TextPaint) {
                    ((TextPaint)paint).setColor(((TextPaint)paint).linkColor);
                }
            }
            canvas.drawText(text, start, end, x, baseline, paint);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        LinkDrawable drawable = this.drawable;
        if (drawable.useDrawable()) {
            Rect bounds = drawable.getBounds();
            // The drawable sits fully above the baseline: ascent and top equal minus its bottom,
            // and descent and bottom are zero.
            if (fm != null) {
                fm.top = -bounds.bottom;
                fm.bottom = 0;
                fm.ascent = fm.top;
                fm.descent = 0;
            }
            return bounds.right;
        }
        // Applies the same link style as draw before measuring, so the width is taken with the
        // styled paint; adding 0.5 rounds to the nearest pixel.
        if (this.underlined) {
            LinkStyle linkStyle = this.linkStyle;
            paint.setUnderlineText(linkStyle.underline);
            if (paint instanceof TextPaint) {
                ((TextPaint)paint).setColor(((TextPaint)paint).linkColor);
            }
        }
        return (int)(paint.measureText(text, start, end) + 0.5f);
    }
}
