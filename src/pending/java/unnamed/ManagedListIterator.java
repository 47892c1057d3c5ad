/*
 * Wraps a ListIterator taken from a ManagedList's delegate list. Each operation calls the
 * inherited validate before forwarding to that iterator. Additions also bump the container's
 * shared total size and notify the owner when the list had been empty.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ManagedListIterator extends ManagedIterator implements ListIterator {

    public final ManagedList owner;

    public ManagedListIterator(final ManagedList owner, final int index) {
        super(owner, ((List) owner.delegate).listIterator(index));
        this.owner = owner;
    }

    @Override
    public void add(Object element) {
        // Emptiness is read before the insert. Read afterwards it would always be false, so
        // onFirstAdd would never run.
        var isEmpty = this.owner.isEmpty();
        this.validate();
        ((ListIterator) this.delegate).add(element);
        this.owner.container.totalSize++;
        if (isEmpty) this.owner.onFirstAdd();
    }

    @Override
    public boolean hasPrevious() {
        this.validate();
        return ((ListIterator) this.delegate).hasPrevious();
    }

    @Override
    public int nextIndex() {
        this.validate();
        return ((ListIterator) this.delegate).nextIndex();
    }

    @Override
    public Object previous() {
        this.validate();
        return ((ListIterator) this.delegate).previous();
    }

    @Override
    public int previousIndex() {
        this.validate();
        return ((ListIterator) this.delegate).previousIndex();
    }

    /**
     * set replaces an element without changing the count, so totalSize and onFirstAdd are
     * untouched.
     */
    @Override
    public void set(Object element) {
        this.validate();
        ((ListIterator) this.delegate).set(element);
    }

    public ManagedListIterator(final ManagedList owner) {
        super(owner);
        this.owner = owner;
    }

}
