/*
 * Draws centered bold text with a contrasting outline by painting the same string twice: first
 * with a stroke paint, then with a filled paint on top. The outline paint starts as a copy of the
 * text paint, so size, typeface and alignment match. After that, applyColor and applyTextSize must
 * be used to keep the two paints in step. drawTruncatedText can first shorten the string to
 * maxLength characters, ending it with an ellipsis.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.miberen.northamerica.free.R;

public final class OutlinedTextDrawer {

    /**
     * Filled paint for the glyph bodies: bold, centered, black until applyColor changes it.
     */
    public final Paint textPaint;
    public final Paint outlinePaint;
    /**
     * Smallest outline width, taken from the dp2 dimension; applyTextSize never sets a thinner
     * stroke than this.
     */
    public final float strokeWidth;

    /**
     * A value of -1 turns truncation off; any other value is a character limit that includes the
     * ellipsis.
     */
    public int maxLength = -1;

    public OutlinedTextDrawer(Context ctx) {
        Paint textPaint = PaintFactory.createPaint(true);

        textPaint.setTextSize(ctx.getResources().getDimension(R.dimen.dp16));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(0f);
        textPaint.setColor(Color.BLACK);

        this.textPaint = textPaint;
        strokeWidth = ctx.getResources().getDimension(R.dimen.dp2);

        // Copying the text paint carries over size, typeface and CENTER alignment, so both passes
        // of drawText place glyphs at the same spot.
        outlinePaint = new Paint(this.textPaint);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setColor(Color.WHITE);
    }

    public final void drawTruncatedText(Canvas canvas, String text, float posX, float posY) {
        String resultText = text;
        if (maxLength != -1 && text.length() > maxLength) {
            // prefer cutting at a space in the second half of the allowed length
            resultText = text.substring(0, maxLength - 1);
            // For maxLength 10 and "hello world again", the cut is "hello wor" and its last space
            // is at 5, which is at least 10/2, so "hello…" is drawn. With no such space, the
            // result is "hello wor…", 10 characters.
            int nearestSpaceIdx = resultText.lastIndexOf(' ');
            if (nearestSpaceIdx != -1 && nearestSpaceIdx >= (maxLength / 2)) {
                resultText = resultText.substring(0, nearestSpaceIdx) + '\u2026';
            } else {
                resultText = resultText + '\u2026';
            }
        }
        // The outline is drawn first so that the fill pass covers the inner half of the stroke,
        // leaving only a rim visible.
        canvas.drawText(resultText, posX, posY, outlinePaint);
        canvas.drawText(resultText, posX, posY, textPaint);
    }

    public final void applyColor(int color) {
        textPaint.setColor(color);
        // The outline color is no longer white here; it is derived from the fill color through
        // ColorTools.hsvToArgb.
        int outlineColor = ColorTools.hsvToArgb(color, 255);
        outlinePaint.setColor(outlineColor);
    }

    public final void applyTextSize(float ts) {
        textPaint.setTextSize(ts);
        Paint outlineTextPaint = outlinePaint;
        outlineTextPaint.setTextSize(ts);

        float outlineStrokeWidth = this.strokeWidth;
        // The stroke scales with text size but never drops below strokeWidth; for ts 40 the
        // candidate is 4, and the larger of 4 and strokeWidth is used.
        float minStrokeWidth = ts / 10F;
        float strokeWidth = Math.max(outlineStrokeWidth, minStrokeWidth);
        outlineTextPaint.setStrokeWidth(strokeWidth);
    }
}
