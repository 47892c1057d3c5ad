/*
 * Index-based iterator over the keys or values of an ArrayHashMap, or over the elements of an
 * ArrayHolder, chosen by kind. It reads by position up to a size captured at construction. remove
 * deletes the element just returned and lowers both index and size, so iteration continues with
 * the next element. The iterator does not track changes made to the source by other code.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator implements Iterator, ResettableIterator {
    public int size; // Total number of items to iterate over
    public int index; // Position of the next element
    public byte kind; // 0 = map keys, 1 = map values, 2 = array elements
    public Object source;
    public boolean canRemove;

    // Constructors
    public ElementIterator(int size) {
        this.size = size;
    }

    public ElementIterator(ArrayHashMap map, byte kind) {
        this(map.size);
        this.kind = kind;
        // Both map kinds keep the same map; kind alone decides whether next and remove work on
        // keys or values.
        switch (kind) {
            case 0:
            default:
                this.source = map;
                break;
            case 1:
                this.source = map;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Position of current item
            int idx = this.index;
            // Element type
            byte byt = this.kind;
            // Element holder
            Object obj = this.source;

            Object result;
            switch (byt) {
                case 0:
                    result = ((ArrayHashMap) obj).getKeyAt(idx);
                    break;
                case 1:
                    result = ((ArrayHashMap) obj).getValueAt(idx);
                    break;
                default:
                    result = ((ArrayHolder) obj).elements[idx];
                    break;
            }

            this.index++; // Increment iterator position pointer
            this.canRemove = true; // Remove is allowed if next() is called before
            return result; // Return current value
        } else {
            // Past the end, throwNoSuchElement is called instead of returning an element.
            CryptoHelper.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Example: after next() returns element 2, index is 3. remove steps back to 2 and
            // deletes that element, so the former element 3 is returned next.
            this.index--;
            byte kind = this.kind;
            Object source = this.source;
            switch (kind) {
                case 0:
                    ((ArrayHashMap) source).removeAt(this.index);
                    break;
                case 1:
                    ((ArrayHashMap) source).removeAt(this.index);
                    break;
                default:
                    ((ArrayHolder) source).removeAt(this.index);
            }

            this.size--;
            // Only one remove is allowed for each call to next.
            this.canRemove = false;
        } else {
            // A remove without a preceding next is reported and changes nothing.
            ErrorReporter.report("Call next() before removing an element.");
        }

    }

    public ElementIterator(ArrayHolder holder) {
        this(holder.size);
        this.kind = 2;
        this.source = holder;
    }
}
