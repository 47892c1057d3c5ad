package unnamed;

/**
 * Context element whose kind only changes the scale factor. Every other method behaves the same
 * for each kind.
 */
public final class DefaultTransformer implements ScaleElement {
    public static final DefaultTransformer ZERO = new DefaultTransformer((byte) 0);
    public final byte kind;


    public DefaultTransformer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final KeyedItem get(ContextKey key) {
        final byte currentKind = kind;
        switch (currentKind) {
            case (0):
                return ContextElements.getElement(this, key);
            default:
                return ContextElements.getElement(this, key);
        }
    }

    @Override
    public final Object fold(Function2 operation, Object initial) {
        final byte currentKind = kind;
        switch (currentKind) {
            case (0):
                return operation.invoke(initial, this);
            default:
                return operation.invoke(initial, this);
        }
    }

    @Override
    public final MapCacheRecord minusKey(ContextKey key) {
        final byte currentKind = kind;
        switch (currentKind) {
            case (0):
                return ContextElements.minusElementKey(this, key);
            default:
                return ContextElements.minusElementKey(this, key);
        }
    }

    @Override
    public final float scaleFactor() {
        final byte currentKind = kind;
        switch (currentKind) {
            case (0):
                return 0F;
            default:
                return 1F;
        }
    }

    @Override
    public final MapCacheRecord plus(MapCacheRecord context) {
        final byte currentKind = kind;
        switch (currentKind) {
            case (0):
                return ContextElements.plusContext(this, context);
            default:
                return ContextElements.plusContext(this, context);
        }
    }
}
