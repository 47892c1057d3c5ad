/*
 * One fixed-size segment in a linked chain of semaphore cells, holding SEGMENT_SIZE atomic slots.
 * Clearing a cell stores the CLEARED_CELL marker, then calls the base class's onCellCleared.
 * Because the marker is written first, the cell already reads as cleared when that call runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment {
    /**
     * Sized from the same constant that getSize reports.
     */
    public final AtomicReferenceArray cells = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int getSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public void clearCell(int index, MapCacheRecord record) {
        Symbol state = SemaphoreConstants.CLEARED_CELL;
        this.cells.set(index, state);
        this.onCellCleared();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
