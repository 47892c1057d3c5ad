/*
 * Future that also takes a listener Runnable, to be run on a given Executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture extends Future {
    void addListener(final Runnable listener, final Executor executor);
}
