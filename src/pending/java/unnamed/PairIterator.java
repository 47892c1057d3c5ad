/*
 * Reads a flat array of alternating keys and values, yielding each pair as an OwnedEntry tied to
 * the owning CombinedIterator.
 */
package unnamed;

public final class PairIterator extends ArrayIteratorBase {
    public final CombinedIterator owner;

    public PairIterator(CombinedIterator combinedIterator) {
        this.owner = combinedIterator;
    }

    @Override
    public final Object next() {
        int i = this.index;
        // Index moves by two per call: from 0, one call reads entries[0] and entries[1] and leaves
        // index at 2.
        this.index = i + 2;
        Object[] keys = this.entries;
        Object k = keys[i];
        Object v = keys[i + 1];
        return new OwnedEntry(owner, k, v);
    }
}
