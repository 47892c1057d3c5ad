/*
 * Read-only list over an enum array. It answers membership and index queries by looking only at
 * the slot of the candidate's ordinal, rather than scanning. contains, indexOf and lastIndexOf
 * compare that slot by identity, so they rely on the array holding constants in ordinal order.
 * Because a single slot is checked, indexOf and lastIndexOf always return the same answer.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumEntriesList extends ListBase implements EnumEntries, RandomAccess, Serializable {
    public final Enum[] values;

    public EnumEntriesList(Enum[] enumArray) {
        super(0);
        this.values = enumArray;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        } else {
            Enum value = (Enum) obj;
            // A constant of another enum with the same ordinal fails the identity check, so it is
            // not reported as contained.
            Enum item = (Enum) ActivityEnhancer.getOrNull(value.ordinal(), this.values);
            return item == value;
        }
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final Object get(int position) {
        Enum[] entries = this.values;
        int index = position;
        // A position outside the array, such as 3 in a three-element list, goes to
        // Unreachable.fail with the index and size in its message. The null return is reached only
        // if that call returns.
        if (index >= 0 && index < entries.length) {
            return entries[index];
        } else {
            int size = entries.length;
            Unreachable.fail("index: " + index + ", size: " + size);
            return null;
        }
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum value = (Enum)obj;
        int ordinal = value.ordinal();
        Object itemAt = ActivityEnhancer.getOrNull(ordinal, this.values);
        // For example, a constant with ordinal 2 that sits in slot 2 yields 2; any other object in
        // that slot yields -1.
        return ( itemAt == value ? ordinal : -1);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum value = (Enum)obj;
        int ordinal = value.ordinal();
        Object itemAt = ActivityEnhancer.getOrNull(ordinal, this.values);
        return ( itemAt == value ? ordinal : -1);
    }
}
