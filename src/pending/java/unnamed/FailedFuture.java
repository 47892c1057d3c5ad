/*
 * Holds the Throwable that a future failed with. Class initialisation builds one instance with a
 * fixed message.
 */
package unnamed;

public final class FailedFuture {
    public final Throwable cause;

    static {
        new FailedFuture(new FutureFailure("Failure occurred while trying to finish a future.", (byte) 3));
    }

    public FailedFuture(Throwable th) {
        boolean enabled = FutureFlags.enabled;
        this.cause = th;
    }
}
