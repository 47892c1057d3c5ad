/*
 * Value object whose kind byte selects its behavior. toString prints null for kind 1, getValue
 * always returns null, and newList creates a new ArrayList with capacity 2.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class LockObject implements Serializable, InputMethodManagerLazy, ValueSource {
    public final byte kind;

    public LockObject(byte selector) {
        this.kind = selector;
    }

    /**
     * Implementation of `Object.toString()`.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return "null";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final Object newList() {
        return new ArrayList(2);
    }

    /**
     * EMPTY has kind 0, so it keeps the default toString.
     */
    public static final LockObject EMPTY = new LockObject((byte) 0);
}
