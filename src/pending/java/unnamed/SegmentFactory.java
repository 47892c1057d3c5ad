/*
 * Builds a ChaChaStateBuilder primitive for a given size and byte array. classId 0 picks variant
 * 0, and every other value picks variant 1.
 */
package unnamed;

public final class SegmentFactory extends ActionCallbackHolder {
    public final byte classId;

    public SegmentFactory(byte[] bArr, byte b) {
        // The superclass always receives 12 alongside the array.
        super(bArr, (byte) 12);
        this.classId = b;
    }

    @Override
    public final Primitive createPrimitiveFor(int size, byte[] array) {
        switch (this.classId) {
            case 0:
                return new ChaChaStateBuilder(array, size, (byte) 0);
            default:
                return new ChaChaStateBuilder(array, size, (byte) 1);
        }
    }
}
