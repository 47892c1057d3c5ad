/*
 * A coroutine body whose mode byte picks one waypoint store operation on the details screen's
 * waypoint. Mode 0 updates the pinned state, mode 1 updates autostop, and any other mode deletes
 * the waypoint by id. create() makes a copy bound to a new completion. invoke() runs that copy's
 * invokeSuspend() at once and returns Unit. Every branch needs the activity's waypointManager to
 * be set. Otherwise it raises Kotlin's late-init error.
 */
package unnamed;

import com.miberen.mapapp.WaypointDetailsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class WaypointActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // selects the waypoint operation that invokeSuspend() runs
    public final byte $mode;
    public final WaypointDetailsActivity activity;
    public final Waypoint waypoint;

    public WaypointActionCoroutine(WaypointDetailsActivity activity, Waypoint waypoint, Continuation continuation, byte mode) {
        super(2, continuation);
        this.$mode = mode;
        this.activity = activity;
        this.waypoint = waypoint;
    }

    /**
     * Keeps activity, waypoint and mode and ignores the incoming value. Any mode other than 0 or 1
     * becomes 2, which still reaches the default branch of invokeSuspend.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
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

    /**
     * The fresh instance's invokeSuspend() is called directly and its return value is dropped, so
     * the caller always gets Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        byte mode = this.$mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        switch (mode) {
            case 0:
                ((WaypointActionCoroutine) create(coroutineScope, completion)).invokeSuspend(unit);
                return unit;
            case 1:
                ((WaypointActionCoroutine) create(coroutineScope, completion)).invokeSuspend(unit);
                return unit;
            default:
                ((WaypointActionCoroutine) create(coroutineScope, completion)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte mode = this.$mode;
        Unit unit = Unit.INSTANCE;
        Waypoint waypoint = this.waypoint;
        WaypointDetailsActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Rethrows if the incoming result carries a failure, before the store is touched.
                ResultKt.throwOnFailure(result);
                WaypointStore manager = activity.waypointManager;
                // A null field means the late-initialised store was never assigned. The error then
                // names the property "wpMan".
                if (manager != null) {
                    manager.updatePinned(waypoint);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("wpMan");
                // Not reached, because throwUninitializedPropertyAccessException always throws.
                // The throw only closes this path for the compiler.
                throw null;
            case 1:
                ResultKt.throwOnFailure(result);
                WaypointStore manager2 = activity.waypointManager;
                if (manager2 != null) {
                    manager2.updateAutostop(waypoint);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("wpMan");
                throw null;
            default:
                ResultKt.throwOnFailure(result);
                WaypointStore manager3 = activity.waypointManager;
                if (manager3 != null) {
                    // Deletion takes an array of ids, so the single id goes into a one-element
                    // array.
                    manager3.deleteWaypoints(new long[]{waypoint.id});
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("wpMan");
                throw null;
        }
    }
}
