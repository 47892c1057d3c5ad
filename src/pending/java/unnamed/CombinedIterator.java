/*
 * Presents four kinds of source as one Iterator. Each constructor wraps its source in value and
 * fixes switching_field: an Enumeration, a MapEntryIterator over PersistentMapData, an object
 * array, or the entries of an EntryList. Every method switches on that byte to cast value and
 * forward the call. Only the map form forwards remove; the other forms throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

public final class CombinedIterator implements Iterator, IteratorMarker {
    /**
     * Set once per constructor: 0 enumeration, 1 map, 2 array, 3 entry list. It alone decides how
     * value is cast in hasNext, next and remove.
     */
    public final byte switching_field;
    public final Object value;

    public CombinedIterator(PersistentMapData persistentMapData) {
        this.switching_field = (byte) 1;
        // Eight PairIterator objects, each given this iterator, are handed with the map data to
        // the MapEntryIterator.
        NodeIterator[] iterators = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
            iterators[i] = new PairIterator(this);
        }
        this.value = new MapEntryIterator(persistentMapData, iterators);
    }

    @Override
    public final boolean hasNext() {
        switch (this.switching_field) {
            case 0:
                return ((Enumeration) this.value).hasMoreElements();
            case 1:
                // The map form reports progress through the iterator's hasMore field rather than a
                // method call.
                return ((MapEntryIterator) this.value).hasMore;
            case 2:
                return ((ArrayIteratorImpl) this.value).hasNext();
            default:
                return ((Iterator) this.value).hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.switching_field) {
            case 0:
                return ((Enumeration) this.value).nextElement();
            case 1:
                return (Map.Entry) ((MapEntryIterator) this.value).next();
            case 2:
                return ((ArrayIteratorImpl) this.value).next();
            default:
                return (EntryItem) ((Iterator) this.value).next();
        }
    }

    @Override
    public final void remove() {
        // Removal reaches the underlying source only for the map form.
        switch (this.switching_field) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                ((MapEntryIterator) this.value).remove();
                return;
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public CombinedIterator(Object[] objArr) {
        this.switching_field = (byte) 2;
        this.value = new ArrayIteratorImpl(objArr);
    }

    public CombinedIterator(Enumeration enumeration) {
        this.switching_field = (byte) 0;
        this.value = enumeration;
    }

    public CombinedIterator(EntryList entryList) {
        this.switching_field = (byte) 3;
        this.value = entryList.entries.iterator();
    }
}
