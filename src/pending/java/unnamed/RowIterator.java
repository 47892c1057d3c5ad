/*
 * Iterates either a string map's parallel key and value arrays or a caching iterator's replayable
 * items, chosen by the byte kind. Kind 0 walks indices below the map's size, returning entries and
 * supporting removal that compacts the arrays. Any other kind reads the shared cache first and
 * pulls from the underlying iterator only when the cache runs out, appending what it pulls. This
 * lets several iterators over one source each replay the same items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class RowIterator implements Iterator {

    public final byte kind;

    public final Iterable source;
    public int index;

    public RowIterator(Iterable source, byte kind) {
        this.kind = kind;
        this.source = source;
        index = 0;
    }

    @Override
    public boolean hasNext() {
        boolean proceed = true;
        switch (this.kind) {
            case 0: {
                if (index >= ((StringMapData) source).size) {
                    proceed = false;
                }
                return proceed;
            }
            default: {
                // More items remain if the cache still holds unread ones or the underlying
                // iterator has more.
                if (index >= ((CachingIterator) source).cache.size()) {
                    if (!((CachingIterator) source).delegate.hasNext()) {
                        proceed = false;
                    }
                }
                return proceed;
            }
        }
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 0: {
                String value = ((StringMapData) source).values[index];
                String key = ((StringMapData) source).keys[index];
                // A missing value becomes the empty string, while a null or empty key is reported
                // and returns null without advancing.
                if (value == null) value = "";
                StringMapEntry entry = new StringMapEntry();
                if (key == null) {
                    ErrorReporter.report("Object must not be null");
                    return null;
                } else {
                    entry.key = key.trim();
                    if (key.length() == 0) {
                        ErrorReporter.report("String must not be empty");
                        return null;
                    }
                    entry.value = value;
                    entry.owner = (StringMapData) source;
                    ++this.index;
                }
                return entry;
            }
            default: {
                CachingIterator cachingSource = (CachingIterator) source;
                ArrayList cache = cachingSource.cache;
                Object cacheItem;
                if (index < cache.size()) {
                    cacheItem = cachingSource.cache.get(index++);
                } else {
                    // Pulls one item into the cache, then recurses so the cached copy is returned
                    // and the index advances in one place.
                    Object nextItem = cachingSource.delegate.next();
                    cache.add(nextItem);
                    cacheItem = this.next();
                }
                return cacheItem;
            }
        }
    }

    @Override
    public void remove() {
        switch (this.kind) {
            case 0: {
                StringMapData map = (StringMapData) source;
                int nextIndex = this.index;
                // Steps back to the entry returned by the last next: size 4 and index 2 give
                // lastIndex 1, shift entries 2 and 3 down one, shrink size to 3 and null slot 3.
                int lastIndex = this.index -= 1;
                int mapSize = map.size;
                if (lastIndex < mapSize) {
                    int numMoved = mapSize - lastIndex - 1;
                    if (numMoved > 0) {
                        System.arraycopy(map.keys, nextIndex, map.keys, lastIndex, numMoved);
                        System.arraycopy(map.values, nextIndex, map.values, lastIndex, numMoved);
                    }
                    int lastAssigned = map.size - 1;
                    map.size = lastAssigned;
                    map.keys[lastAssigned] = null;
                    map.values[lastAssigned] = null;
                } else {
                    ErrorReporter.report("Must be false");
                }
                break;
            }
            default:
                // Cached items can't be removed.
                throw new UnsupportedOperationException();
        }
    }
}
