/*
 * Replacement span that draws one two-character glyph from a shared char array in place of its
 * text, sized to match the surrounding font. getSize reads a stored height and width from a
 * metadata table, scales them to the paint's ascent-to-descent height, and caches the scale and
 * the scaled width. draw then fills any background colour across that width and draws the glyph
 * with the typeface held by the rasterizer's state. The width holds -1 until getSize has run.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class RasterSpan extends ReplacementSpan {
    /**
     * Reused across draws and created on first need, so styled text does not allocate a new paint
     * on every draw.
     */
    public TextPaint cachedPaint;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final Rasterizer rasterizer;
    /**
     * Ratio of the paint's font height to the stored glyph height, set by getSize.
     */
    public float scale;
    /**
     * Scaled glyph width in pixels, stored as a short; draw uses it as the width of the background
     * rectangle.
     */
    public short width;

    public RasterSpan(Rasterizer rasterizer) {
        this.scale = 1.0f;
        this.width = (short) -1;
        Preconditions.checkNotNull("rasterizer cannot be null", rasterizer);
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        boolean isSpanned = text instanceof Spanned;
        TextPaint textPaint = null;
        CharacterStyle[] spans = null;
        boolean useCachedPaint = false;
        if (isSpanned) {
            spans = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // The returned spans include this span itself, so a single entry equal to this means
            // there is no other styling and the given paint is used as it is.
            if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                useCachedPaint = true;
            }
        }
        if (useCachedPaint) {
            if (this.cachedPaint == null) {
                this.cachedPaint = new TextPaint();
            }
            TextPaint cached = this.cachedPaint;
            cached.set(paint);
            int length = spans.length;
            for (int index = 0; index < length; index++) {
                CharacterStyle characterStyle = spans[index];
                // Only draw-state styles such as colours are applied; metric-affecting spans, this
                // one included, are skipped because the size is already fixed by getSize.
                if (!(characterStyle instanceof MetricAffectingSpan)) {
                    characterStyle.updateDrawState(cached);
                }
            }
            textPaint = cached;
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        Paint drawPaint = textPaint;
        // A non-zero bgColor is painted as a filled rectangle across the span. The paint's colour
        // and style are then put back, because the paint may be the caller's own.
        if (!(textPaint == null || textPaint.bgColor == 0)) {
            float right = this.width + x;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        RenderStats.get().getClass();
        int baseline = y;
        if (drawPaint == null) {
            drawPaint = paint;
        }
        Rasterizer rasterizer = this.rasterizer;
        GeoAppController geoAppController = rasterizer.state;
        Typeface typeface = (Typeface) geoAppController.quaternary;
        Typeface previousTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // Draws two chars starting at index times two, so each glyph takes a fixed pair of slots;
        // index 3 gives offset 6, which draws chars 6 and 7.
        canvas.drawText((char[]) geoAppController.secondary, rasterizer.index << 1, 2, x, baseline, drawPaint);
        // Restores the typeface so the paint is left as it was before the draw.
        drawPaint.setTypeface(previousTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        // Height is the absolute distance from ascent to descent.
        float height = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        Rasterizer rasterizer = this.rasterizer;
        MetadataTable table = rasterizer.table();
        int heightOffset = table.fieldOffset(14);
        // Example: ascent -40 and descent 10 give a height of 50; with a stored height of 100 at
        // field 14, the scale becomes 0.5.
        this.scale = height / (heightOffset != 0 ? ((ByteBuffer) table.buffer).getShort(heightOffset + table.position) : (short) 0);
        MetadataTable table2 = rasterizer.table();
        int heightOffset2 = table2.fieldOffset(14);
        if (heightOffset2 != 0) {
            ((ByteBuffer) table2.buffer).getShort(heightOffset2 + table2.position);
        }
        MetadataTable table3 = rasterizer.table();
        int widthOffset = table3.fieldOffset(12);
        // Continuing the example, a stored width of 120 at field 12 gives a width of 60; the
        // product is truncated to an int and then to a short.
        this.width = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) table3.buffer).getShort(widthOffset + table3.position) : (short) 0) * this.scale);
        // Copying the paint's own metrics keeps this span from changing the line's ascent,
        // descent, top or bottom.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return this.width;
    }
}
