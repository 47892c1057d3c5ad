/*
 * Keeps key-value entries in a doubly linked list in insertion order, with lookups done by
 * scanning from the head. Iteration, equality, hashing and the string form all walk the list
 * through LinkedEntryIterator objects, each recorded in a weak map of live iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LinkedEntryMap implements Iterable {
    /**
     * Weak keys let an iterator be collected once nothing else holds it; the Boolean.FALSE values
     * carry nothing.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public LinkedEntry head;
    public LinkedEntry tail;
    public int size = 0;

    /**
     * Adds an entry only when no existing key equals the new one; otherwise the old value stays
     * and is returned. Example: put(a, 1) returns null, then put(a, 2) returns 1 and a still maps
     * to 1. Each call scans the whole list, so cost grows with size.
     */
    public final Object put(Object obj, Object obj2) {
        LinkedEntry linkedEntry = this.head;
        while (linkedEntry != null) {
            Object k = linkedEntry.k;
            if (k.equals(obj)) {
                return linkedEntry.v;
            }
            linkedEntry = linkedEntry.next;
        }
        LinkedEntry entry = new LinkedEntry(obj, obj2);
        this.size++;
        LinkedEntry tail = this.tail;
        if (tail == null) {
            this.head = entry;
            this.tail = entry;
            return null;
        }
        tail.next = entry;
        entry.previous = tail;
        this.tail = entry;
        return null;
    }

    /**
     * Equal only with the same size and pairwise equal entries in the same order, so identical
     * contents inserted in different orders compare unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap linkedEntryMap = (LinkedEntryMap) obj;
        if (this.size != linkedEntryMap.size) {
            return false;
        }
        Iterator iterator = iterator();
        Iterator iterator2 = linkedEntryMap.iterator();
        while (true) {
            LinkedEntryIterator entryIterator = (LinkedEntryIterator) iterator;
            if (entryIterator.hasNext() && ((LinkedEntryIterator) iterator2).hasNext()) {
                Map.Entry next = (Map.Entry) entryIterator.next();
                Object next2 = ((LinkedEntryIterator) iterator2).next();
                if (next == null ? next2 != null : !next.equals(next2)) {
                    return false;
                }
            } else {
                return !entryIterator.hasNext() && !((LinkedEntryIterator) iterator2).hasNext();
            }
        }
    }

    /**
     * Summing entry hashes ignores order, so maps equal under equals always share a hash.
     */
    @Override
    public final int hashCode() {
        int hashCode = 0;
        Iterator iterator = iterator();
        while (true) {
            LinkedEntryIterator entryIterator = (LinkedEntryIterator) iterator;
            if (entryIterator.hasNext()) {
                hashCode += ((Map.Entry) entryIterator.next()).hashCode();
            } else {
                return hashCode;
            }
        }
    }

    /**
     * Each new iterator starts at head, stops at the tail as it is now, and is registered in the
     * weak map before being returned.
     */
    @Override
    public final Iterator iterator() {
        LinkedEntry start = this.head;
        LinkedEntry end = this.tail;
        LinkedEntryIterator iterator = new LinkedEntryIterator();
        iterator.current = start;
        iterator.stop = end;
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /**
     * Joins entries as [e1, e2] with no trailing separator; an empty map gives [].
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator iterator = iterator();
        while (true) {
            LinkedEntryIterator entryIterator = (LinkedEntryIterator) iterator;
            if (entryIterator.hasNext()) {
                Map.Entry next = (Map.Entry) entryIterator.next();
                sb.append(next.toString());
                if (entryIterator.hasNext()) {
                    sb.append(", ");
                }
            } else {
                return sb.append("]").toString();
            }
        }
    }
}
