package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 7: deletes the waypoint whose deletion the user confirmed (the waypoint sheet's More >
 * Delete, which comes back to the map as action 34543). The store tells its listeners, so the
 * sheet closes and the map drops the waypoint.
 */
public final class ShowWaypointTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseMapActivity activity;
    public final Long waypointId;
    public final byte kind;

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
        ResultKt.throwOnFailure(result);
        this.activity.getWaypointManager().deleteWaypoints(new long[]{this.waypointId.longValue()});
        return Unit.INSTANCE;
    }
}
