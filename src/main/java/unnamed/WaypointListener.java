/*
 * Receives batches of point ids that were added or removed, each tagged with a ChangeType.
 */
package unnamed;

public interface WaypointListener {

    void onBatchAdded(ChangeType change, long[] pointIds);

    void onBatchRemoved(ChangeType change, long[] pointIds);
}
