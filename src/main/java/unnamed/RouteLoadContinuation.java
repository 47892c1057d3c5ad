/*
 * Shows a route on the preview map in two steps held apart by label. On the calling thread it
 * builds the overlay from the stored colour and width, adds it to the map and keeps it on the
 * activity. It then reads the route on the IO dispatcher through loadRequest. Once back, it hands
 * the resulting request to the overlay, centres and zooms the map and redraws. invokeSuspend does
 * not read kind; create only copies it into the new instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.prefs.V11RouteNavigationStylePreferenceActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Kind 1: the route navigation style preview. Puts the navigated route overlay, in the stored
 * route navigation colour and line width, on the preview map and shows on it the screen's route
 * ("routeId"), else the newest stored route, else a sample route; the map zooms to it.
 */
public final class RouteLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final V11RouteNavigationStylePreferenceActivity act;
    public final Context ctx;
    public final ScreenTileMapView2 mapView;
    public final RouteDatabase routeDb;
    public final byte kind;
    /**
     * 0 before the IO step, 1 once it has resumed; any other value throws.
     */
    public int label;

    public RouteLoadContinuation(V11RouteNavigationStylePreferenceActivity act, Context ctx, ScreenTileMapView2 mapView, RouteDatabase routeDb, Continuation continuation, byte kind) {
        super(2, continuation);
        this.act = act;
        this.ctx = ctx;
        this.mapView = mapView;
        this.routeDb = routeDb;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RouteLoadContinuation(act, ctx, mapView, routeDb, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call works on a fresh copy from create, so every run starts at label 0.
        return ((RouteLoadContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                RouteNavOverlay overlay = new RouteNavOverlay(ctx);
                overlay.strokePaint.setColor(prefs.getInt("pref_route_nav_style_color", ctx.getColor(R.color.route_path)));
                // setColor also takes the alpha of the stored colour; calling setAlpha after it
                // replaces that alpha with the overlay's own, so these two calls must stay in this
                // order.
                overlay.strokePaint.setAlpha(overlay.alpha);
                float lineWidth = StylePrefsProvider.holder.getInstance(ctx).getLineWidth(ctx, prefs);
                overlay.strokePaint.setStrokeWidth(lineWidth);
                // Both paints get the same width, so the part already passed is drawn as wide as
                // the rest of the line.
                overlay.visitedPaint.setStrokeWidth(lineWidth);
                mapView.addMapOverlay(overlay);
                act.routeOverlay = overlay;
                // The label is set before withContext, so that when the IO block finishes and
                // resumes this object, invokeSuspend enters case 1.
                this.label = 1;
                // The id is read on this thread before the switch, so the IO block uses the value
                // it had at launch.
                final long routeId = act.routeId;
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> loadRequest(routeId), this);
                // When suspended, the request arrives later as the result passed in case 1.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both paths end here: the value returned directly when withContext did not suspend, or
        // the result delivered on resume.
        NavigationRequest request = (NavigationRequest) result;
        act.routeOverlay.setRequest(request);
        // Drawing is turned on only after the overlay has its request.
        mapView.setDoDraw(true);
        // When the request has no bounds, the map keeps its current centre and zoom.
        if (request.bounds != null) {
            mapView.setMapCenter(GeoBounds.computeCenter(request.bounds));
            mapView.setZoomLevel(mapView.getZoomLevelToFit(request.bounds));
        }
        mapView.postInvalidate();
        return Unit.INSTANCE;
    }

    /** The request of the screen's route, else of the newest route (-1: none chosen), else of a sample route. */
    private NavigationRequest loadRequest(long routeId) {
        RouteItem route;
        if (routeId != -1L) {
            route = routeDb.getRouteById(routeId);
        } else {
            // Takes the row with the highest _id whose itemType is "0", limited to one row.
            route = (RouteItem) CollectionUtils.firstOrNull(routeDb.queryRoutes("itemType =?", "_id DESC", "1", new String[]{"0"}));
        }
        // An id that no longer matches a route also ends up here with null, and falls through to
        // the sample route rather than to the newest route.
        if (route != null) {
            return NavigationRequestFactory.create(act, route, false);
        }
        NavigationRequest request = new NavigationRequest();
        ArrayList points = FontFileLoader.samplePoints();
        for (int i = 0; i < points.size(); i++) {
            GeoPoint4 p = (GeoPoint4) points.get(i);
            // The loop counter becomes each point's index, so the indices follow the order of the
            // sample list.
            request.points.add(new RoutePoint(p.latitude, p.longitude, i));
        }
        request.bounds = BoundsCodec.boundsOf(points);
        return request;
    }
}
