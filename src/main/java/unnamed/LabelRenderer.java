package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws Icon2 labels.
 */
public final class LabelRenderer {
    private LabelRenderer() {
    }

    /**
     * Draws the label's background and text at (x, y), placed by the label's alignments.
     *
     * @param defaults bit mask of the arguments left at their defaults
     */
    public static void draw(Icon2 icon, Canvas canvas, float x, float y, int defaults) {
        String text = icon.text != null ? icon.text : "";
        Paint textPaint = icon.textPaint;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float width = textPaint.measureText(text) + 2 * icon.padding;
        float height = textHeight + 2 * icon.padding;
        if (icon.shape == ShapeType.Circle) {
            width = height = Math.max(width, height);
        }
        float cx = icon.horizontalAlign == HorizontalAlign.LEFT ? x - width / 2f - icon.margin
                : icon.horizontalAlign == HorizontalAlign.RIGHT ? x + width / 2f + icon.margin : x;
        float cy = icon.verticalAlign == HorizontalAlignment.BOTTOM ? y + height / 2f + icon.margin
                : icon.verticalAlign == HorizontalAlignment.TOP ? y - height / 2f - icon.margin : y;
        if (icon.shape == ShapeType.Circle) {
            canvas.drawCircle(cx, cy, width / 2f, icon.backgroundPaint);
        } else if (icon.shape != ShapeType.None) {
            RectF box = new RectF(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
            canvas.drawRoundRect(box, icon.padding, icon.padding, icon.backgroundPaint);
        }
        // baseline so that the text is centred vertically on cy
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
