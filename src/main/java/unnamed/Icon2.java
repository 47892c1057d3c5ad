package unnamed;

import android.content.Context;
import android.graphics.Paint;

/**
 * A text label on a filled background, drawn by LabelRenderer at a point. The background is a
 * rounded box around the text, or a circle once setShape(ShapeType.Circle) is called. Without
 * alignments the label is centred on the point.
 */
public final class Icon2 {
    public String text;
    public final Paint textPaint;
    public final Paint backgroundPaint;
    public HorizontalAlign horizontalAlign;
    public HorizontalAlignment verticalAlign;
    public ShapeType shape;
    /** Space between the text and the edge of the background. */
    public float padding;
    /** Space between the point and the background. */
    public float margin;

    /**
     * @param defaults bit mask of the arguments left at their defaults (a null text reads as
     *                 empty, null alignments centre the label)
     */
    public Icon2(Context context, String text, float textSize, int textColor, int backgroundColor,
                 HorizontalAlign horizontalAlign, HorizontalAlignment verticalAlign, int defaults) {
        this.text = text;
        this.horizontalAlign = horizontalAlign;
        this.verticalAlign = verticalAlign;
        this.padding = textSize / 4f;
        textPaint = PaintFactory.createPaint(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint = PaintFactory.createPaint(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    /** A label with the given padding between text and background. */
    public Icon2(Context context, String text, float textSize, int textColor, int backgroundColor,
                 HorizontalAlign horizontalAlign, HorizontalAlignment verticalAlign, float padding) {
        this(context, text, textSize, textColor, backgroundColor, horizontalAlign, verticalAlign, 0);
        this.padding = padding;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setShape(ShapeType shape) {
        this.shape = shape;
    }
}
