/*
 * Packs a kind byte and two untyped operands into one Runnable so that many unrelated deferred
 * actions can share one class. run() switches on kind, casts the operands to what that branch
 * expects and performs the action. The branches cover thumbnail loading, a city label query,
 * fragment and view updates, one-time provider hand-off, result delivery, job completion, map and
 * legend updates, and launching a photo task. Every kind without its own case, including 12, falls
 * to the default branch, which subscribes an observer to a source. Any throwable leaves run()
 * unwrapped through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.CachedMapsListActivity;
import com.miberen.mapapp.HelpActivity;
import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.TrackingService;
import com.miberen.northamerica.free.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.File;
import java.util.ArrayList;

// Runs one of several deferred actions, selected by kind.
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch and fixes what each operand means. For example, kind 8 reads first as the
     * View and second as the Rect, which is exactly what the three-argument constructor stores.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    @Override public void run() {
        try {
            switch (kind) {
                case 0:
                    LongArrayCallbacks.dispatch((LongArrayTarget) first, (LongSparseArray) second);
                    break;
                case 1: {
                    Releasable releaseable = (Releasable) first;
                    Runnable block = (Runnable) second;
                    // The finally block makes release() run whether block completes or throws, and
                    // a throwable from block still propagates afterwards.
                    try {
                        block.run();
                    } finally {
                        releaseable.release();
                    }
                } break;
                case 2: {
                    CachedMapsListActivity activity = (CachedMapsListActivity) first;
                    long[] mapIds = (long[]) second;
                    ThumbnailLoader thumbLoader = activity.thumbLoader;
                    // Nothing is loaded when there is no thumbnail loader. The primitive ids are
                    // boxed one by one into a Long[], so mapIds {4, 9} becomes Long[]{4L, 9L}.
                    if (thumbLoader != null) {
                        Long[] arr = new Long[mapIds.length];
                        for (int i = 0, l = mapIds.length; i < l; ++i)
                            arr[i] = mapIds[i];
                        thumbLoader.loadThumbnails(arr);
                    }
                } break;
                case 3: {
                    CachedMapsListActivity this_ = (CachedMapsListActivity) first;
                    String msg = (String) second;
                    FragmentManager fm = this_.getSupportFragmentManager();
                    // Removes the fragment tagged "pgr_frg" only if it is present, then re-enables
                    // the list and shows msg as a long toast.
                    Fragment f = fm.findFragmentByTag("pgr_frg");
                    if (f != null)
                        PaintFactory.removeFragment(fm, f);
                    View recyclerView = this_.recyclerView;
                    // A null recyclerView is reported as an uninitialised property. The throw null
                    // that follows keeps this branch from falling through even if
                    // throwUninitialized were to return.
                    if (recyclerView == null) {
                        Objects2.throwUninitialized("recyclerView");
                        throw null;
                    }
                    recyclerView.setEnabled(true);
                    Toast.makeText(this_, msg, Toast.LENGTH_LONG).show();
                } break;
                case 4: {
                    GeoBounds bbox = (GeoBounds) first;
                    MapInfoOverlay this_ = (MapInfoOverlay) second;
                    ArrayList<PointLabel> list = new ArrayList<>();
                    final String[] columns = { "label", "lat", "lon" };
                    // The arguments are bound in placeholder order: north, south, west, east. A
                    // box with north 45, south 40, west -80 and east -70 therefore selects rows
                    // with 40 <= lat <= 45 and -80 <= lon <= -70.
                    String[] args = { bbox.north + "", bbox.south + "", bbox.west + "", bbox.east + "" };
                    // At most 50 rows are read, and no ordering is requested.
                    Cursor cursor = this_.db.query("cities", columns, "lat <=? AND lat >=? AND lon >=? AND lon <=?", args, null, null, null, "50");
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    String label = cursor.getString(cursor.getColumnIndex("label"));
                                    double lat = cursor.getDouble(cursor.getColumnIndex("lat"));
                                    double lon = cursor.getDouble(cursor.getColumnIndex("lon"));
                                    PointLabel point = new PointLabel();
                                    point.label = label;
                                    point.lat = lat;
                                    point.lon = lon;
                                    list.add(point);
                                } while (cursor.moveToNext());
                            }
                        } catch (Throwable e) {
                            // On a failure the cursor is closed along with the error through
                            // closeFinally, and the error is rethrown. On success the cursor is
                            // closed right after the loop instead.
                            try {
                                throw e;
                            } finally {
                                CoroutineMode.closeFinally(cursor, e);
                            }
                        }
                        cursor.close();
                    }
                    // The list is built without holding the lock and swapped in while holding
                    // cityLabels' lock, so a reader that locks the same object never sees it half
                    // filled.
                    synchronized (this_.cityLabels) {
                        this_.cityLabels.clear();
                        this_.cityLabels.addAll(list);
                    }
                } break;
                case 5: {
                    ParcelableConverter owner = (ParcelableConverter) first;
                    BackNavigationHandler handler = (BackNavigationHandler) second;
                    owner.getLifecycle().a(new LifecycleCallback(handler, owner, (byte) 0));
                } break;
                case 6: {
                    DeferredProvider premature = (DeferredProvider) first;
                    ComponentProvider factory = (ComponentProvider) second;
                    // The provider can be supplied only once. While delegate still equals
                    // NOT_PROVIDED the factory is installed; any later call goes to
                    // ErrorReporter.fail.
                    if (premature.delegate == DeferredProvider.NOT_PROVIDED) {
                        DeferredHandler handler;
                        // Taking and clearing the handler happens under the provider's lock
                        // together with installing the factory.
                        synchronized (premature) {
                            handler = premature.handler;
                            premature.handler = null;
                            premature.delegate = factory;
                        }
                        // fails if no handler was registered
                        handler.getClass();
                    } else {
                        ErrorReporter.fail("provide() can be called only once.");
                    }
                } break;
                case 7: {
                    LazyValueSet lock = (LazyValueSet) first;
                    ComponentProvider factory = (ComponentProvider) second;
                    // Under the lock, before values exists the factory is queued in
                    // pendingProviders. Once values exists, factory.get() is called at once and
                    // its result added, so get() runs while the lock is held.
                    synchronized (lock) {
                        if (lock.values == null) {
                            lock.pendingProviders.add(factory);
                        } else {
                            lock.values.add((Object) factory.get());
                        }
                    }
                } break;
                case 8: {
                    View view = (View) first;
                    // Applies the rectangle to the view through ViewRectHelper. The three-argument
                    // constructor builds this kind.
                    ViewRectHelper.apply((Rect) second, view);
                } break;
                case 9: {
                    androidx.fragment.app.g on = (androidx.fragment.app.g) first;
                    ViewGroup container = (ViewGroup) second;

                    // Records whose view comes back null are skipped, so only existing views are
                    // passed on together with container.
                    for (SpecialEffectRecord record : (ArrayList<SpecialEffectRecord>) on.c) {
                        androidx.fragment.app.i0 operation = record.operation;
                        View view = operation.c.getView();
                        if (view != null) {
                            operation.a.a(view, container);
                        }
                    }
                } break;
                case 10: {
                    ShopListFragment this_ = (ShopListFragment) first;
                    String txt = (String) second;
                    TextView tvState = this_.tvState;
                    // Both views must exist. The text is set first, then the flipper shows child
                    // index 2, and a null view is reported as an uninitialised property.
                    if (tvState != null) {
                        tvState.setText(txt);
                        ViewAnimator temp = this_.viewFlipper;
                        if (temp != null) {
                            temp.setDisplayedChild(2);
                        } else {
                            Objects2.throwUninitialized("viewFlipper");
                            throw null;
                        }
                    } else {
                        Objects2.throwUninitialized("tvState");
                        throw null;
                    }
                } break;
                case 11: {
                    Continuation2 continuation = (Continuation2) first;
                    TaskResult res = (TaskResult) second;
                    // Delivers res to the continuation on whichever thread runs this runnable.
                    continuation.onResult(res);
                } break;
                case 13: {
                    JobService jb = (JobInfoSchedulerService) this.first;
                    JobParameters param = (JobParameters) this.second;
                    // Passing false to jobFinished tells JobScheduler not to reschedule the job.
                    jb.jobFinished(param, false);
                } break;
                case 14: {
                    RouteLegendItem item = (RouteLegendItem) first;
                    MapLegendFragment fragment = (MapLegendFragment) second;
                    // Rebinds the item from the route it already holds, then refreshes the whole
                    // legend so both reflect the change.
                    item.bindRoute(item.route);
                    fragment.refreshLegend();
                } break;
                case 15: {
                    ArgUtils target = (ArgUtils) first;
                    Typeface face = (Typeface) second;
                    // Applies the typeface to the target.
                    target.applyTypeface(face);
                } break;
                case 16: {
                    ResultForwarder forwarder = (ResultForwarder) first;
                    ResultHolder2 result = (ResultHolder2) second;
                    // Passes result to the consumer held by the forwarder.
                    forwarder.consumer.accept(result);
                } break;
                case 17: {
                    Bundle opts = (Bundle) this.first;
                    BaseMapActivity baseMapActivity = (BaseMapActivity) this.second;
                    // Nothing happens without a "bbox". An explicit "zoom" centres the map on the
                    // box centre at that zoom; otherwise moveMapTo handles the box.
                    GeoBounds bbox = (GeoBounds) opts.getParcelable("bbox");
                    if (bbox != null) {
                        // containsKey is needed because getInt yields 0 for a missing key.
                        if (opts.containsKey("zoom")) {
                            ScreenTileMapView2 mapView = baseMapActivity.getMapView();
                            mapView.setMapCenter(GeoBounds.computeCenter(bbox));
                            mapView.setZoom(opts.getInt("zoom"));
                            mapView.postInvalidate();
                        } else {
                            baseMapActivity.moveMapTo(bbox, 0);
                        }
                    }
                } break;
                case 18: {
                    BaseMapActivity baseMapActivity = (BaseMapActivity) this.first;
                    GeoPoint4 pt = (GeoPoint4) this.second;
                    baseMapActivity.getString(R.string.marker);
                    // The marker is a new GeoPoint4 built from pt, and this one instance is shared
                    // by the overlay and the action mode helper.
                    GeoPoint4 marker = new GeoPoint4((GeoPointLike) pt);

                    OverlayManager overlayManager = baseMapActivity.overlayManager;
                    // The overlay is looked up only when an overlay manager exists, and a null
                    // overlay simply leaves the marked location unset.
                    MarkedLocationOverlay overlay = (MarkedLocationOverlay) (overlayManager != null ? overlayManager.getOverlay(25) : null);
                    if (overlay != null) {
                        overlay.markedLocation = marker;
                    }

                    ScreenTileMapView2 mapView = baseMapActivity.getMapView();
                    mapView.setMapCenter(pt);
                    // The zoom is forced to 12 every time. Because this uses invalidate and not
                    // postInvalidate, the branch must run on the view's thread.
                    mapView.setZoom(12);
                    mapView.invalidate();

                    ActionModeHelper actionModeHelper = baseMapActivity.actionModeController;
                    if (actionModeHelper != null) {
                        // showMarker is called only when the activity has an action mode
                        // controller.
                        actionModeHelper.showMarker(marker);
                    }
                } break;
                case 19: {
                    BaseMapActivity baseMapActivity = (BaseMapActivity) this.first;
                    View toShow = (View) this.second;
                    // 0 is View.VISIBLE, so an already visible view is left alone and the fade
                    // does not restart.
                    if (toShow.getVisibility() != 0) {
                        Animation anim = AnimationUtils.loadAnimation(baseMapActivity, R.anim.fade_in);
                        toShow.startAnimation(anim);
                        toShow.setVisibility(View.VISIBLE);
                    }
                } break;
                case 20: {
                    BaseMapActivity baseMapActivity = (BaseMapActivity) this.first;
                    Intent data = (Intent) this.second;
                    Toast.makeText(baseMapActivity, "TODO: restore action mode", Toast.LENGTH_LONG).show();
                    // The trim box comes back in the result intent under "trimBBoxState" and is
                    // passed unchanged to the new ActivityTaskHelper.
                    RectF bBoxToTrim = data.getParcelableExtra("trimBBoxState");
                    ActionModeHelper actionModeHelper = baseMapActivity.actionModeController;
                    if (actionModeHelper != null) {
                        // The helper is reset before the new action mode starts, the returned mode
                        // is stored in actionMode, and the map is redrawn.
                        actionModeHelper.reset();
                        actionModeHelper.actionMode = actionModeHelper.activity.startSupportActionMode(new ActivityTaskHelper(actionModeHelper.activity, bBoxToTrim));
                        actionModeHelper.mapView.postInvalidate();
                    }
                } break;
                case 21: {
                    TileMapPreviewFragment captured = (TileMapPreviewFragment) first;
                    MapView3 v2 = (MapView3) second;
                    // The map is invalidated only while the fragment is added and its activity is
                    // neither finishing nor destroyed, so a run that arrives after teardown does
                    // nothing.
                    if (captured.isAdded()) {
                        Activity activity = captured.getActivity();
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            ((View) v2).postInvalidate();
                        }
                    }
                } break;
                case 22: {
                    String msg = (String) second;
                    // The toast is shown through the service's application context.
                    Toast.makeText(((TrackingService) first).getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                } break;
                case 23: {
                    ShowOrTakePhotoFragment fragment = (ShowOrTakePhotoFragment) this.first;
                    File photo = (File) this.second;
                    // Launches a SuspendTaskLambda for fragment and photo in a newly created scope
                    // on DispatcherHolder.dispatcher. The runnable returns right after launching
                    // and does not wait for the task.
                    CoroutineBuilders.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null, new SuspendTaskLambda(fragment, photo, null, (byte) 16), 3);
                } break;
                default: {
                    SourceObserver observer = (SourceObserver) this.first;
                    ObservableSource source = (ObservableSource) this.second;
                    // A disposed observer is never subscribed. Otherwise it stores the source
                    // before subscribing, so callbacks that arrive during subscribe can already
                    // see it.
                    if (!observer.disposed) {
                        observer.source = source;
                        source.subscribe(observer);
                    }
                } break;
            }
        } catch (Throwable err) {
            // Every failure, checked or not, passes up unwrapped.
            throw sneakyThrow(err);
        }
    }

    /**
     * Operands come first and kind comes last.
     */
    public SwitchRunnable(Object param1, Object param2, byte kind) {
        this.kind = kind;
        this.first = param1;
        this.second = param2;
    }

    /**
     * Builds a kind 8 runnable with view as first and r as second.
     */
    public SwitchRunnable(ViewRectHelper owner, View view, Rect r) {
        kind = 8;
        this.first = view;
        this.second = r;
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged, and the method never returns
        // normally.
        throw (T) thrown;
    }
}
