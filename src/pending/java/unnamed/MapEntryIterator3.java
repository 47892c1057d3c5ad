/*
 * Walks a SortHelper's entries through the supplied iterator with one entry of lookahead: next
 * holds the entry to hand out and previous the one last handed out. Mode 0 yields MapEntryView
 * wrappers, mode 1 yields keys and any other mode yields values. remove deletes the last returned
 * entry through the map, guarded by a modification count read from currentRecord.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator3 implements Iterator, ResettableIterator {
    public Map.Entry previous;
    public Map.Entry next;
    public final byte mode;
    public final SortHelper map;
    public final Iterator iterator;
    public int expectedModCount;

    public MapEntryIterator3(SortHelper sortHelper, Iterator it, byte b) {
        this.mode = b;
        this.map = sortHelper;
        this.iterator = it;
        // Records the map's modCount and primes next, so hasNext is correct before the first call
        // to next.
        this.expectedModCount = sortHelper.currentRecord().modCount;
        advance();
    }

    public final void advance() {
        Map.Entry entry = this.next;
        this.previous = entry;
        Iterator it = this.iterator;
        this.next = it.hasNext() ? (Map.Entry) it.next() : null;
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        Object result = null;
        switch (this.mode) {
            // Mode 0 advances first, then passes the iterator itself to MapEntryView; its previous
            // field now holds the returned entry. Modes 1 and 2 read next and then advance. In
            // every mode previous ends up as the returned entry, which remove relies on.
            case 0:
                advance();
                if (this.previous != null) {
                    result = new MapEntryView(this);
                } else {
                    BindingLog.fail();
                }
                return result;
            case 1:
                Map.Entry entry2 = this.next;
                if (entry2 != null) {
                    advance();
                    result = entry2.getKey();
                } else {
                    BindingLog.fail();
                }
                return result;
            default:
                Map.Entry entry3 = this.next;
                if (entry3 != null) {
                    advance();
                    result = entry3.getValue();
                } else {
                    BindingLog.fail();
                }
                return result;
        }
    }

    @Override
    public final void remove() {
        SortHelper sortHelper = this.map;
        // Runs only while the map's modCount still equals the recorded one. Clearing previous
        // sends a second remove without a call to next to BindingLog.fail. The count is read again
        // after removing, so the next check compares against the current value.
        if (sortHelper.currentRecord().modCount == this.expectedModCount) {
            Map.Entry entry = this.previous;
            if (entry != null) {
                sortHelper.remove(entry.getKey());
                this.previous = null;
                this.expectedModCount = sortHelper.currentRecord().modCount;
                return;
            }
            BindingLog.fail();
            return;
        }
        ErrorReporter.fail();
    }
}
