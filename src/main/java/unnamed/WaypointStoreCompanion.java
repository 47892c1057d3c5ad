package unnamed;

/**
 * The companion of WaypointStore (WaypointStore.companion); the store's shared instance is
 * WaypointStore.holder.
 */
public final class WaypointStoreCompanion {
    WaypointStoreCompanion() {
    }
}
