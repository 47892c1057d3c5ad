package unnamed;

/** Accumulates a hash code from values added in order. */
public final class HashBuilder {
    public int hash = 17;

    public final HashBuilder addLong(long value) {
        hash = hash * 31 + Long.hashCode(value);
        return this;
    }

    public final HashBuilder addInt(int value) {
        hash = hash * 31 + value;
        return this;
    }
}
