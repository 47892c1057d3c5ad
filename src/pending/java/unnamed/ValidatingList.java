/*
 * Sequential list view over a backing list. Size, emptiness and range removal go straight to the
 * backing list, while iteration wraps the backing list's iterator in an adapter tied to this view
 * and the stored function.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class ValidatingList extends AbstractSequentialList implements Serializable {
    public final List delegate;
    public final ElementFunction checker;

    public ValidatingList(List list, ElementFunction function) {
        list.getClass();
        this.delegate = list;
        this.checker = function;
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Removes directly from the backing list; removeRange(1, 3) clears backing elements 1 and
        // 2.
        this.delegate.subList(i, i2).clear();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ListIteratorAdapter(this, this.delegate.listIterator(i), (byte) 1);
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
