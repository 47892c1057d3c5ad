/*
 * Implements a mutable List on top of snapshot state records. Reads take the list of the record
 * CoroutineScopes.currentRecord selects. Most mutators share one optimistic loop: under
 * CoroutineScopes.sync they capture the readable record's list and modification count, compute a
 * new list outside any lock, then under SnapshotKt.lock get a writable record and pass both to
 * tryUpdate, repeating while it returns false. addAll at an index and retainAll go through
 * CoroutineScopes.mutate, and clear writes directly. Each write attempt ends with notifyWrite for
 * the snapshot that was current.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * List whose contents are kept in snapshot state records; every change replaces the
 * persistent list of a writable record.
 */
public final class SnapshotStateList implements Parcelable, StateObject, List, RandomAccess, ScopedKey {

    /**
     * Newest state record first; prependStateRecord puts new records in front, and every read and
     * write starts its walk from here.
     */
    public ListStateRecord head;

    @Override
    public final int size() {
        // Read-only queries all delegate to the list of the record chosen by currentRecord; none
        // of them takes a lock here.
        return CoroutineScopes.currentRecord(this).list.getSize();
    }

    @Override
    public final boolean isEmpty() {
        return CoroutineScopes.currentRecord(this).list.isEmpty();
    }

    @Override
    public final boolean contains(Object element) {
        return CoroutineScopes.currentRecord(this).list.contains(element);
    }

    @Override
    public final Iterator iterator() {
        // Iteration uses the same ListCursor as listIterator(), starting at index 0.
        return listIterator();
    }

    @Override
    public final Object[] toArray() {
        // Array conversion goes through MathUtils, which reads this list through its own List
        // methods.
        return MathUtils.collectionToArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return MathUtils.collectionToTypedArray(this, array);
    }

    @Override
    public final boolean add(Object element) {
        PersistentList oldList;
        int oldModification;
        boolean success;

        // Optimistic loop: read, compute, then try to commit; it repeats only when tryUpdate
        // returns false.
        do {
            // The modification count and the list are captured together under sync, so both
            // describe the same state of the record.
            synchronized (CoroutineScopes.sync) {
                ListStateRecord current = this.head;
                current.getClass();
                ListStateRecord readable = (ListStateRecord) SnapshotKt.readRecord(current);
                oldModification = readable.modification;
                oldList = readable.list;
            }
            oldList.getClass();
            // The new list is computed outside both locks, so building it never holds sync or
            // SnapshotKt.lock.
            PersistentList newList = oldList.withAdded(element);
            // An equal list means there is nothing to write: no writable record is requested, no
            // notification is sent, and add returns false.
            if (newList.equals(oldList)) return false;

            ListStateRecord current = this.head;
            current.getClass();
            Result3 snapshot;
            // writableRecord supplies the record this snapshot may change; tryUpdate gets the
            // modification count captured earlier along with newList, and its result decides
            // whether the loop runs again.
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                ListStateRecord writable =
                        ((ListStateRecord) SnapshotKt.writableRecord(current, this, snapshot));
                success = CoroutineScopes
                        .tryUpdate(writable, oldModification, newList, true);
            }
            // notifyWrite runs after SnapshotKt.lock is released, once per attempt, including an
            // attempt where tryUpdate returned false.
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!success);

