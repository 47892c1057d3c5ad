/*
 * A MapIterator over a TrieMapBuilder's node path, adding no behaviour of its own.
 */
package unnamed;

public final class SlotTableNode extends MapIterator {
    public SlotTableNode(TrieMapBuilder map, TrieNodeCursor[] path) {
        super(map, path);
    }
}
