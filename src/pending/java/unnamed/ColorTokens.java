/*
 * Returns one of two fixed color constants, chosen by a flag and passed through co7.c.
 */
package unnamed;

public abstract class ColorTokens {
    public static final int Unset = 0;

    static {
        // the values are computed and discarded
        int ignored = zq0.i;
        co7.c(4290374656L);
        co7.c(4294952960L);
    }

    public static long selectColor(boolean flag) {
        return co7.c(flag ? 4293848814L : 4280427042L);
    }
}
