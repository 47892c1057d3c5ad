/*
 * Callback whose result depends on kind. Kind 0 and unknown kinds ask the host's map view to
 * redraw and return Unit. Kinds 1, 2 and 3 return a WaypointStore, RouteDatabase or ShapeDatabase,
 * looked up through the matching static key with the application context.
 */
package unnamed;

import android.content.Context;

public final class ContextServiceSupplier implements Callback {
    public final byte kind;
    public final BaseMapActivity host;

    public ContextServiceSupplier(BaseMapActivity host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        BaseMapActivity activity = this.host;
        switch (kind) {
            case 0:
                // postInvalidate only queues a redraw, so it may be called from a thread other
                // than the UI thread.
                activity.getMapView().postInvalidate();
                return unit;
            case 1:
                CacheKey5 waypointKey = WaypointStore.folderFactory;
                Context context = activity.getApplicationContext();
                // getClass() throws NullPointerException when the application context is null, so
                // a missing context fails here before the lookup.
                context.getClass();
                return (WaypointStore)waypointKey.get(context);
            case 2:
                CacheKey5 routeKey = RouteDatabase.routeItemSortKey;
                Context applicationContext = activity.getApplicationContext();
                applicationContext.getClass();
                return (RouteDatabase)routeKey.get(applicationContext);
            case 3:
                CacheKey5 shapeKey = ShapeDatabase.codec;
                Context applicationContext1 = activity.getApplicationContext();
                applicationContext1.getClass();

                return (ShapeDatabase)shapeKey.get(applicationContext1);
            default:
                activity.getMapView().postInvalidate();
                return unit;
        }
    }
}
