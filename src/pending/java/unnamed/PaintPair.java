package unnamed;

import android.graphics.Paint;

/**
 * Pairs a Paint with the style it was built for.
 */
public final class PaintPair {
    public final PaintStyle style;
    public final Paint paint;

    public PaintPair(PaintStyle style, Paint paint) {
        super();

        this.style = style;
        this.paint = paint;
    }
}
