/*
 * Lazily creates a single pending result and attaches it to the client task's callbacks.
 */
package unnamed;

public final class DeferredResultHolder {
    public ExecutableFuture result;
    public final AppContext client;

    public DeferredResultHolder(AppContext client) {
        this.client = client;
    }

    public final void request() {
        // Later calls do nothing while result is set, so the callbacks are registered once.
        if (this.result == null) {
            PendingResult pending = new PendingResult();
            this.result = pending;
            ResultForwarder forwarder = new ResultForwarder(pending);
            this.client.getTask().addCallbacks(forwarder, new SessionRelay(pending, (byte)(5)));
        }
    }

}
