/*
 * Walks a HybridSortedMap's entries in two phases: first the indexed entries list by position,
 * then the overflow map's entry set through an iterator created on first use. index holds the last
 * returned position, starting at -1. Once the position passes the list size, calls go to the
 * overflow iterator. For list positions, remove deletes through the owner and steps index back
 * one, so the entry that shifts into that slot comes next. Otherwise remove delegates to the
 * overflow iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {

    public Iterator mapIterator;
    public final HybridSortedMap owner;
    public int index;
    /**
     * Set by next and cleared by remove, so only one removal is allowed per next.
     */
    public boolean canRemove;

    public MapEntryIterator(HybridSortedMap hybridSortedMap) {
        this.owner = hybridSortedMap;
        this.index = -1;
    }

    public final Iterator getMapIterator() {
        Iterator mapIterator = this.mapIterator;
        if (mapIterator == null) {
            mapIterator = this.owner.overflow.entrySet().iterator();
            this.mapIterator = mapIterator;
        }
        return mapIterator;
    }

    @Override
    public final boolean hasNext() {
        if (this.index + 1 >= this.owner.entries.size()) {
            if (!getMapIterator().hasNext()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        int i = this.index + 1;
        this.index = i;
        return i < this.owner.entries.size() ? (Map.Entry) this.owner.entries.get(this.index) : (Map.Entry) getMapIterator().next();
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            ErrorReporter.illegalState("remove() was called before next()");
            return;
        }
        this.canRemove = false;
        int i = HybridSortedMap.serialVersion;
        HybridSortedMap hybridSortedMap = this.owner;
        hybridSortedMap.ensureMutable();
        int i2 = this.index;
        if (i2 < hybridSortedMap.entries.size()) {
            int i3 = this.index;
            this.index = i3 - 1;
            hybridSortedMap.removeAt(i3);
            return;
        }
        getMapIterator().remove();
    }

}
