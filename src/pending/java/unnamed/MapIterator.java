/*
 * Walks a PersistentHashMap's trie through a stack of node cursors, one per depth, and lets the
 * caller remove the entry it last returned. next() records the key under the current cursor before
 * advancing. remove() deletes that key from the map, then reruns placeEntry from the root so the
 * stack again points at the key that came next. next() checks the map's modification count, and
 * remove() resets the expected count after its own change.
 */
package unnamed;

/**
 * An iterator over a {@code PersistentHashMap} that supports removal.
 */
public class MapIterator extends TileTreeIterator {
    public Object lastValue;
    public boolean canRemove;
    public final PersistentHashMap map;
    public int expectedModCount;

    public MapIterator(PersistentHashMap m, NodeCursor[] stack) {
        super(m.root, stack);
        map = m;
        expectedModCount = m.modCount;
    }

    public final void placeEntry(int keyHash, TrieNode node, Object key, int position) {
        // Each level consumes five hash bits, so past level 6 (7 * 5 = 35 > 30) the hash is used
        // up, and the node holds colliding keys that are scanned one by one.
        if (position * 5 > 30) {
            // Collision node: scan its entries for the key.
            NodeCursor current = stack[position];
            Object[] buffer = node.buffer;
            current.reset(buffer, buffer.length, 0);
            // The scan stops only on a match and steps by 2 over key/value pairs, so the key must
            // be in this node.
            while (true) {
                NodeCursor current2 = stack[position];
                if (Intrinsics.areEqual(current2.buffer[current2.index], key)) {
                    depth = position;
                    return;
                }
                stack[position].index += 2;
            }
        } else {
            int indexToLookFor = 1 << TrieHelpers.indexSegment(keyHash, position * 5);
            if (node.hasEntryAt(indexToLookFor)) {
                int dataIndex = node.entryKeyIndex(indexToLookFor);
                // The cursor spans the data part of the buffer, which has two slots per entry;
                // with three entries its size is 6.
                stack[position].reset(node.buffer, Integer.bitCount(node.dataMap) << 1, dataIndex);
                depth = position;
            } else {
                int nodeIndex = node.nodeIndex(indexToLookFor);
                TrieNode nextNode = node.nodeAtIndex(nodeIndex);
                NodeCursor current3 = stack[position];
                int size = Integer.bitCount(node.dataMap) * 2;
                current3.reset(node.buffer, size, nodeIndex);
                placeEntry(keyHash, nextNode, key, position + 1);
            }
        }
    }

    @Override
    public final Object next() {
        // A mismatch means the map was changed by something other than this iterator's remove.
        if (map.modCount == expectedModCount) {
            if (hasMore) {
                NodeCursor[] cursors = this.stack;
                NodeCursor cursor = cursors[depth];
                lastValue = cursor.buffer[cursor.index];
                canRemove = true;
                return super.next();
            }
            LogUtils.failNoSuchElement();
            return null;
        }
        Logger3.failConcurrentModification();
        return null;
    }

    @Override
    public final void remove() {
        if (canRemove) {
            PersistentHashMap persistentHashMap = map;
            if (hasMore) {
                if (!hasMore) {
                    LogUtils.failNoSuchElement();
                    return;
                }
                NodeCursor cursor = stack[depth];
                Object key = cursor.buffer[cursor.index];
                // remove the key stored in last
                Object collectionValue = lastValue;

                ButtonComposable.asMutableMap(persistentHashMap).remove(collectionValue);
                // The removal may have reshaped the trie, so the stack is rebuilt from the new
                // root down to the saved next key. A null key is placed with hash 0.
                placeEntry(key != null ? key.hashCode() : 0, persistentHashMap.root, key, 0);
            } else {
                Object collectionValue = lastValue;

                ButtonComposable.asMutableMap(persistentHashMap).remove(collectionValue);
            }
            lastValue = null;
            canRemove = false;
            expectedModCount = persistentHashMap.modCount;
            return;
        }
        BindingLog.failIllegalState();
    }
}
