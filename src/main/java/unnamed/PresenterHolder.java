/*
 * ViewModel that keeps a snapshot-observable list of Waypoint entries and a settable WaypointStore
 * across configuration changes.
 */
package unnamed;

public final class PresenterHolder extends androidx.lifecycle.ViewModel {
    public final androidx.compose.runtime.snapshots.SnapshotStateList<Waypoint> disposables = new androidx.compose.runtime.snapshots.SnapshotStateList<>();
    public WaypointStore navigator;
}
