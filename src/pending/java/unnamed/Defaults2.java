/*
 * Shared default constants: a shape, a colour scheme, border width, elevation, corner radius,
 * height, size and padding values, plus spacing and alpha values built as longs through b13.
 */
package unnamed;

public abstract class Defaults2 {
    public static final i70 DefaultShape = rg.t;
    public static final byte DefaultBorderWidth = 5;
    public static final float DefaultElevation = 12.0f;
    public static final float DefaultCornerRadius = 8.0f;
    public static final float DefaultMaxHeight = 24.0f;
    public static final float DefaultMinSize = 1.0f;
    public static final float DefaultPadding = 8.0f;
    public static final long DefaultSpacing = b13.D(14);
    public static final v52 DefaultColorScheme = v52.d;
    public static final long DefaultLargeSpacing = b13.D(20);
    public static final long DefaultAlpha = b13.K(0.1f, 4294967296L);
}
