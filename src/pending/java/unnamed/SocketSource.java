/*
 * Reads bytes from a socket's input stream into buffer segments while a socket timeout watches
 * each blocking step. read fills at most the free room of one writable segment per call, turns
 * timeouts into timeout exceptions, and returns an empty segment to the pool at end of stream.
 * close sets this side's bit in a shared atomic state; it closes the socket when both bits are set
 * and otherwise shuts down the input.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSource implements Source2 {

    /**
     * Holds the socket as primary and, as secondary, the AtomicInteger of closed-side bits that
     * close updates.
     */
    public final GeoAppController controller;
    public final InputStream input;
    public final SocketTimeout timeout;

    public SocketSource(GeoAppController geoAppController) throws IOException {
        this.controller = geoAppController;
        Socket socket = (Socket) geoAppController.primary;
        this.input = socket.getInputStream();
        // Timeout bound to the socket; it is entered around each blocking read and around close.
        this.timeout = new SocketTimeout(socket);
    }

    @Override
    public final long read(Buffer2 buffer2, long j) {
        try {
            buffer2.getClass();
            // A zero count returns 0 before the timeout is checked; a negative count is rejected
            // as an illegal argument.
            if (j == 0) {
                return 0L;
            }
            if (j < 0) {
                ErrorReporter.throwIllegalArgument(Helpers.concatLong("byteCount < 0: ", j));
                return 0L;
            }
            SocketTimeout socketTimeout = this.timeout;
            socketTimeout.throwIfReached();
            Segment2 segment = buffer2.writableSegment(1);
            // Requests at most the room left in a segment of 8192 bytes: with limit 8000 and a
            // count of 1000, only 192 bytes are asked for.
            long min = Math.min(j, 8192 - segment.limit);
            int read;
            try {
                int i2 = (int) min;
                socketTimeout.enter();
                try {
                    try {
                        // Reads into the segment's array just past its current limit.
                        read = this.input.read(segment.data, segment.limit, i2);
                    } catch (IOException e) {
                        // If the timeout fired during the read, a timeout exception built from the
                        // IOException is thrown instead of it.
                        throw socketTimeout.exit() ? socketTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    socketTimeout.exit();
                    throw e;
                }
                // On the success path, a timeout that fired during the read still turns into an
                // exception.
                if (socketTimeout.exit()) {
                    throw socketTimeout.newTimeoutException(null);
                }
            } catch (AssertionError e2) {
                // An AssertionError recognized as a socket failure becomes an IOException; any
                // other AssertionError propagates.
                if (AssertUtil.isSocketFailure(e2)) {
                    throw new IOException(e2);
                }
                throw e2;
            }
            // At end of stream, a segment holding no data is unlinked from the buffer head and
            // recycled, so no empty segment is left behind; -1 is returned.
            if (read == -1) {
                if (segment.pos == segment.limit) {
                    buffer2.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
                return -1L;
            }
            // The bytes are committed by advancing the segment limit and the buffer size by the
            // same count.
            segment.limit += read;
            long count = read;
            buffer2.size += count;
            return count;
        } catch (Throwable thrown) {
            // Checked exceptions are rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        try {
            GeoAppController geoAppController = this.controller;
            SocketTimeout socketTimeout = this.timeout;
            socketTimeout.enter();
            closing:
            {
                try {
                    try {
                        AtomicInteger state = (AtomicInteger) geoAppController.secondary;
                        Socket socket = (Socket) geoAppController.primary;
                        state.getClass();
                        while (true) {
                            int iGet = state.get();
                            int next;
                            // bit 2 marks this side as closed; with both bits set the whole socket is closed
                            if ((iGet & 2) != 0) {
                                // This side is already marked closed, so next is 0 and control
                                // leaves the labeled block with nothing more to do.
                                next = 0;
                            } else {
                                next = iGet | 2;
                                // If another thread changed the state between get and
                                // compareAndSet, the loop retries with the fresh value.
                                if (!state.compareAndSet(iGet, next)) {
                                    continue;
                                }
                            }
                            if (next != 0) {
                                // State 1 becomes 3, so the socket is closed; state 0 becomes 2,
                                // so only the input is shut down.
                                if (next == 3) {
                                    socket.close();
                                    break;
                                }
                                // Input is shut down only while the socket is open and its input
                                // still live; if shutdownInput is unsupported, the stream is
                                // closed instead.
                                if (!socket.isClosed() && !socket.isInputShutdown()) {
                                    try {
                                        socket.shutdownInput();
                                        break;
                                    } catch (UnsupportedOperationException unused) {
                                        this.input.close();
                                        break;
                                    }
                                }
                            }
                            // Reached when this side was already closed or there was nothing left
                            // to shut down; it skips the timeout check and only exits the timeout.
                            break closing;
                        }
                    } catch (IOException e) {
                        throw socketTimeout.exit() ? socketTimeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    socketTimeout.exit();
                    throw e;
                }
                if (socketTimeout.exit()) {
                    throw socketTimeout.newTimeoutException(null);
                }
                return;
            }
            socketTimeout.exit();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        // Wraps the socket's own text in "source(...)".
        return "source(" + ((Socket) this.controller.primary) + ")";
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
