package unnamed;

import android.graphics.Paint;

/**
 * Pairs a Paint with the style it was built for; the style is how AxisView aggregates the values
 * of one pixel column.
 */
public final class PaintPair {
    public final AggregateMode style;
    public final Paint paint;

    public PaintPair(AggregateMode style, Paint paint) {
        super();

        this.style = style;
        this.paint = paint;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final AggregateMode getStyle() {
        return style;
    }
}
