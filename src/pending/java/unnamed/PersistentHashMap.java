/*
 * A mutable map built on a hash trie that can take immutable snapshots. Writes replace root
 * through the trie's mutable operations, which receive this builder. Size changes go through
 * setSize, which also counts modifications. buildSnapshot caches a HashMapSnapshot of the current
 * root and size, and putAll merges whole tries directly when the other map is a snapshot or
 * builder.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class PersistentHashMap extends AbstractMap implements Map, TaskMarker {
    /**
     * Cleared before each put or remove so that the value returned is whatever the trie records
     * during that call.
     */
    public Object oldValue;
    public int modCount;
    public ResourceHelper mutator;
    public HashTrieNode root;
    public HashMapSnapshot snapshot;
    public int size;

    public PersistentHashMap(HashMapSnapshot initial) {
        this.snapshot = initial;
        this.mutator = new ResourceHelper((byte) 18);
        this.root = initial.root;
        this.size = initial.size;
    }

    /**
     * A new snapshot is made, together with a new mutator, only when root has changed since the
     * last one. Repeated calls with no edits in between return the same object.
     */
    public HashMapSnapshot buildSnapshot() {
        HashTrieNode currentRoot = this.root;
        HashMapSnapshot current = this.snapshot;
        if (currentRoot != current.root) {
            this.mutator = new ResourceHelper((byte) 18);
            current = new HashMapSnapshot(this.root, this.size);
        }
        this.snapshot = current;
        return current;
    }

    public HashMapSnapshot snapshot() {
        return buildSnapshot();
    }

    /**
     * Each size change also increments modCount.
     */
    public final void setSize(int size) {
        this.size = size;
        this.modCount++;
    }

    @Override
    public final void clear() {
        this.root = HashTrieNode.EMPTY;
        setSize(0);
    }

    @Override
    public boolean containsKey(Object obj) {
        // A null key hashes to 0.
        return this.root.containsKey(obj == null ? 0 : obj.hashCode(), 0, obj);
    }

    @Override
    public final Set entrySet() {
        // A new view over this builder is created on each call.
        return new BuilderViewSet(this, (byte) 0);
    }

    @Override
    public Object get(Object obj) {
        return this.root.get(obj == null ? 0 : obj.hashCode(), 0, obj);
    }

    @Override
    public final Set keySet() {
        return new BuilderViewSet(this, (byte) 1);
    }

    @Override
    public final Object put(Object k, Object v) {
        this.oldValue = null;
        this.root = this.root.mutablePut(k == null ? 0 : k.hashCode(), k, v, 0, this);
        return this.oldValue;
    }

    @Override
    public final void putAll(Map map) {
        HashMapSnapshot other;
        // A PersistentHashMap argument is frozen through its own buildSnapshot, so its pending
        // edits count. Any other map falls back to AbstractMap.putAll.
        if (map instanceof HashMapSnapshot) {
            other = (HashMapSnapshot) map;
        } else {
            HashMapSnapshot built = null;
            if (map instanceof PersistentHashMap) {
                built = ((PersistentHashMap) map).buildSnapshot();
            }
            other = built;
        }
        if (other != null) {
            IntCounter counter = new IntCounter();
            counter.count = 0;
            int i = this.size;
            HashTrieNode currentRoot = this.root;
            HashTrieNode otherRoot = other.root;
            otherRoot.getClass();
            this.root = currentRoot.mutablePutAll(otherRoot, 0, counter, this);
            // counter ends up holding the number of keys present in both maps, so each shared key
            // is counted once. For example, 5 + 3 - 1 = 7. setSize is called only when the size
            // actually changes, which leaves modCount alone otherwise.
            int i2 = (i + other.size) - counter.count;
            if (i != i2) {
                setSize(i2);
                return;
            }
            return;
        }
        super.putAll(map);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        int i = this.size;
        // Success is read from the size, which the trie changes through setSize when it removes
        // the pair.
        HashTrieNode node = this.root.mutableRemoveEntry(obj == null ? 0 : obj.hashCode(), obj, obj2, 0, this);
        // A trie left empty can come back as null, which is normalised to EMPTY.
        if (node == null) {
            node = HashTrieNode.EMPTY;
        }
        this.root = node;
        return i != this.size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Collection values() {
        return new BuilderValues(this, (byte) 1);
    }

    @Override
    public Object remove(Object obj) {
        this.oldValue = null;
        // The removed value, or null if the key was absent, is reported through oldValue.
        HashTrieNode node = this.root.mutableRemove(obj == null ? 0 : obj.hashCode(), obj, 0, this);
        if (node == null) {
            node = HashTrieNode.EMPTY;
        }
        this.root = node;
        return this.oldValue;
    }
}
