package unnamed;

/**
 * Wraps a key with mutable state (initialized, locked and a ValueHolder), while equality and
 * hashing use the key alone. The state can therefore change without disturbing the wrapper's place
 * in a hash set or map.
 */
public final class KeyedWrapper {
    public final Object key;
    public boolean initialized;
    public ValueHolder holder;
    public boolean locked;

    public KeyedWrapper(Object obj) {
        this.key = obj;
        this.holder = new ValueHolder((byte) 14);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can match. The key must be non-null, or equals and
        // hashCode throw.
        if (obj != null && KeyedWrapper.class == obj.getClass()) {
            return this.key.equals(((KeyedWrapper) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
