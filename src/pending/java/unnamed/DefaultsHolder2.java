package unnamed;

/**
 * Exposes the shared Defaults.INSTANCE to implementers as the constant DEFAULT.
 */
public interface DefaultsHolder2 {
    public static final Defaults DEFAULT = Defaults.INSTANCE;
}
