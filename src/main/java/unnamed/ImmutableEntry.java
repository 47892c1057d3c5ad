/*
 * Implements a read-only Map.Entry whose behaviour depends on the kind byte. Kind 0 compares,
 * hashes and prints by key and value, in the way Map.Entry specifies. Any other kind falls back to
 * Object's identity equals, hashCode and toString. Every kind returns the key and value as stored,
 * and setValue throws UnsupportedOperationException for all kinds.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Map;

public class ImmutableEntry implements Map.Entry, KMappedMarker {
    /**
     * 0 gives key-and-value semantics; every other value gives Object's identity methods.
     */
    public final byte kind;
    public final Object key;
    public final Object value;

    /**
     * Rejects a null key or value through getClass and sets kind 2, so entries built here compare
     * and hash by identity, not by content.
     */
    public ImmutableEntry(final Object key, final Object value) {
        this.kind = 2;
        key.getClass();
        this.key = key;
        value.getClass();
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        switch (this.kind) {
            default:
                return super.equals(o);
            case 0:
                break;
        }
        boolean result;
        // result starts false and becomes true only when o is a Map.Entry whose key and value both
        // match this entry's.
        final boolean b = result = false;
        if (o instanceof Map.Entry) {
            final Map.Entry entry = (Map.Entry) o;
            result = b;
            if (entry != null) {
                if (!Objects2.equal(entry.getKey(), this.key)) {
                    result = b;
                } else {
                    result = Objects2.equal(entry.getValue(), this.getValue());
                }
            }
        }
        return result;
    }

    @Override
    public final Object getKey() {
        final byte kind = this.kind;
        final Object key = this.key;
        switch (kind) {
            default:
                return key;
            case 1:
            case 0:
                return key;
        }
    }

    @Override
    public Object getValue() {
        final byte kind = this.kind;
        final Object value = this.value;
        switch (kind) {
            default:
                return value;
            case 1:
            case 0:
                return value;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            default:
                return super.hashCode();
            case 0:
                final Object key = this.key;
                int keyHash;
                if (key != null) {
                    keyHash = key.hashCode();
                } else {
                    keyHash = 0;
                }
                final Object value = this.getValue();
                int valueHash;
                if (value != null) {
                    valueHash = value.hashCode();
                } else {
                    valueHash = 0;
                }
                // XOR of the two hashes; e.g. key hash 5 and value hash 3 give 6, and a null key
                // or value counts as 0.
                return keyHash ^ valueHash;
        }
    }

    @Override
    public Object setValue(final Object o) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final String toString() {
        final byte kind = this.kind;
        final Object key = this.key;
        switch (kind) {
            default:
                return super.toString();
            case 0:
                return key + "=" + this.getValue();
        }
    }

    /**
     * Stores key, value and kind with no null checks, so a kind 0 entry may hold nulls, which
     * hashCode counts as 0.
     */
    public ImmutableEntry(final Object key, final Object value, final byte kind) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }
}
