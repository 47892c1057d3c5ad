/*
 * Per-type record operations: comparison, copying between buffers, a size and two type codes.
 */
package unnamed;

public interface SortableRecordOps {

    int compare(SortableRecord source, SortableRecord target);

    void copy(RecordBuffer current, RecordBuffer other, int size);

    char getTypeCode();

    int size();

    char getSecondaryTypeCode();
}
