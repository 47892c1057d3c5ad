package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Write target for bytes; write moves byteCount bytes from source.
 */
public interface ByteSink extends Closeable, Flushable {
    SinkTimeout timeout();

    @Override
    void close();

    @Override
    void flush();

    void write(SinkBuffer source, long byteCount);
}
