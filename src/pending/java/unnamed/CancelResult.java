/*
 * Cancellation outcome with a flag and an optional exception, plus two shared constants.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelResult {
    public final boolean cancelled;
    public final CancellationException exception;

    public static CancelResult NOT_CANCELLED, CANCELLED;

    static {
        // With debug flags enabled both constants stay null; otherwise each is created once
        // without an exception.
        if (DebugFlags.ENABLED) {
            NOT_CANCELLED = null;
            CANCELLED = null;
        } else {
            NOT_CANCELLED = new CancelResult(false, null);
            CANCELLED = new CancelResult(true, null);
        }
    }

    public CancelResult(boolean cancelled, CancellationException exception) {
        this.cancelled = cancelled;
        this.exception = exception;
    }
}
