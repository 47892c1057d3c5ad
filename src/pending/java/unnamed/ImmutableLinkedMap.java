/*
 * A LinkedHashMap whose writes are allowed only while its immutable flag is true. It rejects null
 * keys and values, and it compares and hashes byte[] entries by their contents.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {
    public static final ImmutableLinkedMap EMPTY;

    public boolean immutable;

    static {
        ImmutableLinkedMap hiddenMap = new ImmutableLinkedMap();
        EMPTY = hiddenMap;
        // The shared EMPTY map has the flag false, so every write to it goes to throwUnsupported.
        hiddenMap.immutable = false;
    }

    public ImmutableLinkedMap() {
        this.immutable = true;
    }

    /**
     * A byte[] hash starts from its length and folds in each signed byte times 31, and a result of
     * 0 is replaced by 1. For {1,2}: 2*31+1 = 63, then 63*31+2 = 1955. Other keys use hashCode,
     * and a null key throws NullPointerException.
     */
    public static int hashOf(Object key) {
        if (key instanceof byte[]) {
            byte[] arr = (byte[]) key;
            int length = arr.length;
            Charset utf8 = InternalUtil.UTF_8;

            int hash = length;
            for (byte b : arr) hash = hash * 31 + b;
            return hash == 0 ? 1 : hash;
        } else if (key instanceof EnumLiteValue) {
            CryptoHelper.throwUnsupported();
            return 0;
        } else {
            return key.hashCode();
        }
    }

    /**
     * Writes go through only while the flag is true.
     */
    public final void checkMutable() {
        if (!this.immutable) {
            CryptoHelper.throwUnsupported();
        }
    }

    /**
     * Always returns a separate map with the flag true, whether or not this map, EMPTY included,
     * is writable.
     */
    public final ImmutableLinkedMap mutableCopy() {
        if (isEmpty()) {
            return new ImmutableLinkedMap();
        }
        ImmutableLinkedMap copy = new ImmutableLinkedMap(this);
        copy.immutable = true;
        return copy;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        if (isEmpty()) {
            // An empty map returns the shared empty set rather than a view of itself.
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Map)) {
            return false;
        }
        Map other = (Map) o;
        if (this == other) {
            return true;
        }
        if (size() != other.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!other.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object otherValue = other.get(entry.getKey());
            boolean mismatch;
            // byte[] values compare by contents. Other values use equals, and the checks in put
            // keep the values non-null.
            if (value instanceof byte[] && otherValue instanceof byte[]) {
                mismatch = !Arrays.equals((byte[]) value, (byte[]) otherValue);
            } else {
                mismatch = !value.equals(otherValue);
            }
            if (mismatch) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            // Summing the per-entry terms makes the result independent of insertion order.
            hash += hashOf(entry.getKey()) ^ hashOf(entry.getValue());
        }
        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        Charset utf8 = InternalUtil.UTF_8;
        // getClass() throws NullPointerException, so null keys and values are rejected before
        // anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // Every entry is checked before super.putAll, so a null anywhere leaves this map
        // unchanged.
        for (Object key : map.keySet()) {
            Charset utf8 = InternalUtil.UTF_8;
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    public ImmutableLinkedMap(Map map) {
        super(map);
        this.immutable = true;
    }
}
