package unnamed;

/**
 * {@link ByteArrayBase} exposing the first {@code length} bytes of a byte array.
 */
public final class ByteArrayView extends ByteArrayBase {
    public final int length;

    /**
     * Creates a ByteArray referring to the first {@code length} bytes of the given array.
     *
     * @param length the number of elements to be included to ByteArray.
     */
    public ByteArrayView(int length, byte[] array) {
        super(array);
        // Rejects a length beyond the array before it is stored, so byteAt never reads past the
        // view.
        checkBounds(0, length, array.length);
        this.length = length;
    }

    @Override
    public byte byteAt(int index) {
        // Indices at or beyond length fail even when the backing array is longer.
        if (index >= 0 && index < length) {
            return bytes[index];
        }
        throw index < 0 ? new ArrayIndexOutOfBoundsException("Index < 0: " + index) :
                new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + length);
    }

    @Override
    public byte unsafeByteAt(int index) {
        // index validation is done in byteAt
        return bytes[index];
    }

    @Override
    public int size() {
        return length;
    }
}
