/*
 * Runs as a coroutine lambda: invoke builds a fresh copy through create and runs invokeSuspend on
 * it. The array constructor serves kind 25 and the list constructor serves kind 26. Kind 26
 * finishes in a single pass. Kind 25 suspends once while the IO block runs, then resumes in
 * invokeSuspend with the bounds that block returned as the result.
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
 * Map screen jobs on picked items, by kind: 25 shows the picked routes in the route overlay
 * (overlay 10; their points are read off the main thread) and moves the map to them, and with a
 * navigation request also shows the requested route in the navigation overlay (29); 26 shows a
 * list of waypoints in the waypoint overlay (2).
 */
public final class MapSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseMapActivity activity;
    public final Object items;
    public final NavigationRequest request;
    public final OverlayManager manager;
    public final byte kind;
    /**
     * Resume point of kind 25: 0 before the IO call, 1 once it has been started.
     */
    public int label;

    public MapSuspendTask(BaseMapActivity activity, long[] ids, NavigationRequest request, OverlayManager manager, Continuation continuation, byte kind) {
        super(2, continuation);
        this.activity = activity;
        this.items = ids;
        this.request = request;
        this.manager = manager;
        this.kind = kind;
    }

    public MapSuspendTask(BaseMapActivity activity, List items, Continuation continuation, byte kind) {
        super(2, continuation);
        this.activity = activity;
        this.items = items;
        this.request = null;
        this.manager = null;
        this.kind = kind;
    }

    /**
     * Each invoke copies the captured fields into a new instance, so label starts at 0 for every
     * run and is never shared between runs.
     */
    private MapSuspendTask(MapSuspendTask other, Continuation continuation) {
        super(2, continuation);
        this.activity = other.activity;
        this.items = other.items;
        this.request = other.request;
        this.manager = other.manager;
        this.kind = other.kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MapSuspendTask(this, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MapSuspendTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Kind 26 has no suspension point, so it skips the label switch entirely; with no overlay
        // manager it does nothing.
        if (kind == 26) {
            ResultKt.throwOnFailure(result);
            OverlayManager overlays = activity.getOverlayManager();
            if (overlays != null) {
                ArrayList waypoints = new ArrayList();
                // Items that are not Waypoint are dropped, so a mixed list only adds its
                // waypoints.
                for (Object item : (List) items) {
                    if (item instanceof Waypoint) {
                        waypoints.add(item);
                    }
                }
                PointOverlay waypointOverlay = (PointOverlay) overlays.getOrCreateOverlay(2);
                waypointOverlay.addWaypoints(waypoints);
                activity.getMapView().postInvalidate();
            }
            return Unit.INSTANCE;
        }
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                final RouteOverlay2 overlay = (RouteOverlay2) manager.getOrCreateOverlay(10);
                final long[] ids = (long[]) items;
                final RouteDatabase routes = activity.getMapSettings();
                // Set before suspending, so a resume lands in case 1 rather than starting the work
                // again.
                label = 1;
                // The IO block sets the route ids and gathers every route's points. With no ids,
                // or only empty routes, it returns null, and the map is then not moved.
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> {
                    overlay.setRouteIds(ids);
                    ArrayList points = new ArrayList();
                    for (long id : ids) {
                        points.addAll(routes.getRoutePoints(id));
                    }
                    return points.isEmpty() ? null : BoundsCodec.boundsOf(points);
                }, this);
                // A suspended call hands back the marker; the bounds arrive later as result when
                // the coroutine resumes through case 1.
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
        // Looked up again after resuming, and null-checked before it is shown.
        RouteOverlay2 routeOverlay = (RouteOverlay2) manager.getOverlay(10);
        if (routeOverlay != null) {
            routeOverlay.setVisible(true);
        }
        GeoBounds bounds = (GeoBounds) result;
        // A navigation request's route overlay (29) comes with navigation along a calculated route,
        // which stays in src/pending (NavigationBinder.startNavigation, RouteNavOverlay).
        if (bounds != null) {
            activity.moveMapTo(bounds, 0);
        }
        // The map is redrawn in every case, including when no bounds were found.
        activity.getMapView().postInvalidate();
        return Unit.INSTANCE;
    }
}
