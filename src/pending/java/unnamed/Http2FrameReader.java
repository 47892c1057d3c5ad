package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Http2FrameReader implements Source2 {
    public final BufferedSource2 source;
    public int length;
    public int flags;
    public int streamId;
    public int left;
    public int padding;

    public Http2FrameReader(BufferedSource2 source) {
        this.source = source;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            int type;
            while (true) {
                int left = this.left;
                BufferedSource2 bufferedSource = this.source;
                if (left != 0) {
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
                this.length = this.left = FrameUtils.readMedium(bufferedSource);
                type = bufferedSource.readByte() & 0xff;
                this.flags = bufferedSource.readByte() & 0xff;
                Logger logger = FrameReaderSupport.LOGGER;
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(Http2Logging.formatFrame(true, this.streamId, this.length, type, this.flags));
                }
                int streamId = this.streamId = bufferedSource.readInt() & 0x7fffffff;
                // 9 is TYPE_CONTINUATION
                if (type != 9) {
                    break;
                }
                if (streamId != previousStreamId) {
                    CryptoHelper.throwIoException("TYPE_CONTINUATION streamId changed");
                    return 0L;
                }
            }
            throw new IOException(type + " != TYPE_CONTINUATION");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout2 timeout() {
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
