package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteArrayHashes {
    public static final byte[] EMPTY_BYTES = new byte[0];

    static {
        ByteBuffer.wrap(EMPTY_BYTES);
    }

    // Continues a base-31 hash over the given range of bytes.
    public static int hashRange(int hashCode, int offset, int length, byte[] bytes) {
        // Bytes are signed, so 0xFF adds -1. For example, hash 1 over bytes {2, 3} gives 31 * 33 +
        // 3 = 1026.
        for (int i = offset; i < offset + length; ++i) {
            hashCode = 31 * hashCode + bytes[i];
        }
        return hashCode;
    }
}
