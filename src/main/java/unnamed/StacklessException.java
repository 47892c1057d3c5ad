/*
 * Throwable that skips stack-trace capture, so creating one records only its message.
 */
package unnamed;

public final class StacklessException extends Throwable {

    public StacklessException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
