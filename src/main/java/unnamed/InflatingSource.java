package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A source that uses {@link Inflater} to decompress data read from another source.
 */
public final class InflatingSource implements okio.Source {
  public final okio.RealBufferedSource source;
  public final Inflater inflater;
  public int remainingInput;
  public boolean closed;

  public InflatingSource(okio.RealBufferedSource source, Inflater inflater) {
    this.source = source;
    this.inflater = inflater;
  }

  /**
   * Skips the bytes of the current source segment that the inflater has consumed since input was
   * last handed to it.
   */
  private void releaseInflatedBytes() {
    // Zero means no input is currently lent to the inflater, so nothing may be skipped.
    if (remainingInput == 0) return;
    // Example: 100 bytes were handed over and the inflater has 30 left, so 70 are skipped and 30
    // stay counted.
    int toRelease = remainingInput - inflater.getRemaining();
    remainingInput -= toRelease;
    source.skip(toRelease);
  }

  @Override
  public final long read(okio.Buffer sink, long byteCount) {
    try {
      // A negative count is rejected; a zero count skips inflation and only checks for end of
      // stream.
      if (byteCount < 0) {
        ThrowHelpers.throwIllegalArgument("byteCount < 0: " + byteCount);
        return 0L;
      }

      while (true) {
        if (closed) {
          ThrowHelpers.throwIllegalState("closed");
          return 0L;
        }

        // If the inflater has data, decompress it and return.
        if (byteCount != 0) {
          try {
            okio.Segment tail = sink.writableSegment$okio(1);
            // Output is limited to the free room in the sink's tail segment, whose size is 8192
            // bytes.
            int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
            int bytesInflated;

            // Hand the inflater the next source segment when it has run out of input.
            if (inflater.needsInput() && !source.exhausted()) {
              okio.Segment sourceHead = source.bufferField.head;
              remainingInput = sourceHead.limit - sourceHead.pos;
              inflater.setInput(sourceHead.data, sourceHead.pos, remainingInput);
            }

            bytesInflated = inflater.inflate(tail.data, tail.limit, toRead);
            releaseInflatedBytes();

            if (bytesInflated > 0) {
              tail.limit += bytesInflated;
              sink.setSize$okio(sink.size() + bytesInflated);
              return bytesInflated;
            }

            // An empty tail segment added for this call is released again so the sink holds no
            // empty segments.
            if (tail.pos == tail.limit) {
              sink.head = tail.pop();
              okio.SegmentPool.recycle(tail);
            }
          } catch (DataFormatException e) {
            throw new IOException(e);
          }
        }

        // End of stream is reported as -1 when the stream ends or a preset dictionary is needed.
        if (inflater.finished() || inflater.needsDictionary()) {
          return -1L;
        }

        // Source data ran out while the inflater still wants input, so the compressed stream was
        // truncated.
        if (source.exhausted())
          throw new EOFException("source exhausted prematurely");
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final okio.Timeout timeout() {
    return source.source.timeout();
  }

  @Override
  public final void close() {
    // Calling close a second time does nothing; the inflater is ended once before the source is
    // closed.
    if (closed) return;
    inflater.end();
    closed = true;
    source.close();
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
