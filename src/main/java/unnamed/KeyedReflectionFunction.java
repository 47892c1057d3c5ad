/*
 * Maps a Long key to waypoint data from a WaypointStore. When type is 0 it finds the waypoints
 * whose parentId equals the key; otherwise it fetches the single waypoint with that key.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyedReflectionFunction implements Function1 {

    public final byte type;
    public final WaypointStore store;

    public KeyedReflectionFunction(WaypointStore store, byte type) {
        this.type = type;
        this.store = store;
    }

    @Override
    public final Object invoke(Object keyHash) {
        Long key = (Long) keyHash;
        switch (this.type) {
            case 0:
                return WaypointStore.findWaypoints$default(this.store, "parentId=?", new String[]{String.valueOf(key.longValue())}, null, 12);
            default:
                return this.store.getWaypoint(key);
        }
    }
}
