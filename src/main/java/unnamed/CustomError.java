/*
 * An Error subclass whose three constructors pass a message, a cause, or both up to Error.
 */
package unnamed;

public final class CustomError extends Error {
    public CustomError(String msg) {
        super(msg);
    }

    public CustomError(String msg, Throwable cause) {
        super(msg, cause);
    }

    public CustomError(Throwable cause) {
        super(cause);
    }
}
