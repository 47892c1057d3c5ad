/*
 * Byte array output stream whose getBuffer returns the internal array itself, not a copy,
 * including any capacity beyond the written count.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {

    public final byte[] getBuffer() {
        byte[] buf = this.buf;
        buf.getClass();
        return buf;
    }

    public ExposedByteArrayStream(int i) {
        super(i);
    }
}
