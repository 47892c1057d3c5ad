package unnamed;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * Adds a point to the route and adds the distance to its neighbour onto route.bearing, which
 * removeCurrent subtracts again.
 */
public final class AddPointAction extends RouteEditAction {

    public final RouteOverlay route;
    public final GeoPoint4 point;

    public final GeoPoint2 before;

    public AddPointAction(RouteOverlay routeOverlay, MapView3 mapView, GeoPoint4 geoPoint, GeoPoint2 geoPoint2) {
        super(routeOverlay, mapView);
        this.route = routeOverlay;
        this.point = geoPoint;
        this.before = geoPoint2;
    }

    @Override
    public final void applyAdd() {
        GeoPoint2 geoPoint2 = this.before;

        RouteOverlay route = this.route;
        // Appends when there is no anchor or the anchor is not in the list; otherwise inserts
        // directly after the anchor.
        if (geoPoint2 == null) {
            route.items.add(this.point);
        } else {
            ArrayList arrayList = route.items;
            arrayList.getClass();
            int index = arrayList.indexOf(geoPoint2);
            if (index == -1) {
                route.items.add(this.point);
            } else {
                ArrayList arrayList1 = route.items;
                arrayList1.add(index + 1, this.point);
            }
        }
        int size = route.items.size();

        // Adds the distance from point to the anchor it was inserted after, or else to the item at
        // size - 2. For example, after appending to A,
        // B the list is size 3 and the distance to B is added.
        if (size > 1) {
            RouteOverlay overlay = route;
            double d = overlay.bearing;
            GeoDistance projector = overlay.projector;
            ArrayList items = overlay.items;
            int i = geoPoint2 == null || items.indexOf(geoPoint2) == -1 ? size - 2 : items.indexOf(geoPoint2);
            Object previous = items.get(i);
            previous.getClass();
            route.bearing = projector.distance(this.point, (GeoPoint2) previous) + d;
        }
        // The added point becomes the selected item.
        route.selectedItem = this.point;
        refresh();
    }

    @Override
    public final String getLabel() {
        String string2 = this.route.context.getString(R.string.add_route_point);
        // getClass throws NullPointerException if the resource string is null.
        string2.getClass();
        return string2;
    }

    @Override
    public final void addAtEnd() {
        // Always appends, whatever before holds.
        this.route.items.add(this.point);
        ArrayList items = route.items;
        int size = items.size();
        if (size > 1) {
            RouteOverlay overlay = route;
            double d2 = overlay.bearing;
            GeoDistance projector = overlay.projector;
            int i = size - 2;
            Object geoPoint2 = items.get(i);
            geoPoint2.getClass();
            route.bearing = projector.distance(this.point, (GeoPoint2) geoPoint2) + d2;
        }
        focusPoint(this.point);
        refresh();
    }

    @Override
    public final void removeCurrent() {
        RouteOverlay overlay = route;
        // The distance to the item before point is taken off, as the add put it on; for an
        // appended point that is the item at size - 2, size being counted before removal.
        int size = overlay.items.size();
        ArrayList items = overlay.items;
        int at = items.indexOf(this.point);
        items.remove(this.point);
        if (size > 1) {
            Object previous = items.get(at > 0 ? at - 1 : size - 2);
            previous.getClass();
            GeoPoint4 geoPoint = (GeoPoint4) previous;
            overlay = route;
            overlay.bearing = overlay.bearing - overlay.projector.distance(this.point, geoPoint);
            focusPoint(geoPoint);
        } else {
            // Removing the only point resets bearing to 0.
            route.bearing = 0.0d;
        }

        refresh();
    }

}
