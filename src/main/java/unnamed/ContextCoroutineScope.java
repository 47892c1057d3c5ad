/*
 * Adapts a coroutine context to CoroutineScope. getCoroutineContext returns the context passed to
 * the constructor unchanged, and toString includes that context in its output.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ContextCoroutineScope implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public ContextCoroutineScope(CoroutineContext evaluator) {
        this.coroutineContext = evaluator;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ')';
    }
}
