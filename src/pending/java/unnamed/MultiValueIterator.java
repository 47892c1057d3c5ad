/*
 * Walks every value of a LinkedMultimap by iterating the entries of its map and, inside each
 * entry, its value collection. The inner iterator starts empty, so the first next call moves to
 * the first entry. currentCollection keeps the collection last entered, so remove can drop that
 * entry from the map once it is emptied.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MultiValueIterator implements Iterator {
    public final LinkedMultimap map;
    public final Iterator outerIterator;
    public Iterator innerIterator;
    public Collection currentCollection;
    public MultiValueIterator(LinkedMultimap map) {
        this.map = map;
        this.outerIterator = map.map.entrySet().iterator();
        this.currentCollection = null;
        this.innerIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return outerIterator.hasNext() || innerIterator.hasNext();
    }

    @Override
    public final Object next() {
        // Moves to the next entry only after the current collection is exhausted.
        if (!innerIterator.hasNext()) {
            final Map.Entry next = (Map.Entry) outerIterator.next();
            next.getKey();
            currentCollection = (Collection) next.getValue();
            innerIterator = currentCollection.iterator();
        }
        return innerIterator.next();
    }

    @Override
    public final void remove() {
        innerIterator.remove();
        Collection collection = this.currentCollection;
        Objects.requireNonNull(collection);
        // If the removal empties the collection, the key's entry is removed as well, so no empty
        // collection stays in the map.
        if (((Collection) collection).isEmpty()) {
            outerIterator.remove();
        }
        this.map.modCount--;
    }
}
