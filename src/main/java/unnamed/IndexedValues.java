package unnamed;

public final class IndexedValues {
    public final int[] values = new int[10];
    // Bit i is set once values[i] has been assigned.
    public int flags;

    public final int getValueOrDefault() {
        // Bit 4 (0x10) guards values[4]; until it is assigned the method returns 65535.
        return (this.flags & 0x10) != 0 ? this.values[4] : 65535;
    }

    public final void setValue(int index, int value) {
        // Indexes outside 0..9 are ignored, so no flag bit above 9 is ever set.
        if (index < 0 || index >= this.values.length) return;
        this.flags |= 1 << index;
        this.values[index] = value;
    }
}
