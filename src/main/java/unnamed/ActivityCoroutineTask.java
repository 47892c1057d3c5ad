/*
 * Runs one map-screen job as a coroutine body. invokeSuspend is a two-step state machine driven by
 * label: step 0 does the work before any suspension, and step 1 is where a resumed search arrives.
 * After that, a second switch on kind does the main-thread part. Only kind 21 ever suspends, for
 * its search on the IO dispatcher; kinds 6, 8 and 27 finish in a single call. The three argument
 * fields carry each kind's inputs from launch to body, and create copies them into a fresh
 * instance for each run.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.widget.Toast;

import androidx.print.PrintHelper;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;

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
 * Map screen jobs started on the main dispatcher, by kind: 6 drops the map's loaded tiles and
 * redraws it; 8 prints the map as shown; 21 searches places for the entered text off the main
 * thread and shows the results; 27 shows a list of search results on the map (overlay 28) and
 * starts the search action mode.
 */
public final class ActivityCoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The BaseMapActivity for kinds 6, 8 and 21; the OverlayManager for kind 27.
     */
    public final Object target;
    /**
     * Read only by kind 27, as its ActionModeHelper.
     */
    public final Object arg1;
    /**
     * The search text for kind 21; for kind 27, the list of hits or result groups to show.
     */
    public final Object arg2;
    public final byte kind;
    /**
     * Resume point: 0 before the first step, 1 once kind 21's search has suspended; any other
     * value makes invokeSuspend throw.
     */
    public int label;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives.
     */
    public ActivityCoroutineTask(Object target, Object arg1, Object arg2, Continuation continuation, byte kind) {
        super(2, continuation);
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    /**
     * Kinds that need no second argument leave arg2 null, and the next constructor also leaves
     * arg1 null.
     */
    public ActivityCoroutineTask(Object target, Object arg1, Continuation continuation, byte kind) {
        this(target, arg1, null, continuation, kind);
    }

    public ActivityCoroutineTask(Object target, Continuation continuation, byte kind) {
        this(target, null, null, continuation, kind);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a new instance with label 0 and the same inputs, so a run never
        // continues from another run's state.
        return new ActivityCoroutineTask(target, arg1, arg2, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds the fresh copy and runs its first step with Unit as the incoming result.
        return ((ActivityCoroutineTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Any kind other than 21 skips the suspension and falls through to the kind switch
                // in this same call.
                if (kind == 21) {
                    final BaseMapActivity activity = (BaseMapActivity) target;
                    final String text = (String) arg2;
                    final ScreenTileMapView2 mapView = activity.getMapView();
                    // The visible bounds and the last location are captured here on the main
                    // thread, before the switch to IO, and the IO block reads only these values.
                    final GeoBounds bounds = new GeoBounds();
                    mapView.getVisibleBounds(bounds);
                    final Location location = activity.lastLocation;
                    // label is set before the call, so a later resume goes to case 1 rather than
                    // starting the search again.
                    label = 1;
                    // The term is saved before searching. Any Exception is returned as the block's
                    // value instead of being thrown, so kind 21 below can show it as a toast
                    // instead of failing the coroutine.
                    result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> {
                        SearchManager manager = SearchManager.instance(activity);
                        try {
                            manager.saveSearchTerm(text);
                            return manager.search(activity, text, bounds, location);
                        } catch (Exception e) {
                            return e;
                        }
                    }, this);
                    // If withContext suspended, the marker is returned. The resume calls
                    // invokeSuspend again with the list or the caught exception as result.
                    if (result == suspended) {
                        return suspended;
                    }
                }
                break;
            case 1:
                // This rethrows only a failure of the coroutine itself; exceptions caught inside
                // the IO block arrive here as ordinary values.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        switch (kind) {
            case 6: {
                ScreenTileMapView2 mapView = ((BaseMapActivity) target).getMapView();
                mapView.clearTiles();
                mapView.postInvalidate();
                break;
            }
            case 8: {
                BaseMapActivity activity = (BaseMapActivity) target;
                ScreenTileMapView2 mapView = activity.getMapView();
                // The print is skipped while the view has no size, because Bitmap.createBitmap
                // throws for a width or height of 0.
                if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
                    mapView.renderToBitmap(bitmap);
                    PrintHelper printHelper = new PrintHelper(activity);
                    // SCALE_MODE_FIT fits the whole bitmap on the page instead of cropping it.
                    printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                    printHelper.printBitmap(activity.getString(R.string.app_name), bitmap);
                }
                break;
            }
            case 21: {
                BaseMapActivity activity = (BaseMapActivity) target;
                List results = result instanceof Exception ? null : (List) result;
                // If the screen is closing, the outcome is dropped, with no toast and no results.
                if (activity.isFinishing()) {
                    break;
                }
                if (result instanceof Exception) {
                    Toast.makeText(activity, result.toString(), Toast.LENGTH_LONG).show();
                } else if (results == null || results.isEmpty()) {
                    Toast.makeText(activity, R.string.no_search_results, Toast.LENGTH_SHORT).show();
                } else {
                    // lastLocation is read again here and may differ from the location the search
                    // used.
                    activity.showSearchResults((String) arg2, activity.lastLocation, results);
                }
                break;
            }
            case 27: {
                OverlayManager overlayManager = (OverlayManager) target;
                ActionModeHelper helper = (ActionModeHelper) arg1;
                SearchResultsOverlay overlay = (SearchResultsOverlay) overlayManager.getOrCreateOverlay(28);
                // The loop reads a copy of arg2, so the hits are built from the list as it was
                // when the loop started.
                ArrayList hits = new ArrayList();
                // A search hands over its groups of hits, a chosen place list the places themselves.
                for (Object o : new ArrayList((List) arg2)) {
                    if (o instanceof ResultGroup) {
                        hits.addAll(((ResultGroup) o).items);
                    } else {
                        hits.add(o);
                    }
                }
                overlay.setItems(hits);
                overlay.dirty = true;
                BaseMapActivity activity = helper.activity;
                // An action mode that is already running is reused, so repeated result lists don't
                // start a second one.
                if (helper.searchActionMode == null) {
                    helper.searchActionMode = activity.startSupportActionMode(new SearchActionModeCallback(activity));
                }
                // The map moves to the hits: onto a single one, else to fit them all.
                if (hits.size() == 1) {
                    // Every hit is cast to SearchItem, so a hit of any other type ends the job
                    // with a ClassCastException.
                    SearchItem place = (SearchItem) hits.get(0);
                    activity.getMapView().setCenter(place.lat, place.lon);
                } else if (!hits.isEmpty()) {
                    GeoBounds bounds = new GeoBounds(-90.0, -180.0, 90.0, 180.0);
                    for (Object o : hits) {
                        SearchItem place = (SearchItem) o;
                        // Each hit stretches the box: north and east keep the larger value, south
                        // and west the smaller. For example, hits at (40, -75) and (42, -71) end
                        // with north 42, south 40, east -71 and west -75.
                        bounds.set(Math.max(bounds.north, place.lat), Math.max(bounds.east, place.lon), Math.min(bounds.south, place.lat), Math.min(bounds.west, place.lon));
                    }
                    TiledMapLayer layer = activity.getMapView().getTiledMapLayer();
                    // The zoom is capped at the tiled layer's maximum, or at 16 when the map has
                    // no tiled layer.
                    activity.centerOnPoint(bounds, 0, layer != null ? layer.getMaxZoomLevel() : 16);
                }
                // The redraw is requested even when there are no hits, so an emptied overlay is
                // cleared from the screen.
                activity.getMapView().postInvalidate();
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
