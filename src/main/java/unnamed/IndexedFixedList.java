package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * A list whose size and removal by index are delegated to abstract methods.
 */
public abstract class IndexedFixedList extends AbstractList implements List, ScopedKey {
    public IndexedFixedList() {
    }

    public abstract int computeSize();

    public abstract Object removeAt(int index);

    @Override
    public final int size() {
        return this.computeSize();
    }

    @Override
    public final Object remove(int index) {
        return this.removeAt(index);
    }

    public IndexedFixedList(int marker) {
    }
}
