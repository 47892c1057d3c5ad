/*
 * Callbacks for event-store changes: batch size updates, removals by id, and inserts that may
 * fail.
 */
package unnamed;

public interface EventStoreCallback {
  void onBatchUpdate(long currentSize, int eventCount);
  void onRemove(long id);
  boolean onInsert(InsertPayload payload, long rowId) throws InsertFailedException, TileLoadException, InsertStateException, InsertFormatException, InsertIoException;
}
