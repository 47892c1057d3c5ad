/*
 * Exposes a zero int constant; its static block also reads LongWrapper.ZERO into a local.
 */
package unnamed;

public abstract class ZeroConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        int ignored = LongWrapper.ZERO;
    }
}
