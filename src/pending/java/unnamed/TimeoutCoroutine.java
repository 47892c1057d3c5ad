/*
 * Coroutine that takes its context from the continuation it wraps. When run, it cancels itself
 * with a CoroutineTimeoutException that names the configured milliseconds.
 */
package unnamed;

public final class TimeoutCoroutine extends ScopedCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, ContinuationBase continuationBase) {
        super(continuationBase, continuationBase.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String describeState() {
        // Appends the timeout to the parent's state text; with 5000, the suffix is
        // (timeMillis=5000).
        return super.describeState() + "(timeMillis=" + this.timeMillis + ')';
    }

    @Override
    public final void run() {
        MapCacheRecord context = this.context;
        wn7.F(context);
        // The cancel happens whether or not the context has an Interceptor entry.
        if (context.get(Interceptor.KEY) == null) {
            // With timeMillis 250, the message reads Timed out waiting for 250 ms.
            String message = "Timed out waiting for " + this.timeMillis + " ms";
            cancelWith(new CoroutineTimeoutException(message, this));
            return;
        }
        cancelWith(new CoroutineTimeoutException("Timed out waiting for " + this.timeMillis + " ms", this));
    }
}
