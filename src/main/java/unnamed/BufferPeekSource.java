/*
 * Lets a caller read bytes from an upstream BufferedSource's buffer without consuming them,
 * copying from a private read position so the upstream can still be read later. The constructor
 * records the buffer's head segment and that segment's start offset. Each read first checks that
 * the head and offset are unchanged; if they changed, it calls ErrorReporter.report and returns 0.
 * A read then requests position + 1 bytes from upstream, copies at most the bytes buffered past
 * position into the sink, and advances position. Closing only sets a flag, so later reads report
 * and return 0.
 */
package unnamed;

public final class BufferPeekSource implements okio.Source {
    public final okio.BufferedSource upstream; // Original source
    public boolean closed;
    /**
     * Offset of the next byte to copy, counted from the start of the upstream buffer rather than
     * from the current segment.
     */
    public long position;
    public okio.Segment segment;
    /**
     * Together with segment, this is the head seen at construction; while the buffer was empty,
     * segment is null and this is -1.
     */
    public int segmentPos;
    public final okio.Buffer buffer; // Buffer of the upstream source

    public BufferPeekSource(okio.BufferedSource upstream) {
        this.upstream = upstream;
        this.buffer = upstream.getBuffer();
        this.segment = this.buffer.head;
        okio.Segment headSegment = this.segment;
        // The -1 is never compared while segment is null, because the checks in read only run when
        // segment is set.
        this.segmentPos = headSegment != null ? headSegment.pos : -1;
    }

    // Copy up to byteCount bytes to sink without consuming them from upstream
    @Override
    public final long read(okio.Buffer sink, long byteCount) throws java.io.IOException {
        sink.getClass();
        if (byteCount >= 0) {
            if (!this.closed) {
                // Check if upstream was read in the meantime
                okio.Segment segment = this.segment;
                okio.Buffer buffer = this.buffer;
                if (segment != null) {
                    okio.Segment head = buffer.head;
                    // Consuming bytes from upstream either replaces the head segment or moves its
                    // pos, so one of these two checks sees the change before any offset goes
                    // stale.
                    if (segment != head) {
                        ErrorReporter.report(
                                "Peek source is invalid because upstream source was used");
                        return 0L;
                    }

                    int expectedPos = this.segmentPos;
                    head.getClass();
                    int segmentPos = head.pos;
                    if (expectedPos != segmentPos) {
                        ErrorReporter.report(
                                "Peek source is invalid because upstream source was used");
                        return 0L;
                    }
                }

                // A zero count returns 0 without touching upstream, after the validity checks.
                if (byteCount == 0L) {
                    return 0L;
                } else {
                    // Make sure at least one byte past the current position is buffered
                    long required = this.position + 1;
                    // Returns -1 when upstream cannot supply even one byte past position. Example:
                    // with position 5 and 10 bytes buffered, byteCount 8 copies min(8, 10 - 5) = 5
                    // bytes and moves position to 10, so the next read asks for 11 bytes.
                    if (!this.upstream.request(required)) {
                        return -1L;
                    } else {

                        // Get segment if exists
                        if (this.segment == null) {
                            segment = buffer.head;
                            if (segment != null) {
                                this.segment = segment;
                                segmentPos = segment.pos;

                            }
                        }

                        // Number of bytes to copy
                        byteCount = Math.min(byteCount, buffer.size() - position);
                        // Copy data to sink (not move)
                        buffer.copyTo(sink, this.position, byteCount);
                        // Increment end of read position
                        position += byteCount;
                        return byteCount;
                    }
                }
            } else {
                ErrorReporter.report("closed");
                return 0L;
            }
        } else {
            // A negative count goes to ErrorReporter.fail; 0 is returned only if fail comes back.
            ErrorReporter.fail(
                    "byteCount < 0: " + byteCount);
            return 0L;
        }
    }

    @Override
    public final okio.Timeout timeout() {
        // Uses the upstream's timeout, so its deadlines also govern the request calls made inside
        // read.
        return this.upstream.timeout();
    }

    @Override
    public final void close() {
        // Leaves upstream open; it only marks this peek as closed.
        this.closed = true;
    }
}
