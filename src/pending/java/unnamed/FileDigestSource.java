/*
 * Exposes a window of a file channel, starting at offset and size bytes long, as a source whose
 * bytes can be fed into message digests. updateDigests memory-maps the requested piece read-only
 * and feeds the same mapping to every digest; both kind values take identical paths in size and
 * updateDigests.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class FileDigestSource implements ByteRangeSource, DigestableSource {
    public final byte kind;
    public final FileChannel channel;
    public final long offset;
    public final long size;

    public FileDigestSource(FileChannel fileChannel, long offset, long size, byte kind) {
        this.kind = kind;
        this.channel = fileChannel;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public long size() {
        switch (this.kind) {
            case 0:
                return this.size;
            default:
                return this.size;
        }
    }

    @Override
    public void updateDigests(MessageDigest[] digests, long position, int length) throws IOException {
        switch (this.kind) {
            case 0: {
                // The position is relative to the window, so offset is added to reach the file
                // position; offset 100, position 20 and length 8 map file bytes 120 to 127.
                MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, this.offset + position, (long) length);
                map.load();
                for (int index = 0; index < digests.length; index++) {
                    MessageDigest digest = digests[index];
                    ((Buffer) map).position(0);
                    digest.update(map);
                }
                return;
            }
            default: {
                MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, this.offset + position, (long) length);
                map.load();
                for (int index = 0; index < digests.length; index++) {
                    MessageDigest digest = digests[index];
                    ((Buffer) map).position(0);
                    digest.update(map);
                }
                return;
            }
        }
    }
}
