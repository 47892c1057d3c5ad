/*
 * Context element built with the interceptor key that sends work to a shared default dispatcher
 * unless a subclass overrides dispatch. getPolicy and minusKey accept the plain interceptor key
 * directly, and a polymorphic key when it is this element's key or has it as base key, with the
 * polymorphic key's safeCast deciding whether this instance qualifies.
 */
package unnamed;

public abstract class CoroutineDispatcherBase extends ContextElementBase implements KeyedItem {
    public static final PolymorphicKey DEFAULT_KEY = new PolymorphicKey(Alignment2.INTERCEPTOR_KEY, new CastLambda((byte) 13));

    @Override
    public final KeyedItem getPolicy(ContextKey contextKey) {
        if (contextKey instanceof PolymorphicKey) {
            PolymorphicKey polymorphicKey = (PolymorphicKey) contextKey;
            ContextKey ownKey = this.key;
            // A polymorphic key matches when it is this element's own key or wraps it as its base;
            // a null from safeCast falls through to null.
            if (ownKey == polymorphicKey || polymorphicKey.baseKey == ownKey) {
                KeyedItem element = (KeyedItem) polymorphicKey.safeCast.invoke(this);
                if (element != null) {
                    return element;
                }
            }
        } else if (Alignment2.INTERCEPTOR_KEY == contextKey) {
            return this;
        }
        return null;
    }

    @Override
    public final MapCacheRecord minusKey(ContextKey contextKey) {
        if (contextKey instanceof PolymorphicKey) {
            PolymorphicKey polymorphicKey = (PolymorphicKey) contextKey;
            ContextKey ownKey = this.key;
            // Removal succeeds only when the key matches and the cast accepts this instance; then
            // nothing is left and EmptyContext is returned, otherwise the element itself stays.
            if ((ownKey == polymorphicKey || polymorphicKey.baseKey == ownKey) && ((KeyedItem) polymorphicKey.safeCast.invoke(this)) != null) {
                return EmptyContext.INSTANCE;
            }
        } else if (Alignment2.INTERCEPTOR_KEY == contextKey) {
            return EmptyContext.INSTANCE;
        }
        return this;
    }

    public CoroutineDispatcherBase() {
        super(Alignment2.INTERCEPTOR_KEY);
    }

    public void dispatch(MapCacheRecord mapCacheRecord, Runnable runnable) {
        Dispatcher2.DEFAULT.dispatch(mapCacheRecord, runnable);
    }

    public boolean isDispatchNeeded(MapCacheRecord mapCacheRecord) {
        // Only instances marked UnconfinedMarker report that no dispatch is needed.
        return !(this instanceof UnconfinedMarker);
    }

    public CoroutineDispatcherBase limitedParallelism(int parallelism) {
        // The count is checked before wrapping, so a rejected value never yields a SerialExecutor.
        ResourceUtils.checkParallelism(parallelism);
        return new SerialExecutor(this, parallelism);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + ColorMatrices.hexAddress(this);
    }
}
