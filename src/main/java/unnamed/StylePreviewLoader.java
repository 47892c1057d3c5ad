package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.prefs.V11RouteStylePreferenceActivity;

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

// TEMPORARY partial copy of src/pending/java/unnamed/StylePreviewLoader.kt: kind 0, the route style
// preview; the track, live track, WMS capabilities, waypoint folder and ad roles wait in pending.

/**
 * Kind 0: shows the route style screen's route (its "routeId") on the preview map, or a sample
 * route when there is none, and zooms the map to it.
 */
public final class StylePreviewLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final V11RouteStylePreferenceActivity act;
    public final ScreenTileMapView2 mapView;
    public final RouteDatabase routeDb;
    public final byte kind;
    public int label;

    public StylePreviewLoader(V11RouteStylePreferenceActivity act, ScreenTileMapView2 mapView, RouteDatabase routeDb, Continuation continuation, byte kind) {
        super(2, continuation);
        this.act = act;
        this.mapView = mapView;
        this.routeDb = routeDb;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StylePreviewLoader(this.act, this.mapView, this.routeDb, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StylePreviewLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The overlay is looked up by its fixed index; without it the preview shows no route.
                act.routeStyleOverlay = (RouteOverlay2) act.getMapHelper().getOverlayManager().getOverlay(10);
                this.label = 1;
                final long routeId = act.routeId;
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> loadRouteBounds(routeId), this);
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
        GeoBounds bounds = (GeoBounds) result;
        RouteOverlay2 overlay = act.routeStyleOverlay;
        mapView.setDoDraw(true);
        if (bounds != null) {
            if (overlay != null) {
                overlay.setRouteIds(new long[]{act.routeId});
            }
        } else {
            // show fake route..
            ArrayList routePoints = FontFileLoader.samplePoints();
            if (overlay != null) {
                overlay.setRoutePoints(routePoints);
                bounds = BoundsCodec.boundsOf(routePoints);
            }
        }
        if (bounds != null) {
            mapView.setMapCenter(GeoBounds.computeCenter(bounds));
            mapView.setZoomLevel(mapView.getZoomLevelToFit(bounds));
        }
        mapView.postInvalidate();
        return Unit.INSTANCE;
    }

    /** The bounds of the stored route's points, null without a stored route. */
    private GeoBounds loadRouteBounds(long routeId) {
        if (routeId == -1L) {
            return null;
        }
        ArrayList points = routeDb.getRoutePoints(routeId);
        return points.isEmpty() ? null : BoundsCodec.boundsOf(points);
    }
}
