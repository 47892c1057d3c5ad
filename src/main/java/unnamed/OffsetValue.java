/*
 * Immutable holder for one int offset, set only at construction.
 */
package unnamed;

public final class OffsetValue {
    public final int offset;

    public OffsetValue(int i) {
        this.offset = i;
    }
}
