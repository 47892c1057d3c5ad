/*
 * Fixed-value ThemeColors: a() returns 300, b() 400 and d() 0 as longs, and f() returns 16.0F.
 */
package unnamed;

public final class MotionDefaults implements ThemeColors {

    @Override
    public final long a() {
        return 300L;
    }

    @Override
    public final long b() {
        return 400L;
    }

    @Override
    public final long d() {
        return 0L;
    }

    @Override
    public final float f() {
        return 16.0F;
    }

}
