package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Map screen lookups on the main dispatcher, by kind: 10 (the cache coverage screen of a cache
 * made along a route) draws the route on the preview map; 26 (a tap with a network) shows the tile
 * info of the tapped point - the base layer, the zoom and the tapped position - and stamps the
 * request time the tap rate limit reads; 22 (a long press on a layer entry) shows the tile info of
 * that layer at the map centre; 28 (in the background) builds the point levels of a navigated
 * route (TaskQueue) and then calls its ready callback. Java twin of the map's kinds; the pending CoroutineTask.kt holds
 * other kinds.
 */
public final class CoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final byte kind;
    public int label;

    public CoroutineTask(Object target, Object arg1, Object arg2, Continuation continuation, byte kind) {
        super(2, continuation);
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    public CoroutineTask(Object target, Object arg1, Continuation continuation, byte kind) {
        this(target, arg1, null, continuation, kind);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CoroutineTask(target, arg1, arg2, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CoroutineTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (kind == 28) {
            TaskQueue levels = (TaskQueue) target;
            java.util.List points = (java.util.List) arg1;
            levels.far = thin(points, 0.01);
            levels.mid = thin(points, 0.002);
            levels.near = thin(points, 0.0005);
            levels.close = thin(points, 0.0001);
            levels.full = new java.util.ArrayList(points);
            ((kotlin.jvm.functions.Function1) arg2).invoke(null);
            return Unit.INSTANCE;
        }
        BaseMapActivity activity;
        GeoPoint4 point;
        long layerId;
        if (kind == 10) {
            // The route of a cache made along a route (CacheCoverageActivity): the route (id arg1)
            // is read from the route database off the main thread into the preview map's route
            // overlay, which is then drawn.
            TileMapPreviewFragment preview = (TileMapPreviewFragment) target;
            if (label == 0) {
                RouteOverlay2 overlay = (RouteOverlay2) preview.getMapOverlayManager().getOrCreateOverlay(10);
                long[] routeIds = {(Long) arg1};
                label = 1;
                Object loaded = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> overlay.setRouteIds(routeIds), this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
            }
            preview.getTileMapView().postInvalidate();
            return Unit.INSTANCE;
        }
        if (kind == 15) {
            // The elevation profile view's sample data: the profile is built, then handed to the
            // view's callback (arg1).
            ElevationProfile dataSet = (ElevationProfile) target;
            dataSet.points = dataSet.buildProfile((java.util.List) arg2, null);
            ((ElevationListener) arg1).onDataSetChanged(dataSet);
            return Unit.INSTANCE;
        }
        if (kind == 26) {
            ActionModeHelper helper = (ActionModeHelper) target;
            helper.tileInfoRequestedAt = System.currentTimeMillis();
            activity = helper.activity;
            MotionEvent event = (MotionEvent) arg1;
            ScreenTileMapView2 mapView = activity.getMapView();
            point = mapView.screenToGeo(event.getX(), event.getY(), new GeoPoint4());
            TiledMapLayer layer = mapView.getTiledMapLayer();
            layerId = layer != null ? layer.id : -1L;
        } else if (kind == 22) {
            activity = (BaseMapActivity) target;
            point = MapView3.getCenter(activity.getMapView());
            layerId = ((LayerOptions) arg1).id;
        } else {
            return Unit.INSTANCE;
        }
        if (activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        MapPartRenderFragment infoDialog = new MapPartRenderFragment();
        Bundle args = new Bundle();
        args.putInt("zoom", activity.getMapView().getZoomLevel());
        args.putParcelable("cp", point);
        args.putLong("tc_id", layerId);
        infoDialog.setArguments(args);
        ViewAnimations.showDialog(activity, infoDialog, "dialog");
        return Unit.INSTANCE;
    }

    /** The points without those closer than tolerance (degrees) to the last one kept; the ends stay. */
    private static java.util.ArrayList thin(java.util.List points, double tolerance) {
        java.util.ArrayList kept = new java.util.ArrayList();
        GeoPoint4 last = null;
        for (int i = 0; i < points.size(); i++) {
            GeoPoint4 p = (GeoPoint4) points.get(i);
            if (last == null || i == points.size() - 1
                    || Math.max(Math.abs(p.latitude - last.latitude), Math.abs(p.longitude - last.longitude)) >= tolerance) {
                kept.add(p);
                last = p;
            }
        }
        return kept;
    }
}
