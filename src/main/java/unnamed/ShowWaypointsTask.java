/*
 * invokeSuspend is a two-step state machine. In step 0 it starts the waypoint load on the IO
 * dispatcher and may suspend there. In step 1 it resumes with the loaded list. Both paths then
 * reach the same overlay and map update, which runs on the dispatcher that started the task.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Shows stored waypoints picked by id on the map (kind 4, a "com.miberen.view.wpoints_ids" intent):
 * they are read from the store off the main thread, put into the waypoint overlay (2) and the map
 * moves to them. Ids no longer stored are left out; with none left the map stays as it is.
 */
public final class ShowWaypointsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseMapActivity activity;
    public final long[] ids;
    public final byte kind;
    /**
     * 0 before the load starts and 1 once it has started; any other value means the task was
     * resumed without being started.
     */
    public int label;

    public ShowWaypointsTask(BaseMapActivity activity, long[] ids, Continuation continuation, byte kind) {
        super(2, continuation);
        this.activity = activity;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh copy, so its label starts at 0 whatever state this instance is in.
        return new ShowWaypointsTask(this.activity, this.ids, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowWaypointsTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before withContext, so if the call suspends, the resumed call enters case 1
                // with the loaded list as its result.
                this.label = 1;
                final WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(this.activity);
                final long[] ids = this.ids;
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> store.loadWaypoints(ids), this);
                // On suspension the loaded list arrives later through invokeSuspend, or a failure
                // arrives that throwOnFailure rethrows.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        List waypoints = (List) result;
        OverlayManager overlays = this.activity.getOverlayManager();
        // A missing overlay manager also ends the task before anything is added.
        if (waypoints == null || waypoints.isEmpty() || overlays == null) {
            return Unit.INSTANCE;
        }
        ((PointOverlay) overlays.getOrCreateOverlay(2)).addWaypoints(waypoints);
        // Each waypoint becomes a GeoPoint4, so BoundsCodec can compute the box around all of
        // them.
        ArrayList<GeoPoint4> points = new ArrayList<>();
        for (Object wp : waypoints) {
            points.add(new GeoPoint4().setFrom((Waypoint) wp));
        }
        this.activity.moveMapTo(BoundsCodec.boundsOf(points), -1);
        // Asks for a redraw from any thread, so the added waypoints appear on the map.
        this.activity.getMapView().postInvalidate();
        return Unit.INSTANCE;
    }
}
