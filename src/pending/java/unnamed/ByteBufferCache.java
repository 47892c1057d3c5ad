/*
 * StorageDirs subclass that carries one ByteBuffer, fixed at construction.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferCache extends StorageDirs {
    public final ByteBuffer buffer;

    public ByteBufferCache(ByteBuffer b) {
        this.buffer = b;
    }
}
