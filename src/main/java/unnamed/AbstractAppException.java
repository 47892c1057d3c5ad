/*
 * Checked base exception for app failures, built from a message and optionally an underlying
 * cause.
 */
package unnamed;

/**
 * Base exception for app-specific failures.
 */
public abstract class AbstractAppException extends Exception {
    public AbstractAppException(final String message) {
        super(message);
    }

    public AbstractAppException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