        return true;
    }

    @Override
    public final boolean remove(Object element) {
        PersistentList oldList;
        int oldModification;
        boolean success;

        do {
            synchronized (CoroutineScopes.sync) {
                ListStateRecord current = this.head;
                current.getClass();
                ListStateRecord readable = (ListStateRecord) SnapshotKt.readRecord(current);
                oldModification = readable.modification;
                oldList = readable.list;
            }
            oldList.getClass();
            int index = oldList.indexOf(element);
            // Only the first occurrence is removed; an absent element leaves oldList as it is, so
            // the method returns false with no write.
            PersistentList newList = index != -1 ? oldList.withRemovedAt(index) : oldList;
            if (newList.equals(oldList)) return false;

            ListStateRecord current = this.head;
            current.getClass();
            Result3 snapshot;
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                ListStateRecord writable =
                        ((ListStateRecord) SnapshotKt.writableRecord(current, this, snapshot));
                success = CoroutineScopes
                        .tryUpdate(writable, oldModification, newList, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!success);

        return true;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        return CoroutineScopes.currentRecord(this).list.containsAll(elements);
    }

    @Override
    public final boolean addAll(Collection elements) {
        PersistentList oldList;
        int oldModification;
        boolean success;

        do {
            synchronized (CoroutineScopes.sync) {
                ListStateRecord current = this.head;
                current.getClass();
                ListStateRecord readable = (ListStateRecord) SnapshotKt.readRecord(current);
                oldModification = readable.modification;
                oldList = readable.list;
            }
            oldList.getClass();
            PersistentList newList = oldList.withAddedAll(elements);
            // Adding an empty collection leaves the list equal, so the call returns false without
            // a write.
            if (Objects2.areEqual(newList, oldList)) return false;

            ListStateRecord current = this.head;
            current.getClass();
            Result3 snapshot;
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                ListStateRecord writable =
                        ((ListStateRecord) SnapshotKt.writableRecord(current, this, snapshot));
                success = CoroutineScopes
                        .tryUpdate(writable, oldModification, newList, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!success);

        return true;
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        // Inserting at a position goes through CoroutineScopes.mutate with an InsertAllOp instead
        // of the inline loop.
        return CoroutineScopes.mutate(this, new InsertAllOp(index, elements));
    }

    @Override
    public final boolean removeAll(Collection elements) {
        PersistentList oldList;
        int oldModification;
        boolean success;

        do {
            synchronized (CoroutineScopes.sync) {
                ListStateRecord current = this.head;
                current.getClass();
                ListStateRecord readable = (ListStateRecord) SnapshotKt.readRecord(current);
                oldModification = readable.modification;
                oldList = readable.list;
            }
            oldList.getClass();
            // withRemovedAll gets the elements wrapped in a CollectionFilter built with 0;
            // retainAll wraps them in one built with 2 and uses mutate instead.
            PersistentList newList = oldList.withRemovedAll(new CollectionFilter(elements, (byte) 0));
            if (Objects2.areEqual(newList, oldList)) return false;

            ListStateRecord current = this.head;
            current.getClass();
            Result3 snapshot;
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                ListStateRecord writable =
                        ((ListStateRecord) SnapshotKt.writableRecord(current, this, snapshot));
                success = CoroutineScopes.tryUpdate(
                        writable, oldModification, newList, true
                );
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!success);

        return true;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        return CoroutineScopes.mutate(this, new CollectionFilter(elements, (byte) 2));
    }

    @Override
    public final void clear() {
        // Clearing does not depend on the old contents, so there is no read step and no retry.
        ListStateRecord current = this.head;
        current.getClass();
        Result3 snapshot;
        // SnapshotKt.lock is taken first and CoroutineScopes.sync inside it; the loops take sync
        // alone and release it before taking SnapshotKt.lock.
        synchronized (SnapshotKt.lock) {
            snapshot = SnapshotKt.currentSnapshot();
            ListStateRecord writable =
                    ((ListStateRecord) SnapshotKt.writableRecord(current, this, snapshot));
            synchronized (CoroutineScopes.sync) {
                writable.list = EmptyPersistentList.EMPTY;
                // Both counters rise even when the list was already empty, so clearing an empty
                // list still counts as a change.
                writable.modification++;
                writable.structuralModification++;
            }
        }
        SnapshotKt.notifyWrite(snapshot, this);
    }

    @Override
    public final Object get(int index) {
        return CoroutineScopes.currentRecord(this).list.get(index);
    }

    @Override
    public final Object set(int index, Object element) {
        // The value returned is read once, before the loop, from the current record; a retry does
        // not read it again.
        Object oldItem = get(index);
        PersistentList oldList;
        int oldModification;
        boolean success;

        do {
            synchronized (CoroutineScopes.sync) {
                ListStateRecord current = this.head;
                current.getClass();
                ListStateRecord readable = (ListStateRecord) SnapshotKt.readRecord(current);
                oldModification = readable.modification;
                oldList = readable.list;
            }
            oldList.getClass();
            PersistentList newList = oldList.withSet(index, element);
            // Setting an element equal to the present one leaves the list equal, so the earlier
            // item is returned with no write.
            if (newList.equals(oldList)) return oldItem;

            ListStateRecord current = this.head;
            current.getClass();
            Result3 snapshot;
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                ListStateRecord writable =
                        ((ListStateRecord) SnapshotKt.writableRecord(current, this, snapshot));
                // Unlike the other loops, set passes false as tryUpdate's last argument; replacing
                // an element does not change the size.
                success = CoroutineScopes
                        .tryUpdate(writable, oldModification, newList, false);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!success);

        return oldItem;
    }

    @Override
    public final void add(int index, Object element) {
        PersistentList oldList;
        int oldModification;
        boolean success;

        do {
            synchronized (CoroutineScopes.sync) {
                ListStateRecord current = this.head;
                current.getClass();
                ListStateRecord readable = (ListStateRecord) SnapshotKt.readRecord(current);
                oldModification = readable.modification;
                oldList = readable.list;
            }
            oldList.getClass();
            PersistentList newList = oldList.withInserted(index, element);
            if (newList.equals(oldList)) return;

            ListStateRecord current = this.head;
            current.getClass();
            Result3 snapshot;
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                ListStateRecord writable =
                        ((ListStateRecord) SnapshotKt.writableRecord(current, this, snapshot));
                success = CoroutineScopes
                        .tryUpdate(writable, oldModification, newList, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!success);
    }

    @Override
    public final Object remove(int index) {
        // As in set, the returned element comes from a read made before the loop, not from
        // oldList.
        Object oldItem = get(index);
        PersistentList oldList;
        int oldModification;
        boolean success;

        do {
            synchronized (CoroutineScopes.sync) {
                ListStateRecord current = this.head;
                current.getClass();
                ListStateRecord readable = (ListStateRecord) SnapshotKt.readRecord(current);
                oldModification = readable.modification;
                oldList = readable.list;
            }
            oldList.getClass();
            PersistentList newList = oldList.withRemovedAt(index);
            // An unchanged list means no write, but the element read earlier is still returned.
            if (newList.equals(oldList)) return oldItem;

            ListStateRecord current = this.head;
            current.getClass();
            Result3 snapshot;
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                ListStateRecord writable =
                        ((ListStateRecord) SnapshotKt.writableRecord(current, this, snapshot));
                success = CoroutineScopes
                        .tryUpdate(writable, oldModification, newList, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!success);

        return oldItem;
    }

    @Override
    public final int indexOf(Object element) {
        return CoroutineScopes.currentRecord(this).list.indexOf(element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return CoroutineScopes.currentRecord(this).list.lastIndexOf(element);
    }

    @Override
    public final ListIterator listIterator() {
        return new ListCursor(this, 0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ListCursor(this, index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // fromIndex is an inclusive boundary and toIndex is exclusive.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size()) {
            // fromIndex is inclusive and toIndex exclusive: on a list of size 3, subList(1, 3)
            // passes the check and subList(2, 1) fails. The SubList is given this list and both
            // bounds.
            ThrowHelpers.fail("fromIndex or toIndex are out of bounds");
        }
        return new SubList(this, fromIndex, toIndex);
    }


    @Override
    public final StateRecord getFirstStateRecord() {
        return this.head;
    }

    @Override
    public final void prependStateRecord(StateRecord s) {
        // The new record's next points to the old head before head moves, so earlier records stay
        // reachable from the chain.
        s.next = this.head;
        this.head = (ListStateRecord) s;
    }

    public final void removeRange(int fromIndex, int toIndex) {
        PersistentList oldList;
        int oldModification;
        boolean success;

        do {
            synchronized (CoroutineScopes.sync) {
                ListStateRecord current = this.head;
                current.getClass();
                ListStateRecord readable = (ListStateRecord) SnapshotKt.readRecord(current);
                oldModification = readable.modification;
                oldList = readable.list;
            }
            oldList.getClass();
            // A range is removed by clearing a subList of a builder over oldList and then building
            // a new list; subList bounds work the same way as in subList above.
            PersistentListBuilder builder = oldList.toBuilder();
            List sublist = builder.subList(fromIndex, toIndex);
            sublist.clear();
            PersistentList newList = builder.build();
            // An empty range, such as removeRange(2, 2), gives an equal list and returns with no
            // write.
            if (Objects2.areEqual(newList, oldList)) return;

            ListStateRecord current = this.head;
            current.getClass();
            Result3 snapshot;
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                ListStateRecord writable =
                        ((ListStateRecord) SnapshotKt.writableRecord(current, this, snapshot));
                success = CoroutineScopes
                        .tryUpdate(writable, oldModification, newList, true);
            }
            SnapshotKt.notifyWrite(snapshot, this);
        } while (!success);
    }

    @Override
    public final String toString() {
        ListStateRecord current = this.head;
        current.getClass();
        // toString reads the list through readRecord on head, not through currentRecord.
        ListStateRecord readable = (ListStateRecord) SnapshotKt.readRecord(current);
        PersistentList currentList = readable.list;
        // The class has no hashCode override, so this is Object's identity hash, not a hash of the
        // contents.
        int hashCode = hashCode();
        return "SnapshotStateList(value=" + currentList + ")@" + hashCode;
    }

    public SnapshotStateList() {
        this(EmptyPersistentList.EMPTY);
    }

    public SnapshotStateList(PersistentList list) {
        // The first record carries the current snapshot's id; outside the global snapshot a second
        // record with id 1 and the same list is chained behind it.
        Result3 snapshot = SnapshotKt.currentSnapshot();
        ListStateRecord list2 = new ListStateRecord(snapshot.getId(), list);
        if (!(snapshot instanceof GlobalSnapshot)) {
            list2.next = new ListStateRecord(1L, list);
        }
        this.head = list2;
    }

    // =============================================================================================
    // Parcelable

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the size and then each element, taken from the current record; each element has
        // to be a type Parcel.writeValue accepts, or writeValue throws.
        PersistentList list = CoroutineScopes.currentRecord(this).list;

        int size = list.getSize();
        dest.writeInt(size);
        for (int i = 0; i < size; ++i) {
            dest.writeValue(list.get(i));
        }
    }

    /**
     * SnapshotStateListCreator, built with 0, is the unparcelling side; it has to read the size
     * first and then the values, in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<SnapshotStateList> CREATOR =
            new SnapshotStateListCreator((byte) 0);

}
