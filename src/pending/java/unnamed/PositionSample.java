/*
 * Immutable record of a sample: source, flags, offset, length, count and timestamp.
 */
package unnamed;

public final class PositionSample {
    public final int count;
    public final short flags;
    public final int length;
    public final int offset;
    public final long timestamp;
    public final ov5 source;

    public PositionSample(ov5 source, int flags, int offset, int length, int count, long timestamp) {
        this.source = source;
        // Narrowed to a short, so only the low 16 bits remain; 0x12345 is stored as 0x2345.
        this.flags = (short) flags;
        this.offset = offset;
        this.length = length;
        this.count = count;
        this.timestamp = timestamp;
    }
}
