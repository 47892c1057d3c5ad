package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// TEMPORARY partial copy of src/pending/java/unnamed/BackgroundTaskContinuation.kt: kind 8 (the
// route list's Copy: the selected route is read and handed to its receiver), until the whole file
// and its other kinds' classes come in and replace it.

/**
 * Runs one of several loads, chosen by taskId, and hands its result on. Kind 8: the route index
 * of the route list's view model (extra) goes to the target RouteReceiver, null when it is gone.
 */
public final class BackgroundTaskContinuation implements Function2 {
    public final Object target;
    public final long index;
    public final Object extra;
    public final byte taskId;

    /** extra and index swapped: both argument orders build the same object. */
    public BackgroundTaskContinuation(Object target, Object extra, long index, Object continuation, byte taskId) {
        this.target = target;
        this.index = index;
        this.extra = extra;
        this.taskId = taskId;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RouteItem route = ((RoutesViewModel) extra).db.getRouteById(index);
        ((RouteReceiver) target).setRoute(route);
        return Unit.INSTANCE;
    }
}
