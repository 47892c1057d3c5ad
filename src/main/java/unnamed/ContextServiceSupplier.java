package unnamed;

import android.content.Context;

import kotlin.Unit;

/**
 * Callback whose behaviour is chosen by kind: 0 and any unknown kind redraw the map, while 1 and 2
 * fetch a store keyed on the application context. Partial copy of
 * src/pending/java/unnamed/ContextServiceSupplier.java: kind 3 (the shape database) waits there
 * with ShapeDatabase.
 */
public final class ContextServiceSupplier implements Callback {
    public final byte kind;
    public final BaseMapActivity host;

    public ContextServiceSupplier(BaseMapActivity host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object provide() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        BaseMapActivity activity = this.host;
        switch (kind) {
            case 0:
                // postInvalidate queues a redraw and may be called off the UI thread.
                activity.getMapView().postInvalidate();
                return unit;
            case 1:
                InstanceHolder waypointKey = WaypointStore.holder;
                // The application context rather than the activity is passed, so the store does
                // not keep the activity alive; getClass fails fast on null.
                Context context = activity.getApplicationContext();
                context.getClass();
                return (WaypointStore)waypointKey.get(context);
            case 2:
                InstanceHolder routeKey = RouteDatabase.holder;
                Context applicationContext = activity.getApplicationContext();
                applicationContext.getClass();
                return (RouteDatabase)routeKey.get(applicationContext);
            default:
                activity.getMapView().postInvalidate();
                return unit;
        }
    }
}
