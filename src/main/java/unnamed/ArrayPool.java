/*
 * Tracks how many chunk slots are filled. setSize calls trim only when the size shrinks.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayPool {
    public int usedChunks = 0;
    public ByteArrayHolder[] chunks = new ByteArrayHolder[100];
    public int size;
    public int limit;

    public final synchronized void setSize(int size) {
        int oldSize = this.size;
        this.size = size;
        if (size < oldSize) {
            trim();
        }
    }

    /**
     * Keeps at most ceil(size / 65536) − limit slots, and never fewer than 0. For example, size
     * 200000 with limit 1 keeps 3 slots, so with usedChunks 5 it clears slots 3 and 4.
     */
    public final synchronized void trim() {
        int targetSize = this.size;
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        int maxAllocationCount = Math.max(0, ((targetSize + 65536) - 1) / 65536 - limit);
        int usedCount = this.usedChunks;
        if (maxAllocationCount >= usedCount) {
            return;
        }
        Arrays.fill(chunks, maxAllocationCount, usedCount, null);
        this.usedChunks = maxAllocationCount;
    }

}
