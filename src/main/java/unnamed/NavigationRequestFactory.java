package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/** Builds the navigation request of a stored route from its points. */
public final class NavigationRequestFactory {
    private NavigationRequestFactory() {
    }

    /** The route's points in order (reversed when reverse is set), numbered from 0, and their bounds. */
    public static NavigationRequest create(Context context, RouteItem route, boolean reverse) {
        ArrayList points = ((RouteDatabase) RouteDatabase.holder.getInstance(context)).getRoutePoints(route.id);
        if (reverse) {
            Collections.reverse(points);
        }
        NavigationRequest request = new NavigationRequest();
        for (int i = 0; i < points.size(); i++) {
            GeoPoint4 p = (GeoPoint4) points.get(i);
            request.points.add(new RoutePoint(p.latitude, p.longitude, i));
        }
        request.bounds = points.isEmpty() ? null : BoundsCodec.boundsOf(points);
        return request;
    }
}
