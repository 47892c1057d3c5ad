/*
 * A value node that builds a new IndexedInstance for its index on every getValue call. Equality
 * and hash depend only on the index, so two factories with the same index act as the same key.
 */
package unnamed;

public final class IndexedFactory extends ValueNode {

    public final int index;

    public IndexedFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object getValue() {
        return new IndexedInstance(this.index);
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof IndexedFactory)) {
            return false;
        }
        IndexedFactory indexedFactory = (IndexedFactory) that;
        return this.index == indexedFactory.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }
}
