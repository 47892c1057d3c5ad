/*
 * Runs as a coroutine body with two steps on label. Step 0 reads the waypoint's position and
 * suspends while the IO dispatcher turns it into a place name. Step 1 receives that name when the
 * coroutine resumes. Both steps then reach the same tail, which fills in the description only when
 * it is blank and hands the waypoint to BaseMapActivity.addWaypoint. create copies the waypoint,
 * activity, store and kind into a fresh instance for each start.
 */
package unnamed;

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
 * Adds a waypoint made on the map while a network is up (kind 24): the place name of its position
 * is looked up off the main thread and becomes its description (when it has none), then the
 * waypoint is stored and shown (BaseMapActivity.addWaypoint). A failed lookup stores it as it is.
 */
public final class AddWaypointJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Waypoint waypoint;
    public final BaseMapActivity activity;
    public final WaypointStore store;
    public final byte kind;
    /**
     * Resume point: 0 before the lookup, 1 after it suspended; any other value throws.
     */
    public int label;

    public AddWaypointJob(Waypoint waypoint, BaseMapActivity activity, WaypointStore store, Continuation continuation, byte kind) {
        super(2, continuation);
        this.waypoint = waypoint;
        this.activity = activity;
        this.store = store;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a new instance with label 0, so no run picks up another run's state.
        return new AddWaypointJob(this.waypoint, this.activity, this.store, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AddWaypointJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the call, so a resume goes to case 1 instead of repeating
                // the lookup.
                this.label = 1;
                final CoordinateFormatter lookup = new RouteGeoHelper(this.activity);
                // The coordinates are read on the calling thread; the IO block uses only these two
                // values.
                final double lat = this.waypoint.getLatitude2();
                final double lon = this.waypoint.getLongitude();
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> lookup.format(lat, lon), this);
                // If the lookup suspended, the marker is returned, and the resume brings the name
                // back in result through case 1.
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
        String place = (String) result;
        // An existing description is kept. For example, a waypoint described "camp" keeps that
        // text, while a blank one takes the looked-up name, and a null name changes nothing.
        if (place != null && StringUtils.isBlank(this.waypoint.description)) {
            this.waypoint.description = place;
        }
        BaseMapActivity.addWaypoint(this.store, this.activity, this.waypoint);
        return Unit.INSTANCE;
    }
}
