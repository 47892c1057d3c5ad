/*
 * Packs seven small coroutine bodies into one two-argument suspend lambda. The kind chooses the
 * body and the target supplies what it works on. invoke builds a fresh copy through create, which
 * keeps kind and target and takes the new completion, then runs that copy's invokeSuspend with
 * Unit. Bodies 0 and 1 run a database query, 2 calls an action, and 3 and 4 transform a string
 * held by the target. Body 5 clears a thumbnail folder, and the last builds a route from the
 * selected waypoints and stores it.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.WaypointDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchingSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Values 0 to 5 each pick a body. create maps any other value to 6, the route builder.
     */
    public final byte kind;
    public final Object target;

    public DispatchingSuspendLambda(Object target, Continuation completion, byte kind) {
        // Arity 2 matches the two-argument invoke below.
        super(2, completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return new DispatchingSuspendLambda((DatabaseHost) target, completion, (byte) 0);
            case 1:
                return new DispatchingSuspendLambda((androidx.fragment.app.v) target, completion, (byte) 1);
            case 2:
                return new DispatchingSuspendLambda((Action) target, completion, (byte) 2);
            case 3:
                return new DispatchingSuspendLambda((LayerNameSource) target, completion, (byte) 3);
            case 4:
                return new DispatchingSuspendLambda((ServiceUrlHolder) target, completion, (byte) 4);
            case 5:
                return new DispatchingSuspendLambda((WaypointDetailsActivity) target, completion, (byte) 5);
            default:
                return new DispatchingSuspendLambda((WaypointSelectionFragment) target, completion, (byte) 6);
        }
    }

    @Override
    public final Object invoke(Object sourceArg, Object continuationArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // The first argument is only passed on to create, which ignores it.
        ContentSource source = (ContentSource) sourceArg;
        Continuation completion = (Continuation) continuationArg;
        switch (kind) {
            case 0:
                return ((DispatchingSuspendLambda) create(completion, source)).invokeSuspend(unit);
            case 1:
                return ((DispatchingSuspendLambda) create(completion, source)).invokeSuspend(unit);
            case 2:
                {
                    ((DispatchingSuspendLambda) create(completion, source)).invokeSuspend(unit);
                    // Kinds 2, 5 and the default return fixed values instead of what invokeSuspend
                    // gives back. The other kinds return its result directly.
                    return unit;
                }
            case 3:
                return ((DispatchingSuspendLambda) create(completion, source)).invokeSuspend(unit);
            case 4:
                return ((DispatchingSuspendLambda) create(completion, source)).invokeSuspend(unit);
            case 5:
                {
                    ((DispatchingSuspendLambda) create(completion, source)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ((DispatchingSuspendLambda) create(completion, source)).invokeSuspend(unit);
                    return Boolean.TRUE;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Rethrows if the resumed result holds a failure, before any work starts.
                ResultKt.throwOnFailure(result);
                return ((DatabaseHost) target).getDatabase().query(new long[]{64558L});
            case 1:
                ResultKt.throwOnFailure(result);
                // Runs the same query as kind 0, but on the helper instance obtained for target
                // from the shared holder.
                return ((ForwardingDatabaseHelper) ForwardingDatabaseHelper.instance.get((androidx.fragment.app.v) target)).query(new long[]{64558L});
            case 2:
                {
                    ResultKt.throwOnFailure(result);
                    ((Action) target).call();
                    return unit;
                }
            case 3:
                ResultKt.throwOnFailure(result);
                return ValueTransformer.apply(new ValueTransformer((byte) 16), ((LayerNameSource) target).layerName);
            case 4:
                ResultKt.throwOnFailure(result);
                return new CheckedListener((byte) 23).handle(((ServiceUrlHolder) target).serviceUrl);
            case 5:
                {
                    ResultKt.throwOnFailure(result);
                    File cacheDir = ((WaypointDetailsActivity) target).getCacheDir();
                    // deleteRecursively is given the thumbs folder under the activity's cache
                    // directory.
                    FileHelper.deleteRecursively(new File(cacheDir, "thumbs"));
                    return unit;
                }
            default:
                {
                    ResultKt.throwOnFailure(result);
                    WaypointSelectionFragment fragment = (WaypointSelectionFragment) target;
                    ItemList waypoints = fragment.waypoints;
                    SingletonHolder routeDbHolder = RouteDatabase.instance;
                    Context context = fragment.requireContext();
                    RouteDatabase routeDb = (RouteDatabase) routeDbHolder.get(context);
                    // The route is named after its end points. For example, waypoints Alpha, Beta,
                    // Gamma give the name "Alpha - Gamma".
                    String routeName = StringHelper.concat(((Waypoint) ListUtils.first(waypoints)).name, " - ", ((Waypoint) ListUtils.last(waypoints)).name);
                    Route route = new Route(routeName);
                    ArrayList routePoints = new ArrayList<>();
                    Iterator iterator = waypoints.iterator();
                    while (iterator.hasNext()) {
                        Object waypoint = iterator.next();
                        // The points keep the waypoint list's order until the reordering below.
                        routePoints.add(((Waypoint) waypoint).getGeoPoint());
                    }
                    PointSorter sorter = new PointSorter((byte) 2);
                    ArrayList tail = (ArrayList) sorter.tail;
                    ArrayList remaining = (ArrayList) sorter.remaining;
                    ArrayList head = (ArrayList) sorter.head;
                    // With two or fewer points, the list order is used as it is.
                    if (routePoints.size() > 2) {
                        // Keep both end points and order the rest greedily from both ends by nearest neighbour
                        int size = routePoints.size();
                        head.add(routePoints.get(0));
                        tail.add(routePoints.get(size - 1));
                        int end = size - 1;
                        for (int index = 1; index < end; index++) {
                            remaining.add(routePoints.get(index));
                        }
                        // Head and tail grow alternately. With points A B C D E, head starts as
                        // [A], tail as [E] and remaining as [B C D]. Head then takes the point
                        // sorter.nearest returns for A, tail prepends the one returned for E, and
                        // head takes the last point left.
                        while (remaining.size() > 0) {
                            Object lastOfHead = head.get(head.size() - 1);
                            GeoPoint next = sorter.nearest((GeoPoint) lastOfHead);
                            head.add(next);
                            remaining.remove(next);
                            // Leaves the loop before the tail step once no points remain, so the
                            // tail only takes a point while one is left.
                            if (remaining.size() <= 0) {
                                break;
                            }
                            Object firstOfTail = tail.get(0);
                            GeoPoint previous = sorter.nearest((GeoPoint) firstOfTail);
                            tail.add(0, previous);
                            remaining.remove(previous);
                        }
                        // The tail was built by prepending, so it is already in route order and
                        // can be appended as it is.
                        head.addAll(tail);
                        routePoints = head;
                    }
                    BoundingBox defaultBox = BoundingBox.DEFAULT;
                    // Bounds come from the final, reordered points.
                    BoundingBox bounds = GeoUtils.boundingBoxOf(routePoints);
                    routeDb.addRoute(new RouteData(route, bounds, routePoints, null, 24));
                    return Boolean.TRUE;
                }
        }
    }
}
