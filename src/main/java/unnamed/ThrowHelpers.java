package unnamed;

/**
 * Utility helper methods for throwing standard Java exceptions.
 */
public abstract class ThrowHelpers {

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
