package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of RouteService using the BRouter offline routing engine.
 */
public final class BRouterEngine implements RouteService {
    public IBRouterService service;
    public final byte minZoom = 2;
    public final byte maxZoom = 10;
    public final byte zoomStep = 2;

    /** Cache for previously calculated routes. */
    public final java.util.HashMap cache = new java.util.HashMap();

    /**
     * Constructor that binds to the BRouter service.
     */
    public BRouterEngine(Context context) {
        ServiceConnectionImpl connection = new ServiceConnectionImpl(this, (byte) 2);
        try {
            Intent intent = new Intent();
            intent.setClassName("btools.routingapp", "btools.routingapp.BRouterService");
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            // silently ignore if BRouter service is not available
        }
    }

    @Override
    public void prepareRoute(Context context, RoutingProfile route, List list) {
        // nothing to prepare for BRouter
    }

    /**
     * Requests routes through the given waypoints from the BRouter service.
     * Results are cached under a key built from the waypoints, the profile and the alternatives count.
     *
     * @param context      The environment.
     * @param route        The routing profile.
     * @param waypoints    The points the route passes through.
     * @param alternatives Number of alternative routes to request; 0 requests one.
     * @return The found routes or an error message.
     */
    @Override
    public OptionalMessage calculateRoutes(Context context, RoutingProfile route, List waypoints, int alternatives, boolean onlyFirst, boolean forVisual, boolean async) {
        IBRouterService service = this.service;
        if (service == null) {
            return new OptionalMessage("BRouter service not connected");
        }

        StringBuilder builder = new StringBuilder("https://routing.example/brouter?lonlats=");
        StringBuilder coordBuilder = new StringBuilder();
        int index = 0;
        for (Object obj : waypoints) {
            int next = index + 1;
            GeoPoint4 geoPoint = (GeoPoint4) obj;
            coordBuilder.append(GeoUtils.formatDegrees(geoPoint.longitude));
            coordBuilder.append(",");
            coordBuilder.append(GeoUtils.formatDegrees(geoPoint.latitude));
            if (index < waypoints.size() - 1) {
                coordBuilder.append("|");
            }
            index = next;
        }
        builder.append(coordBuilder.toString());

        builder.append("&nogos=&alternativeidx=0&format=gpx&timode=3");
        String profileName = route.profileName;
        if (profileName != null) {
            builder.append("&profile=" + profileName);
        }

        String urlKey = builder.toString() + "#" + alternatives;
        OptionalMessage tmp = (OptionalMessage) this.cache.get(urlKey);
        if (tmp != null) return tmp;

        try {
            ArrayList listLat = new ArrayList(waypoints.size());
            Iterator latIterator = waypoints.iterator();
            while (latIterator.hasNext()) listLat.add(Double.valueOf(((GeoPoint4) latIterator.next()).latitude));
            ArrayList listLon = new ArrayList(waypoints.size());
            Iterator lonIterator = waypoints.iterator();
            while (lonIterator.hasNext()) listLon.add(Double.valueOf(((GeoPoint4) lonIterator.next()).longitude));

            Bundle bundle = new Bundle();
            bundle.putInt("fast", 0);
            bundle.putString("trackFormat", "");
            bundle.putInt("timode", 3);
            bundle.putString("", route.label);
            if (profileName != null) bundle.putString("profile", profileName);
            bundle.putDoubleArray("lats", kotlin.collections.CollectionsKt.toDoubleArray(listLat));
            bundle.putDoubleArray("lons", kotlin.collections.CollectionsKt.toDoubleArray(listLon));

            String errorMessage = null;
            List result = new ArrayList();
            int alternativeIterationCount = alternatives == 0 ? 1 : alternatives;
            for (int alt = 0; alt < alternativeIterationCount; alt++) {
                bundle.putInt("alternativeidx", alt);
                String rawTrack = service.getTrack(bundle);
                if (rawTrack != null) {
                    MixedRoleHolder tmpHolder = new ProductsResponse(waypoints).parse(rawTrack);
                    RouteOption ro = (RouteOption) tmpHolder.primary;
                    if (ro != null) {
                        RouteItem trk = ro.item;
                        trk.activity = route.routeType.id;
                        trk.provider = "brouter_offline";
                        result.add(ro);
                    } else {
                        errorMessage = (String) tmpHolder.secondary;
                    }
                }
            }

            if (!result.isEmpty()) {
                OptionalMessage li = new OptionalMessage();
                li.items.addAll(result);
                this.cache.put(urlKey, li);
                return li;
            } else {
                if (errorMessage == null) errorMessage = "An error occurred";
                return new OptionalMessage(errorMessage);
            }
        } catch (Exception e) {
            return new OptionalMessage("" + e);
        }
    }

    /**
     * @return Minimum zoom value.
     */
    @Override
    public int getMinZoom() {
        return this.minZoom;
    }

    /**
     * Returns the route types this provider supports.
     */
    @Override
    public List getRouteTypes(Context context, String query) {
        return RouteTypes.ALL;
    }

    /**
     * Reports through the callback that this provider is available.
     */
    @Override
    public void checkAvailability(Context context, ResultCallback callback) {
        callback.onResult(Boolean.TRUE);
    }

    /**
     * @return Zoom step from min to max.
     */
    @Override
    public int getZoomStep() {
        return this.zoomStep;
    }

    /**
     * @return Maximum zoom value.
     */
    @Override
    public int getMaxZoom() {
        return this.maxZoom;
    }
}
