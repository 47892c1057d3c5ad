/*
 * Iterator adapter that wraps each String from the underlying iterator in a new StringValue;
 * hasNext simply forwards, and remove is left to Iterator's default.
 */
package unnamed;

import java.util.Iterator;

public final class StringToObjectIterator implements Iterator {
    public final Iterator iterator;

    public StringToObjectIterator(Iterator it) {
        this.iterator = it;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // A fresh wrapper is created on every call, and an element that is not a String throws
        // ClassCastException.
        return new StringValue((String) this.iterator.next());
    }
}
