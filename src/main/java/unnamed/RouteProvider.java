package unnamed;

import android.content.Context;

/**
 * A routing provider the app offers (the app specifics list them): its id (stored as
 * "routeprovider_id"), the name shown for it, and the kind of engine behind it.
 */
public final class RouteProvider {
    public final String id;
    public final String description;
    /** 0: the offline routing app's service (BRouterEngine); 1: the online route mediator. */
    public final int kind;

    public RouteProvider(String id, String description, int kind) {
        this.id = id;
        this.description = description;
        this.kind = kind;
    }

    /** The engine that calculates this provider's routes; null where the build has no engine for it. */
    public RouteService createService(Context context) {
        return kind == 0 ? new BRouterEngine(context) : null;
    }
}
