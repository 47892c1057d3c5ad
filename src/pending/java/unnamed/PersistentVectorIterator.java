/*
 * List iterator over a persistent vector whose elements are split between a trie and a tail array.
 * Indexes below the trie size are served by a TrieNodeIterator and the rest are read straight from
 * tail, with index tracking the overall position across both.
 */
package unnamed;

public final class PersistentVectorIterator extends IndexedListIterator {
    public final TrieNodeIterator trieIterator;
    public final Object[] tail;

    public PersistentVectorIterator(int index, int size, int rootShift, Object[] root, Object[] tail) {
        super(index, size);
        this.tail = tail;
        // Elements below this offset are held in the trie, the rest in the tail
        int rootSize = size - 1 & ~0x1f;
        // The trie iterator cannot start past its own end, so a start index inside the tail is
        // clamped to rootSize.
        if (index > rootSize) {
            index = rootSize;
        }
        this.trieIterator = new TrieNodeIterator(root, index, rootSize, rootShift);
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            CryptoHelper.throwNoSuchElement();
            return null;
        } else if (this.trieIterator.hasNext()) {
            this.index++;
            return this.trieIterator.next();
        } else {
            // Tail slot is the overall index minus the trie size, so index 65 with 64 trie
            // elements reads tail[1].
            return this.tail[this.index++ - this.trieIterator.size];
        }
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            CryptoHelper.throwNoSuchElement();
            return null;
        } else {
            int trieSize = this.trieIterator.size;
            // Stepping back from index 65 with trie size 64 reads tail[0]. At or below the trie
            // size, previous is delegated to the trie iterator.
            if (this.index > trieSize) {
                --this.index;
                return this.tail[this.index - trieSize];
            }
            --this.index;
            return this.trieIterator.previous();
        }
    }
}
