package unnamed;

/**
 * A single element acts as a context that contains only itself.
 */
public abstract class ContextElement implements KeyedItem {
   public final ContextKey key;

    public ContextElement(ContextKey key) {
       this.key = key;
    }

    @Override
    public KeyedItem get(ContextKey key) {
        return ColorMatrices.elementGet(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final Object fold(v92 operation, Object initial) {
        // With one element, fold applies operation exactly once, to initial and this.
        return operation.o(initial, this);
    }

    @Override
    public MapCacheRecord minusKey(ContextKey key) {
        return ColorMatrices.elementMinusKey(this, key);
    }

    @Override
    public final MapCacheRecord plus(MapCacheRecord context) {
        return ColorMatrices.contextPlus(this, context);
    }
}
