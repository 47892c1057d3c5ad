package unnamed;

/**
 * IllegalStateException subclass that keeps the three standard constructors, so callers can catch
 * it separately from other state errors.
 */
public final class StateException extends IllegalStateException {

    /** Constructs an IllegalStateException with no detail message. */
    public StateException() {
    }

    /**
     * Constructs an IllegalStateException with the specified detail message.
     *
     * @param message the detail message
     */
    public StateException(String message) {
        super(message);
    }

    /**
     * Constructs an IllegalStateException with the specified detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause (which is saved for later retrieval by the [getCause] method). (A
     *   null value is permitted, and indicates that the cause is nonexistent or unknown.)
     */
    public StateException(String message, Throwable cause) {
        super(message, cause);
    }

}
