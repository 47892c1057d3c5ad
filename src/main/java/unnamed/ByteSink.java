/*
 * A closeable, flushable byte destination: write takes byteCount bytes from an okio Buffer, and
 * timeout exposes its Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import okio.Buffer;
import okio.Timeout;

public interface ByteSink extends Closeable, Flushable {
    Timeout timeout();

    @Override
    void close();

    @Override
    void flush();

    void write(Buffer source, long byteCount);
}
