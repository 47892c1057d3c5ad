/*
 * Holds a singleton INSTANCE and exposes Bundle2.DEFAULT as DEFAULT_OPTIONS.
 */
package unnamed;

public final class Defaults {
    public static final Defaults INSTANCE;

    public static final Bundle2 DEFAULT_OPTIONS = Bundle2.DEFAULT;

    static {
        Defaults defaults = new Defaults();
        INSTANCE = defaults;
    }
}
