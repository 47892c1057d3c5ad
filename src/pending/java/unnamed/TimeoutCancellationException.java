package unnamed;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellationException extends CancellationException {
    public TimeoutCancellationException(long timeoutMillis) {
        // The message carries the timeout; for example, 500 gives "Timed out waiting for 500 ms".
        super("Timed out waiting for " + timeoutMillis + " ms");
    }

    // Uses a shared empty stack trace instead of capturing one.
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(LayoutHelper.EMPTY_STACK_TRACE);
        return this;
    }
}
