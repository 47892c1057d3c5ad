/*
 * Immutable holder for one SparseKeyList, with equality and hash taken from that value.
 */
package unnamed;

/**
 * Wrapper around a single SparseKeyList value.
 */
public final class ValueHolder7 {

    public final SparseKeyList value;

    static {
        // Runs once, when the class is initialized, before the first holder can be created.
        new ModeAction((byte) 14).perform();
    }

    public ValueHolder7(SparseKeyList value) { this.value = value; }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ValueHolder7)) {
                return false;
            }

            ValueHolder7 holder = (ValueHolder7) other;
            // Equality and hashCode both dereference value, so it must be non-null; holders are
            // equal when their lists are equal.
            if (!this.value.equals(holder.value)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
