/*
 * Holds shared size constants, built once by DimensionFactory from the float values 4 through 48,
 * plus a zero Dp.
 */
package unnamed;

public abstract class Dimens {
    public static final Dimension size48 = DimensionFactory.create(48.0f);
    public static final Dimension size28 = DimensionFactory.create(28.0f);
    public static final Dimension size32 = DimensionFactory.create(32.0f);
    public static final Dimension size4 = DimensionFactory.create(4.0f);
    public static final Dimension size16 = DimensionFactory.create(16.0f);
    public static final Dimension size20 = DimensionFactory.create(20.0f);
    public static final Dimension size12 = DimensionFactory.create(12.0f);
    public static final Dimension size8 = DimensionFactory.create(8.0f);
    /**
     * Assigned in the static block, which runs after the Dimension fields above have been
     * initialized in source order.
     */
    public static final Dp zero;

    static {
        new Dp(48.0f);
        new Dp(28.0f);
        new Dp(32.0f);
        new Dp(4.0f);
        new Dp(16.0f);
        new Dp(20.0f);
        new Dp(12.0f);
        zero = new Dp(0.0f);
        new Dp(8.0f);
    }
}
