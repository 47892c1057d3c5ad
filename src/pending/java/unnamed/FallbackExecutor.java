/*
 * Executor that hands each command to a delegate. When the delegate rejects it, the
 * RejectedExecutionException goes to errorHandler instead of being thrown, and the command does
 * not run. Any other exception still reaches the caller.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FallbackExecutor implements Executor {
    public final Executor delegate;
    public final AbstractPolicy errorHandler;

    public FallbackExecutor(Executor delegate, AbstractPolicy errorHandler) {
        this.delegate = delegate;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void execute(Runnable command) {
        try {
            delegate.execute(command);
        } catch (RejectedExecutionException e) {
            errorHandler.report(e);
        }
    }
}
