/*
 * Runs one of nine bodies, picked by label: a measurement rename, two channel wiring bodies, a
 * layer load, route overlay display, waypoint and touch-point reverse geocoding, a test tile
 * fetch, and a route style preview. A caller builds an instance with the captured objects and a
 * label. invoke asks create for a fresh copy with the same label and captures, then runs
 * invokeSuspend on that copy with Unit. Labels 1 and 2 keep the scope passed to invoke in
 * receiver; the other labels use receiver for a captured object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.view.MotionEvent;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.prefs.V11RouteNavigationStylePreferenceActivity;

import de.miberen.tilemapview.tcs.CustomTileCacheInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

// One class for several coroutine bodies; label selects which one runs.
public final class MapActionContinuation extends SuspendLambda implements Function2 {

    /**
     * Values 0 to 7 select the matching branch in create, invoke and invokeSuspend; any other
     * value runs the default branch, and create gives that copy label 8.
     */
    public final byte label;

    /**
     * Not final because create sets it after construction for labels 1 and 2, where it holds the
     * scope handed to invoke rather than a captured object.
     */
    public Object receiver;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Used by labels 1 and 2, which leave receiver null here until create fills it in.
     */
    public MapActionContinuation(Object firstArg, Receiver secondArg, Continuation completion, byte label) {
        super(2, completion);
        this.label = label;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Used by the labels whose body needs three captured objects, so receiver is set at once.
     */
    public MapActionContinuation(Object receiver, Object firstArg, Object secondArg, Continuation completion, byte label) {
        super(2, completion);
        this.label = label;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (this.label) {
            case 0: {
                return new MapActionContinuation((MeasureItem) this.receiver, (String) this.firstArg, (MeasureListFragment) this.secondArg, completion, (byte) 0);
            }
            case 1: {
                MapActionContinuation continuation2 = new MapActionContinuation((CoroutineHost) this.firstArg, (Receiver) this.secondArg, completion, (byte) 1);
                continuation2.receiver = value;
                return continuation2;
            }
            case 2: {
                MapActionContinuation continuation2 = new MapActionContinuation((ChannelHolder) this.firstArg, (Receiver) this.secondArg, completion, (byte) 2);
                continuation2.receiver = value;
                return continuation2;
            }
            case 3: {
                return new MapActionContinuation((MapHost) this.receiver, (Item) this.firstArg, (ErrorCollector) this.secondArg, completion, (byte) 3);
            }
            case 4: {
                return new MapActionContinuation((NavigationRequest) this.receiver, (OverlayController) this.firstArg, (long[]) this.secondArg, completion, (byte) 4);
            }
            case 5: {
                return new MapActionContinuation((MapHost) this.receiver, (Waypoint) this.firstArg, (WaypointManager) this.secondArg, completion, (byte) 5);
            }
            case 6: {
                return new MapActionContinuation((ActionModeHelper) this.receiver, (MotionEvent) this.firstArg, (AddressResolver) this.secondArg, completion, (byte) 6);
            }
            case 7: {
                return new MapActionContinuation((TiledOnlineLayerUrlFragment) this.receiver, (CustomTileCacheInfo) this.firstArg, (TileSource) this.secondArg, completion, (byte) 7);
            }
            // Every label outside 0 to 7 ends here, so the new copy carries label 8 and reaches
            // the default body again.
            default: {
                return new MapActionContinuation((V11RouteNavigationStylePreferenceActivity) this.receiver, (RouteDatabase) this.firstArg, (MapViewHost) this.secondArg, completion, (byte) 8);
            }
        }
    }

    @Override
    public final Object invoke(Object rawScope, Object rawContinuation) {
        switch (this.label) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) rawScope;
                Continuation continuation = (Continuation) rawContinuation;
                return ((MapActionContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) rawScope;
                Continuation continuation = (Continuation) rawContinuation;
                ((MapActionContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
                // The body's return value is dropped here; this label always answers Unit.
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) rawScope;
                Continuation continuation = (Continuation) rawContinuation;
                return ((MapActionContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) rawScope;
                Continuation continuation = (Continuation) rawContinuation;
                return ((MapActionContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) rawScope;
                Continuation continuation = (Continuation) rawContinuation;
                return ((MapActionContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) rawScope;
                Continuation continuation = (Continuation) rawContinuation;
                ((MapActionContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
                // As with label 1, the body's return value is dropped and Unit is returned.
                return Unit.INSTANCE;
            }
            case 6: {
                CoroutineScope scope = (CoroutineScope) rawScope;
                Continuation continuation = (Continuation) rawContinuation;
                return ((MapActionContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) rawScope;
                Continuation continuation = (Continuation) rawContinuation;
                return ((MapActionContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CoroutineScope scope = (CoroutineScope) rawScope;
                Continuation continuation = (Continuation) rawContinuation;
                return ((MapActionContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object input) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(input);
                MeasureItem measureItem = (MeasureItem) this.receiver;
                // The name is set on the item first, so the content values built for the update
                // already carry it.
                measureItem.setName((String) this.firstArg);
                MeasureListFragment measureListFragment = (MeasureListFragment) this.secondArg;
                // If measureMan was never set on the fragment,
                // throwUninitializedPropertyAccessException is called with its name and the branch
                // stops with a throw.
                MeasurementStore measurementStore = measureListFragment.measureMan;
                if (measurementStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("measureMan");
                    throw null;
                }
                // Only the row whose _id equals the item's id is updated; for example id 5 gives
                // the where argument "5".
                measurementStore.database.update("measurements", measurementStore.buildContentValues(measureItem), "_id=?", new String[]{String.valueOf(measureItem.id)});
                MeasurementStore measurementStore2 = measureListFragment.measureMan;
                if (measurementStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("measureMan");
                    throw null;
                }
                // The list is read again after the update, with both query arguments null, and
                // returned as the body's result.
                return measurementStore2.queryMeasurements(null, null);
            }
            case 1: {
                ResultKt.throwOnFailure(input);
                // Here receiver is the scope from invoke, set by create rather than captured.
                CoroutineScope scope = (CoroutineScope) this.receiver;
                CoroutineHost worker = (CoroutineHost) this.firstArg;
                ChannelHolder channel = worker.channel;
                Receiver result = (Receiver) this.secondArg;
                CoroutineStart start = CoroutineStart.UNDISPATCHED;
                // One helper is shared by the second and third children, so both of them use the
                // same worker and channel.
                CoroutineCallbackHelper callbackHelper = new CoroutineCallbackHelper(channel, worker, (byte) 16);
                // All three children are launched in this scope with the same start mode and in
                // this order; the body returns Unit after starting them.
                BuildersKt.launch$default(scope, null, start, new SuspendWorker(channel, result, null, (byte) 0), 1);
                BuildersKt.launch$default(scope, null, start, new AsyncTaskCoroutine(worker, channel, result, callbackHelper, null, (byte) 24), 1);
                BuildersKt.launch$default(scope, null, start, new MultiTaskCoroutine(channel, result, callbackHelper, null, (byte) 19), 1);
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(input);
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ChannelHolder receiveChannel = (ChannelHolder) this.firstArg;
                Receiver sendChannel = (Receiver) this.secondArg;
                CoroutineStart start = CoroutineStart.UNDISPATCHED;

                // Two workers, kinds 1 and 2, take receiveChannel then sendChannel; the third gets
                // them in reverse order, and the job from that last launch is the body's result.
                BuildersKt.launch$default(scope, null, start, new SuspendWorker(receiveChannel, sendChannel, null, (byte) 1), 1);
                BuildersKt.launch$default(scope, null, start, new SuspendWorker(receiveChannel, sendChannel, null, (byte) 2), 1);
                return BuildersKt.launch$default(scope, null, start, new SuspendWorker(sendChannel, receiveChannel, null), 1);
            }

            case 3: {
                ResultKt.throwOnFailure(input);
                MapHost host = (MapHost) this.receiver;
                LayerManager layerManager = host.layerManager;
                // The host's layerManager must be set before this body runs; a null one stops the
                // branch with a throw.
                if (layerManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layerManager");
                    throw null;
                }
                // Only the item's id goes into the record; its second field stays null.
                long id = ((Item) this.firstArg).id;
                LayerRecord record = new LayerRecord(id, null);
                ErrorCollector script = (ErrorCollector) this.secondArg;
                // layerManager is cast to LayerDatabase, so a manager of another type fails here
                // with a ClassCastException.
                return ((LayerDatabase) layerManager).getLayer(host, record, script);
            }

            case 4: {
                ResultKt.throwOnFailure(input);
                NavigationRequest route = (NavigationRequest) this.receiver;
                OverlayController controller = (OverlayController) this.firstArg;
                RouteBounds segment;
                // overlay 10 shows stored routes, overlay 29 the navigated route
                if (route == null) {
                    // With no navigated route, overlay 10 is shown for exactly the ids in
                    // secondArg, and the bounds returned by setRouteIds become the result.
                    RoutesOverlay routesOverlay = (RoutesOverlay) controller.getOverlay(10);
                    routesOverlay.visible = true;
                    segment = routesOverlay.setRouteIds((long[]) this.secondArg);
                } else {
                    // The navigated route's id is removed from overlay 10 only if that overlay
                    // exists, so it is no longer among that overlay's routes.
                    if (controller.hasOverlay(10)) {
                        RoutesOverlay routesOverlay = (RoutesOverlay) controller.getOverlay(10);
                        long routeId = route.routeItem.id;
                        routesOverlay.removeRoutes(ListFactory.listOf(new Long(routeId)));
                    }
                    RouteNavOverlay routeoverlay = (RouteNavOverlay) controller.getOverlay(29);
                    routeoverlay.visible = true;
                    routeoverlay.setRoute(route);
                    // The result is the navigated route's own bounds, not a value from the
                    // overlay.
                    segment = route.bounds;
                }
                return segment;
            }


            case 5: {
                ResultKt.throwOnFailure(input);
                MapHost mapHost = (MapHost) this.receiver;
                RouteGeoHelper geoHelper = new RouteGeoHelper(mapHost);
                Waypoint waypoint = (Waypoint) this.firstArg;
                Location location = waypoint.location;
                // The waypoint's latitude and longitude go into the reverse geocoding URL built by
                // the helper.
                String url = geoHelper.getReverseGeocodingUrl(location.getLatitude(), location.getLongitude());
                try {
                    // Only JSON errors are caught below; an exception from the fetch itself leaves
                    // this body.
                    String response = HttpFetcher.fetchWithDefaults(new HttpFetcher(), url, 0, 14).body;
                    if (response != null) {
                        JSONObject object = new JSONObject(response);
                        // A response with no address object throws JSONException here, leaving the
                        // waypoint unchanged.
                        JSONObject address = object.getJSONObject("address");
                        String road = null;
                        if (address.has("road")) {
                            // The name changes only when the address has a road; otherwise the
                            // existing name stays.
                            road = address.getString("road");
                        }
                        JSONObject address2 = object.getJSONObject("address");
                        // The keys suburb, city_district and county are passed to getFirstString
                        // in that order, and its answer becomes the description even when there is
                        // no road.
                        String area = JsonHelper.getFirstString(address2, "suburb", "city_district", "county");
                        if (road != null) {
                            waypoint.name = road;
                        }
                        waypoint.description = area;
                    }
                } catch (JSONException ignored) {
                    // unusable geocoding answer, a generated name is used below
                }
                // This check runs whether or not geocoding succeeded, so a waypoint left with a
                // null or blank name gets one from the manager, called with an empty string.
                if (TextChecks.isNullOrBlank(waypoint.name)) {
                    waypoint.name = ((WaypointManager) this.secondArg).generateName("");
                }
                return Unit.INSTANCE;
            }

            case 6: {
                ResultKt.throwOnFailure(input);
                // screenToLatLon fills this object in place with the touch point's coordinates.
                LatLon latLon = new LatLon();
                ActionModeHelper target = (ActionModeHelper) this.receiver;
                ScreenTileMapView2 mapView = target.mapView;
                MotionEvent event = (MotionEvent) this.firstArg;
                mapView.screenToLatLon(event.getX(), event.getY(), latLon);
                AddressResolver stream = (AddressResolver) this.secondArg;
                String url = stream.getAddress(latLon.lat, latLon.lon);
                // A null body gives a null result without parsing; parseAddress also receives the
                // helper's target.
                String response = HttpFetcher.fetchWithDefaults(new HttpFetcher(), url, 0, 14).body;
                return response != null ? stream.parseAddress(target.target, response) : null;
            }

            case 7: {
                TiledOnlineLayerUrlFragment fragment = (TiledOnlineLayerUrlFragment) this.receiver;
                ResultKt.throwOnFailure(input);
                // text stays null until the URL is built, and the catch uses that to choose what
                // to report.
                String text = null;
                HttpURLConnection urlConnection = null;
                TileFetchResult result;

                try {
                    TileCacheSettings settings = fragment.getViewModel();
                    Context fragmentContext = fragment.requireContext();
                    // A null URL means no request is made and an empty TileFetchResult is
                    // returned.
                    text = settings.createTileUrl(fragmentContext, (CustomTileCacheInfo) this.firstArg, (TileSource) this.secondArg);
                    if (text != null) {
                        // The cast needs an HTTP or HTTPS URL; any other scheme throws
                        // ClassCastException, which the catch reports with the URL.
                        URLConnection connection = new URL(text).openConnection();
                        urlConnection = (HttpURLConnection) connection;
                        // Reading the response message makes the connection send the request, so
                        // the status line is known before the body is read.
                        String msg = urlConnection.getResponseMessage();
                        // HttpURLConnection throws from getInputStream for error statuses such as
                        // 404, so such a tile ends in the catch and not with success false.
                        Bitmap bmp = BitmapFactory.decodeStream(urlConnection.getInputStream());

                        boolean success = true;
                        // The bitmap only shows that the bytes decode as an image and is recycled
                        // at once. Bytes that do not decode give null, which sets success to
                        // false.
                        if (bmp != null) {
                            bmp.recycle();
                        } else {
                            success = false;
                        }
                        // The status is read after the body; the connection has already answered,
                        // so this sends no second request.
                        int status = urlConnection.getResponseCode();
                        result = new TileFetchResult(text, status, msg, success);
                    } else {
                        result = new TileFetchResult();
                    }
                } catch (Exception throwable) {
                    // Before the URL exists, the exception's localized message is reported; once
                    // it exists, the URL is reported.
                    String message = (text == null) ? throwable.getLocalizedMessage() : text;
                    result = new TileFetchResult(Objects.requireNonNull(message), throwable);
                } finally {
                    // disconnect runs on every path once a connection was opened, failures
                    // included.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                return result;
            }

            default: {
                ResultKt.throwOnFailure(input);
                V11RouteNavigationStylePreferenceActivity activity = (V11RouteNavigationStylePreferenceActivity) this.receiver;
                // With routeId -1, the newest route with itemType 0 is used, taken with _id
                // descending and a limit of "1".
                long routeId = activity.routeId;
                RouteDatabase database2 = (RouteDatabase) this.firstArg;
                RouteItem route;
                if (routeId != -1L) {
                    route = database2.getRouteById(routeId);
                } else {
                    route = (RouteItem) CollectionUtils.first(database2.queryRoutes("itemType =?", "_id DESC", "1", new String[]{"0"}));
                }
                Object result = null;
                // If no route is found, the result stays null and nothing is drawn.
                if (route != null) {
                    NavigationRequest request = NavigationRequestFactory.create(activity, route, false);
                    RouteNavOverlay routeOverlay = activity.routeOverlay;
                    // Without an overlay the route is not drawn, but its bounds are still
                    // returned.
                    if (routeOverlay != null) {
                        MapViewHost mapProvider = (MapViewHost) this.secondArg;
                        routeOverlay.setRoute(request);
                        // setRoute comes before redraw so the redraw shows the new route.
                        mapProvider.redraw(routeOverlay);
                    }
                    result = request.bounds;
                }
                return result;
            }
        }
    }
}
