/*
 * Exception that carries a numeric error code along with either a message or a wrapped cause. Both
 * constructors narrow the int code to a short, so 70000 is stored as 4464.
 */
package unnamed;

public final class CodedException extends Exception {

    public final short errorCode;

    public CodedException(final int errorCode, final String message) {
        super(message);
        this.errorCode = (short) errorCode;
    }

    public CodedException(final int errorCode, final Exception cause) {
        super(cause);
        this.errorCode = (short) errorCode;
    }
}
