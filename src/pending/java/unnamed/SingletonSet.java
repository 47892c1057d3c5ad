/*
 * Immutable set with exactly one element. contains, hashCode and toString all call methods on the
 * element, so a null element makes them throw. copyIntoArray writes only dst[0] and returns the
 * count 1, and asList rejects null before it builds a one-element immutable list.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonSet extends ImmutableSet {
    public final transient Object element;

    public SingletonSet(Object element) {
        this.element = element;
    }

    @Override
    public final boolean contains(Object object) {
        return this.element.equals(object);
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        dst[0] = this.element;
        return 1;
    }

    @Override
    public final int hashCode() {
        // Equals the element's hash, which is the sum that the Set contract gives for a single
        // element.
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final Optional asList() {
        Object[] elements = new Object[]{this.element};
        for (int i = 0; i < 1; i++) {
            OptionalCompanion companion = Optional.Companion;
            // The loop runs once; a null element stops here, and its index 0 goes into the error
            // message.
            if (elements[i] == null) {
                ErrorHelper.throwNullPointer(Helpers.joinInt(i, "at index "));
                return null;
            }
        }
        return Optional.asImmutableList(1, elements);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("[", this.element.toString(), "]");
    }
}
