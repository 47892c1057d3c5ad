/*
 * Appends byte ranges from offset up to limit into a growable array, but only while collecting is
 * true; otherwise calls are ignored.
 */
package unnamed;

import java.util.Arrays;

public final class ByteAccumulator {

    public static final byte[] startCodePrefix = {0, 0, 1};

    public boolean collecting;
    public byte[] data;
    public int size;

    public byte pending;
    public int pendingCount;

    public void append(byte[] src, int offset, int limit) {
        if (!this.collecting) {
            return;
        }
        int length = limit - offset;
        byte[] localData = this.data;
        int localSize = this.size;
        int newLength = localSize + length;

        // Grows to twice the needed size. Example: size 10 plus 6 bytes in a 12-byte array becomes
        // a 32-byte copy.
        if (localData.length < newLength) {
            this.data = Arrays.copyOf(localData, newLength * 2);
        }

        System.arraycopy(src, offset, this.data, this.size, length);
        this.size += length;
    }
}
