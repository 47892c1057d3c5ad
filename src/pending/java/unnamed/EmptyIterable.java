/*
 * Key collection that is always empty: every lookup returns null, iteration delegates to dq1.a,
 * and toString prints EMPTY.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements KeyHandle {
    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return dq1.a;
    }

    @Override
    public final boolean contains(k62 key) {
        return NodeKindKt.containsKey(this, key);
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }

    @Override
    public final KeyEntry get(k62 key) {
        // getClass() throws NullPointerException on a null key before null is returned.
        key.getClass();
        return null;
    }
}
