/*
 * Value node for a long: equality and hash depend on the number alone, and getValue wraps it in a
 * new LongBox on every call.
 */
package unnamed;

public final class LongWrapper extends ValueNode {
    public final long value;

    public LongWrapper(final long value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        Long value = Long.valueOf(this.value);
        value.getClass();
        LongBox longBox = new LongBox(value);
        return longBox;
    }

    @Override
    public boolean equals(final Object other) {
        if(this == other) {
            return true;
        }
        if (!(other instanceof LongWrapper)) {
            return false;
        }
        LongWrapper longWrapper = (LongWrapper)other;
        long l = this.value;
        boolean r = l == longWrapper.value;
        return r;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
