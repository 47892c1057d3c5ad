/*
 * List over a ByteChunk array, holding an int array alongside it: size and get read the element
 * array directly, and the search methods turn away arguments that are not ByteChunk before handing
 * them to ListBase.
 */
package unnamed;

import java.util.RandomAccess;

public final class ArrayBackedList extends ListBase implements RandomAccess {
    public final ByteChunk[] elements;
    public final int[] indices;

    public ArrayBackedList(ByteChunk[] elements, int[] indices) {
        super(0);
        this.elements = elements;
        this.indices = indices;
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-ByteChunk can never be an element, so the answer is false without asking the
        // superclass.
        if (!(obj instanceof ByteChunk)) {
            return false;
        }
        return super.contains((ByteChunk) obj);
    }

    @Override
    public final Object get(int i) {
        // An index outside the array throws ArrayIndexOutOfBoundsException from the array access
        // itself.
        return this.elements[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteChunk)) {
            return -1;
        }
        return super.indexOf((ByteChunk) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteChunk)) {
            return -1;
        }
        return super.lastIndexOf((ByteChunk) obj);
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }
}
