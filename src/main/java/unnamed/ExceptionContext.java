/*
 * Wraps a coroutine context together with a Throwable. Every CoroutineContext operation (fold,
 * get, minusKey, plus) forwards to the wrapped delegate, so the error is carried along without
 * changing lookup results.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable error;

    public ExceptionContext(CoroutineContext first, Throwable second) {
        this.delegate = first;
        this.error = second;
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        return this.delegate.fold(obj, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    /**
     * plus returns the delegate's result directly, so the combined context no longer carries
     * error.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext other) {
        return this.delegate.plus(other);
    }
}
