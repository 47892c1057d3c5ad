/*
 * Singleton stroke style with no concrete values: NaN width, the UNSPECIFIED color constant and a
 * null brush.
 */
package unnamed;

public final class UnspecifiedStyle implements StrokeStyle {
    public static final UnspecifiedStyle INSTANCE = new UnspecifiedStyle();

    @Override // unnamed.StrokeStyle
    public final float getWidth() {
        // NaN is unequal to every value, itself included, so callers must test for it with isNaN.
        return Float.NaN;
    }

    @Override // unnamed.StrokeStyle
    public final long getColor() {
        int index = ColorConstants.DEFAULT_INDEX;
        return ColorConstants.UNSPECIFIED;
    }

    @Override // unnamed.StrokeStyle
    public final Brush getBrush() {
        return null;
    }
}
