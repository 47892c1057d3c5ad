/*
 * Exposes a ByteBuffer's remaining bytes as an okio Source by reading from a slice, so reads
 * advance the slice's position, not the caller's buffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferSource implements okio.Source {
    public final ByteBuffer buffer;
    public final int limit;

    public BufferSource(ByteBuffer buffer) {
        this.buffer = buffer.slice();
        this.limit = this.buffer.capacity();
    }

    @Override
    public void close() {

    }

    @Override
    public long read(okio.Buffer sink, long byteCount) throws java.io.IOException {
        // Everything has been read.
        if (this.buffer.position() == this.limit) {
            return -1L;
        }
        // The cap is the bytes left: with position 10, limit 16 and byteCount 100, slicedLimit
        // becomes 10 + 6 = 16, and sink.write drains up to it.
        int slicedLimit = this.buffer.position() + (int) Math.min(byteCount, (long) (this.limit - this.buffer.position()));
        if (slicedLimit > this.limit) slicedLimit = this.limit;
        ((Buffer) this.buffer).limit(slicedLimit);
        return sink.write(this.buffer);
    }

    @Override
    public okio.Timeout timeout() {
        return okio.Timeout.NONE;
    }
}
