/*
 * Wraps an upstream byte source whose payload is split into fixed-size blocks, each preceded by
 * one length byte and that many 16-byte units of metadata. e reads and strips that header whenever
 * the current block is used up, and sends non-empty metadata to the listener's track output. It
 * then passes through at most the bytes left in the block. remainingBytes carries the position
 * within a block across calls. a and i throw UnsupportedOperationException, while the other calls
 * go to the upstream.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class BlockDecryptingSource implements av9 {
    public final av9 upstream;
    public final int blockSize;
    public final hta listener;
    public final byte[] singleByteBuffer;
    /**
     * Bytes left in the current block, where 0 means the next read must first parse a header. It
     * starts at blockSize, so the stream is taken to begin with block data rather than a header.
     */
    public int remainingBytes;

    public BlockDecryptingSource(av9 upstream, int blockSize, hta listener) {
        GlobalState.f0(blockSize > 0);
        this.upstream = upstream;
        this.blockSize = blockSize;
        this.listener = listener;
        this.singleByteBuffer = new byte[1];
        this.remainingBytes = blockSize;
    }

    @Override
    public final long a(qy9 dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map b() {
        return this.upstream.b();
    }

    @Override
    public final void d(w8a transferListener) {
        // getClass() makes a null listener fail here with a NullPointerException.
        transferListener.getClass();
        this.upstream.d(transferListener);
    }

    @Override
    public final int e(byte[] buffer, int offset, int length) throws a4a, l2a, q7a, ts9, uq9 {
        int read;
        int remaining = this.remainingBytes;
        if (remaining == 0) {
            byte[] lengthByte = this.singleByteBuffer;
            // An end of stream at a block boundary ends the read with -1.
            if (this.upstream.e(lengthByte, 0, 1) == -1) {
                return -1;
            }
            // The length byte counts the metadata in blocks of 16 bytes
            int metadataLength = (lengthByte[0] & 255) << 4;
            // A length byte of 3 gives 48 metadata bytes. The 255 mask keeps byte values above 127
            // non-negative, so the most is 255 × 16 = 4080.
            if (metadataLength != 0) {
                byte[] metadata = new byte[metadataLength];
                int position = 0;
                // The loop is needed because the upstream may return fewer bytes than asked. An
                // end of stream inside the metadata returns -1 and leaves remainingBytes at 0.
                for (int toRead = metadataLength; toRead > 0; toRead -= read) {
                    read = this.upstream.e(metadata, position, toRead);
                    if (read == -1) {
                        return -1;
                    }
                    position += read;
                }
                // Trailing zero bytes are padding
                while (metadataLength > 0) {
                    int last = metadataLength - 1;
                    if (metadata[last] == 0) {
                        metadataLength = last;
                        continue;
                    }
                    // Only the bytes up to the last non-zero one are passed on, and all-zero
                    // metadata sends nothing.
                    ParsableBytes data = new ParsableBytes(metadataLength, metadata);
                    hta callback = this.listener;
                    // Before any metadata has been written, while l is false, the time is i;
                    // afterwards it is the larger of i and m.p(true).
                    long timeUs = !callback.l ? callback.i : Math.max(callback.m.p(true), callback.i);
                    int size = data.n();
                    ms7 trackOutput = callback.k;
                    trackOutput.getClass();
                    trackOutput.f(size, data);
                    trackOutput.a(timeUs, 1, size, 0, null);
                    callback.l = true;
                    break;
                }
            }
            // The block budget is reset even when the metadata was empty or only padding.
            remaining = this.blockSize;
            this.remainingBytes = remaining;
        }
        // Reads never cross a block boundary. For example, with 30 bytes left in the block and a
        // request of 64, at most 30 are read, and the next call finds 0 and parses a header.
        int bytesRead = this.upstream.e(buffer, offset, Math.min(remaining, length));
        if (bytesRead != -1) {
            // A result of -1 leaves remainingBytes unchanged.
            this.remainingBytes -= bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final void i() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Uri j() {
        return this.upstream.j();
    }
}
