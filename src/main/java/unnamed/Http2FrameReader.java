/*
 * Reads the body of an HTTP/2 header block that may span one frame plus any number of CONTINUATION
 * frames, exposing it as one okio Source. length, flags, streamId, left and padding hold the state
 * of the current frame between read calls. When the current frame's bytes are used up, read
 * consumes the next 9-byte frame header from the shared buffered source and keeps going until a
 * frame with END_HEADERS has been drained. Closing does nothing, so the underlying connection
 * stays open.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Http2FrameReader implements okio.Source {
    public final okio.RealBufferedSource source;
    /**
     * Payload length of the current frame as read from its header.
     */
    public int length;
    public int flags;
    public int streamId;
    /**
     * Payload bytes of the current frame not yet handed to a caller.
     */
    public int left;
    public int padding;

    public Http2FrameReader(okio.RealBufferedSource source) {
        this.source = source;
    }

    /**
     * Returns at most byteCount bytes and never crosses a frame boundary in one call; -1 means the
     * header block is complete or the source ended.
     */
    @Override
    public final long read(okio.Buffer sink, long byteCount) {
        try {
            int type;
            while (true) {
                int left = this.left;
                okio.RealBufferedSource bufferedSource = this.source;
                if (left != 0) {
                    // Clamping to left keeps the next frame's header bytes out of the sink; with
                    // 10 bytes left and byteCount 8192, only 10 are read.
                    long read = bufferedSource.read(sink, Math.min(byteCount, left));
                    if (read != -1L) {
                        this.left -= (int) read;
                        return read;
                    }
                    return -1L;
                }
                bufferedSource.skip(this.padding);
                this.padding = 0;
                // END_HEADERS flag
                if ((this.flags & 4) != 0) {
                    return -1L;
                }
                int previousStreamId = this.streamId;
                // Frame length is a 3-byte big-endian field, read before the type and flags bytes,
                // as the HTTP/2 frame layout requires.
                this.length = this.left = okhttp3.internal.Util.readMedium(bufferedSource);
                type = bufferedSource.readByte() & 0xff;
                this.flags = bufferedSource.readByte() & 0xff;
                Logger logger = okhttp3.internal.http2.Http2Reader.Companion.getLogger();
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(okhttp3.internal.http2.Http2.INSTANCE.frameLog(true, this.streamId, this.length, type, this.flags));
                }
                // The top bit of the stream id is reserved, so it is masked off.
                int streamId = this.streamId = bufferedSource.readInt() & 0x7fffffff;
                // 9 is TYPE_CONTINUATION
                if (type != 9) {
                    break;
                }
                // A continuation frame must stay on the stream of the frame it continues; a change
                // goes to CryptoHelper.throwIoException with a message.
                if (streamId != previousStreamId) {
                    CryptoHelper.throwIoException("TYPE_CONTINUATION streamId changed");
                    return 0L;
                }
            }
            // Any frame type other than continuation ends up in this IOException.
            throw new IOException(type + " != TYPE_CONTINUATION");
        } catch (Throwable thrown) {
            // Rethrows the caught throwable as it is, so an IOException reaches callers without
            // read declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final okio.Timeout timeout() {
        // Uses the timeout of the source wrapped by the buffered source.
        return this.source.source.timeout();
    }

    @Override
    public final void close() {
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
