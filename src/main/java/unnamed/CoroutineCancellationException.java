/*
 * Cancellation exception that also carries the coroutine Job it refers to, fixed at construction.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class CoroutineCancellationException extends CancellationException {
    /**
     * Transient, so Java serialization skips the Job.
     */
    public final transient Job coroutine;

    public CoroutineCancellationException(String message, Job coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
