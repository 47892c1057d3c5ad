package unnamed;

import java.util.concurrent.CancellationException;

public final class CoroutineCancellationException extends CancellationException {
    public final transient CoroutineDebugInfo coroutine;

    public CoroutineCancellationException(String message, CoroutineDebugInfo coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
