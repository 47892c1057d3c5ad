/*
 * Reads bytes at native addresses through libcore Memory; address, offset and length are narrowed
 * to int, which truncates values beyond that range.
 */
package unnamed;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final byte readByte(long address) {
        return Memory.peekByte((int) address);
    }

    @Override
    public final void readBytes(long address, byte[] target, long offset, long length) {
        Memory.peekByteArray((int) address, target, (int) offset, (int) length);
    }
}
