/*
 * Appends byte slices to an array while enabled and tracks the write offset in position; the array
 * grows when a slice would not fit.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableBuffer {
    public static final byte[] startCode = {0, 0, 1};
    public int position;
    public int mark;
    public boolean enabled;
    public Object buffer;

    public GrowableBuffer(BufferEntry... bufferEntries) {
        this.position = -1;
        this.mark = -1;
        this.enabled = false;
        this.buffer = bufferEntries;
    }

    /**
     * Copies bArr from index i up to, but not including, i2 at position, then advances position;
     * nothing happens when disabled. Example: position 10, capacity 12 and a 5-byte slice give a
     * new capacity of (10 + 5) * 2 = 30.
     */
    public final void write(byte[] bArr, int i, int i2) {
        if (this.enabled) {
            byte[] bArr2 = (byte[]) this.buffer;
            int i3 = i2 - i;
            // grow to twice the needed size when the data does not fit
            if (bArr2.length < this.position + i3) {
                byte[] copyOf = Arrays.copyOf(bArr2, (this.position + i3) * 2);
                this.buffer = copyOf;
                bArr2 = copyOf;
            }
            System.arraycopy(bArr, i, bArr2, this.position, i3);
            this.position += i3;
        }
    }

    public GrowableBuffer() {
    }
}
