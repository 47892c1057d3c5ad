package unnamed;

import com.miberen.mapapp.WaypointDetailsActivity;

/**
 * Coroutine body that runs one waypoint operation on the activity's waypoint manager, chosen by
 * the mode byte.
 */
public final class WaypointActionCoroutine extends ac6 implements v92 {
    // selects the waypoint operation that u() runs
    public final byte $mode;
    public final WaypointDetailsActivity activity;
    public final Waypoint waypoint;

    public WaypointActionCoroutine(WaypointDetailsActivity activity, Waypoint waypoint, i01 continuation, byte mode) {
        super(2, continuation);
        this.$mode = mode;
        this.activity = activity;
        this.waypoint = waypoint;
    }

    @Override
    public final i01 b(i01 continuation, Object value) {
        // Each copy keeps the same mode, so a restarted coroutine repeats the same operation.
        byte mode = this.$mode;
        Waypoint waypoint = this.waypoint;
        WaypointDetailsActivity activity = this.activity;
        switch (mode) {
            case 0:
                return new WaypointActionCoroutine(activity, waypoint, continuation, (byte) 0);
            case 1:
                return new WaypointActionCoroutine(activity, waypoint, continuation, (byte) 1);
            default:
                return new WaypointActionCoroutine(activity, waypoint, continuation, (byte) 2);
        }
    }

    @Override
    public final Object o(Object scope, Object continuation) {
        byte mode = this.$mode;
        t47 unit = t47.a;
        b31 coroutineScope = (b31) scope;
        i01 completion = (i01) continuation;
        switch (mode) {
            case 0:
                ((WaypointActionCoroutine) b(completion, coroutineScope)).u(unit);
                return unit;
            case 1:
                ((WaypointActionCoroutine) b(completion, coroutineScope)).u(unit);
                return unit;
            default:
                ((WaypointActionCoroutine) b(completion, coroutineScope)).u(unit);
                return unit;
        }
    }

    @Override
    public final Object u(Object result) {
        byte mode = this.$mode;
        t47 unit = t47.a;
        Waypoint waypoint = this.waypoint;
        WaypointDetailsActivity activity = this.activity;
        switch (mode) {
            // Mode 0 updates the pinned state, mode 1 the autostop state, and any other mode
            // deletes the waypoint.
            case 0:
                fc.x(result);
                WaypointManager manager = activity.waypointManager;
                if (manager != null) {
                    manager.updatePinned(waypoint);
                    return unit;
                }
                // Reached only when the activity's manager field was never set; this call reports
                // the unset "wpMan" and does not return normally.
                cx2.L("wpMan");
                throw null;
            case 1:
                fc.x(result);
                WaypointManager manager2 = activity.waypointManager;
                if (manager2 != null) {
                    manager2.updateAutostop(waypoint);
                    return unit;
                }
                cx2.L("wpMan");
                throw null;
            default:
                fc.x(result);
                WaypointManager manager3 = activity.waypointManager;
                if (manager3 != null) {
                    // Deletion takes an array of ids, so a single waypoint is wrapped in a
                    // one-element array.
                    manager3.deleteWaypoints(new long[]{waypoint.id});
                    return unit;
                }
                cx2.L("wpMan");
                throw null;
        }
    }
}
