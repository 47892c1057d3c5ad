package unnamed;

/**
 * Every operation forwards to delegate, and error is only carried as a field. plus and minusKey
 * return the delegate's result, so the returned record does not include this wrapper or its error.
 */
public final class ExceptionContext implements MapCacheRecord {
    public final MapCacheRecord delegate;
    public final Throwable error;

    public ExceptionContext(MapCacheRecord first, Throwable second) {
        this.delegate = first;
        this.error = second;
    }

    @Override
    public final Object fold(FoldFunction operation, Object obj) {
        return this.delegate.fold(operation, obj);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final MapCacheRecord minusKey(ContextKey key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final MapCacheRecord plus(MapCacheRecord other) {
        return this.delegate.plus(other);
    }
}
