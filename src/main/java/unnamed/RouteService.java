package unnamed;

import android.content.Context;

import java.util.List;

/** A routing engine: calculates routes through given points for a routing profile. */
public interface RouteService {
    void prepareRoute(Context context, RoutingProfile route, List list);

    /** The found routes (RouteOption items) or, with isDefault false, the error message as label. */
    OptionalMessage calculateRoutes(Context context, RoutingProfile route, List waypoints, int alternatives, boolean onlyFirst, boolean forVisual, boolean async);

    int getMinZoom();

    List getRouteTypes(Context context, String query);

    void checkAvailability(Context context, ResultCallback callback);

    int getZoomStep();

    int getMaxZoom();
}
