/*
 * Value that wraps an ArrayList, with equality, hash and text all taken from that list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A {@code Value} representing an array type.
 */
public final class ArrayValue extends BaseValue {

    public final ArrayList items;

    public ArrayValue(ArrayList items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality falls to ArrayList.equals, so two values match only with the same elements in
        // the same order; items must be non-null, since equals, hashCode and toString all
        // dereference it.
        if (this != other) {
            if (other instanceof ArrayValue) {
                ArrayValue value = (ArrayValue) other;
                if (this.items.equals(value.items)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        // For a list of 1 and 2 this gives "ArrayValue([1, 2])".
        return "ArrayValue(" + this.items + ")";
    }
}
