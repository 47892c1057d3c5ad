package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/** Builds the navigation request of a stored route from its points. */
public final class NavigationRequestFactory {
    private NavigationRequestFactory() {
    }

    /**
     * The route's points in order (reversed when reverse is set), numbered from 0, with their
     * distance from the start, and their bounds; not reversed, also its turn instructions, each on
     * the point where it starts.
     */
    public static NavigationRequest create(Context context, RouteItem route, boolean reverse) {
        RouteDatabase routes = (RouteDatabase) RouteDatabase.holder.getInstance(context);
        ArrayList points = routes.getRoutePoints(route.id);
        if (reverse) {
            Collections.reverse(points);
        }
        NavigationRequest request = new NavigationRequest();
        request.route = route;
        for (int i = 0; i < points.size(); i++) {
            GeoPoint4 p = (GeoPoint4) points.get(i);
            RoutePoint point = new RoutePoint(p.latitude, p.longitude, i);
            if (i > 0) {
                RoutePoint before = (RoutePoint) request.points.get(i - 1);
                request.totalDistance += DistanceCalculator.distance(before.latitude, before.longitude, p.latitude, p.longitude);
            }
            point.distanceFromStart = request.totalDistance;
            request.points.add(point);
        }
        if (!points.isEmpty()) {
            GeoPoint4 last = (GeoPoint4) points.get(points.size() - 1);
            request.destination = new android.location.Location("route");
            request.destination.setLatitude(last.latitude);
            request.destination.setLongitude(last.longitude);
        }
        request.instructions = reverse ? null : routes.getInstructions(route.id);
        if (request.instructions != null) {
            for (Object item : request.instructions) {
                TrackItem instruction = (TrackItem) item;
                if (instruction.intervalStart >= 0 && instruction.intervalStart < request.points.size()) {
                    ((RoutePoint) request.points.get(instruction.intervalStart)).instruction = instruction;
                }
            }
        }
        request.bounds = points.isEmpty() ? null : BoundsCodec.boundsOf(points);
        return request;
    }
}
