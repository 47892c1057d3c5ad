/*
 * Represents an undefined result. It prints as "undefined", reads as NaN and false, and returns
 * null for its key iterator. Copying gives the shared Result.UNDEFINED, and calling any function
 * on it throws IllegalStateException with the function's name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements Result {
    // all undefined values are equal to each other
    @Override public final boolean equals(Object o) { return o instanceof UndefinedValue; }

    @Override public final String getString() { return "undefined"; }
    @Override public final Double getDouble() { return Double.NaN; }
    @Override public final Boolean getBoolean() { return Boolean.valueOf(false); }
    @Override public final Iterator keyIterator() { return null; }

    @Override
    public final Result copy() {
        return Result.UNDEFINED;
    }

    @Override public final Result call(String name, Context3 context, ArrayList args) {
        throw new IllegalStateException("Undefined has no function ".concat(name));
    }
}
