/*
 * Exceptional completion result with a volatile int flag that is reached through Unsafe at a field
 * offset found once, when the class loads.
 */
package unnamed;

public final class ResumableException extends CompletedExceptionally {
    public static final long RESUMED_OFFSET;

    // accessed through RESUMED_OFFSET
    private volatile int _resumed$volatile;

    static {
        try {
            // The name string must match the field's declared name, or class loading fails with
            // the rethrown error.
            RESUMED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(ResumableException.class.getDeclaredField("_resumed$volatile"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public ResumableException(Throwable cause, boolean handled) {
        super(cause, handled);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
