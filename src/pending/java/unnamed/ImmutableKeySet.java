/*
 * Gives a read-only set view over a TrieMap, taking its size from the map's count and its
 * membership from containsKey. Iteration starts an IndexSink at rootKey. EMPTY pairs TrieMap.EMPTY
 * with ViewAnimations.Pulse as both root key and root value.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class ImmutableKeySet extends ReadOnlySetBase implements FrozenSet, Collection, ResettableIterator {
    public static final ImmutableKeySet EMPTY = new ImmutableKeySet(ViewAnimations.Pulse, ViewAnimations.Pulse, TrieMap.EMPTY);
    public final Object rootKey;
    public final Object rootValue;
    public final TrieMap map;

    public ImmutableKeySet(Object rootKey, Object rootValue, TrieMap map) {
        this.rootKey = rootKey;
        this.rootValue = rootValue;
        this.map = map;
    }

    @Override
    public final int getCount() {
        return this.map.count;
    }

    @Override
    public final Iterator iterator() {
        return new IndexSink(this.rootKey, this.map);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }
}
