/*
 * Callback contract: receives a value and exposes its coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Continuation {

    void deliver(Object value);

    CoroutineContext getContext();
}
