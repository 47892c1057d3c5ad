package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Shows a stored waypoint on the map (kind 7, the waypoint a picked screen returned): it is read
 * from the store off the main thread, then the map is centred on it. An id that is no longer
 * stored leaves the map as it is.
 */
public final class ShowWaypointTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseMapActivity activity;
    public final Long waypointId;
    public final byte kind;
    public int label;

    public ShowWaypointTask(BaseMapActivity activity, Long waypointId, Continuation continuation, byte kind) {
        super(2, continuation);
        this.activity = activity;
        this.waypointId = waypointId;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowWaypointTask(this.activity, this.waypointId, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowWaypointTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                final WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(this.activity);
                final long id = this.waypointId.longValue();
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> store.getWaypoint(id), this);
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
        Waypoint waypoint = (Waypoint) result;
        if (waypoint != null) {
            ScreenTileMapView2 mapView = this.activity.getMapView();
            mapView.setMapCenter(waypoint);
            mapView.postInvalidate();
        }
        return Unit.INSTANCE;
    }
}
