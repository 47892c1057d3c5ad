/*
 * Exposes a zero int constant; its static block also reads EmptyValue.INSTANCE into a local.
 */
package unnamed;

public abstract class EmptyConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        EmptyValue ignored = EmptyValue.INSTANCE;
    }
}
