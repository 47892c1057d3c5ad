/*
 * Mutable set view over a TrieHashMap whose mode decides what it holds: mode 0 exposes the map's
 * entries, and any other mode exposes its keys. Size is the map's count in both modes. Iteration
 * walks the map's root trie node with eight cursors whose kind follows the mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet2 extends BaseMutableSet implements MappedMarker {
    public final byte mode;
    public final TrieHashMap map;

    public MapEntrySet2(TrieHashMap trieHashMap, byte b) {
        this.mode = b;
        this.map = trieHashMap;
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object value = this.map.get(entry.getKey());
                    // A null from get is ambiguous, so containsKey decides. For a map holding k
                    // mapped to null, the entry (k, null) is contained, while (x, null) for an
                    // absent x is not.
                    return value != null ? value.equals(entry.getValue()) : entry.getValue() == null && this.map.containsKey(entry.getKey());
                }
                return false;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final int getSize() {
        switch (this.mode) {
            case 0:
                return this.map.count;
            default:
                return this.map.count;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                MapTrieNode root = this.map.root;
                // A fresh cursor array is built on every call, so separately created iterators do
                // not share cursor objects.
                NodeCursor[] cursors = new NodeCursor[8];
                for (int i = 0; i < 8; i++) {
                    cursors[i] = new TypedNodeCursor((byte) 0);
                }
                return new TrieMapIterator(root, cursors);
            default:
                MapTrieNode root2 = this.map.root;
                NodeCursor[] cursors2 = new NodeCursor[8];
                for (int i2 = 0; i2 < 8; i2++) {
                    cursors2[i2] = new TypedNodeCursor((byte) 1);
                }
                return new TrieMapIterator(root2, cursors2);
        }
    }
}
