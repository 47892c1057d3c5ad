/*
 * Immutable hash map backed by a trie. put returns either a new map that shares structure with the
 * old one or this same instance when the trie reports no change. The lookup methods return the
 * not-found result for keys that are not Key instances and for values that are not Value
 * instances, and delegate everything else to the base trie. Both snapshot methods wrap this map in
 * a builder whose origin is this map.
 */
package unnamed;

public final class Bundle2 extends BaseTrieMap implements PersistentMap {
    /**
     * Shared empty map with the empty root node and a size of 0.
     */
    public static final Bundle2 EMPTY = new Bundle2(TrieNode.EMPTY, 0);

    public Bundle2(TrieNode trieNode, int i) {
        super(trieNode, i);
    }

    @Override
    public final PersistentHashMap buildSnapshot() {
        PersistentHashMapBuilder builder = new PersistentHashMapBuilder(this);
        builder.origin = this;
        return builder;
    }

    @Override
    public final PersistentHashMap snapshot() {
        PersistentHashMapBuilder builder = new PersistentHashMapBuilder(this);
        builder.origin = this;
        return builder;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return obj instanceof Key ? super.containsKey((Key) obj) : false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        return obj instanceof Value ? super.containsValue((Value) obj) : false;
    }

    public final Bundle2 put(Key key, Value value) {
        PutResult putResult = this.root.putEntry(key.hashCode(), 0, key, value);
        // A null result from putEntry is treated as no change, so the same instance comes back.
        // Otherwise the count grows only when sizeIncreased is set. For example, replacing a value
        // on a 5-entry map yields a new map of size 5, while a new key yields size 6.
        return putResult == null ? this : new Bundle2((TrieNode) putResult.node, this.entryCount + (putResult.sizeIncreased ? 1 : 0));
    }

    @Override
    public final Object get(Object obj) {
        if (obj instanceof Key) {
            return (Value) super.get((Key) obj);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // For a non-Key argument the default is returned as given. Otherwise the default is cast
        // to Value, so a non-null default of another type throws ClassCastException.
        return obj instanceof Key ? (Value) super.getOrDefault((Key) obj, (Value) obj2) : obj2;
    }
}
