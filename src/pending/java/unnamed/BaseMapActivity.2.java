package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.StoredMeasurementsFragmentActivity;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.TripMasterActivity;
import com.miberen.mapapp.ui.AProgressbar;
import com.miberen.mapapp.ui.FadeButton;
import com.miberen.mapapp.ui.NorthUpButton;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.mapapp.view.WideSeekbar;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapActivity extends TrackingActivity implements TileMapViewCallback,
        MainActivityProvider, SharedPreferences.OnSharedPreferenceChangeListener, EnterNameListener,
        TextInputResultListener, MapInteractionListener, ConfirmDialogListener, SelectionListener,
        RouteOpenListener, LayerAttachment {

    public FadeButton locationSyncButton;
    public boolean destroyed;
    public boolean backPressedOnce;
    public float datafieldHeight;
    public float extraBottomOffset;
    // Layer / overlay opacity
    public ViewSwitcher viewSwitcherOverlayOpacity;
    public InsetsValues toolbarInfo;
    public ImageButton btCloseOverlayOpacity;
    public WideSeekbar seekbarOverlayOpacity;
    public RelativeLayout topPanel;
    public ScreenTileMapView2 mapView;
    public TextView overZoomLabel;
    public SMZoomControls zoomControls;
    public View btInfo;
    public DrawerLayout drawerLayout;
    public AProgressbar progressBar;
    public NorthUpButton northUpButton;
    public long currentLayerId;
    public View panelView;
    public OnMapDatafieldContainer datafieldContainer;
    public LayerManager layerManager;
    public OverlayManager overlayManager;
    public ActionModeHelper actionModeController;
    public boolean toolbarVisible;
    public boolean initialized;
    public boolean serviceBound;
    public boolean hasLocationFix;
    public boolean followLocation;
    public long previousLayerId = -1L;
    public final SharedLambda sharedCallback = new SharedLambda((byte) 20);
    public final ArrayList listeners = new ArrayList<>();
    public final LazyProvider viewModelLazy;
    public final ActivityHelper activityHelper;

    /**
     * Center and zoom come from a single computed target, so both are set before one redraw is
     * posted.
     */
    public final void moveMapTo(GeoBounds bounds, int zoomLevel) {
        bounds.getClass();

        MapTarget sm = buildTileRequest(bounds, zoomLevel);
        ScreenTileMapView2 mv = getTileMapView();
        mv.setMapCenter(sm.center);
        mv.setZoomLevel(sm.zoom);
        mv.postInvalidate();
    }

    public final void switchMapLayer(TileSource4 layer, boolean checkCoverage) {
        // The old layer id is kept so that the out-of-coverage dialog can offer to switch back to
        // it.
        long prevLayerId = this.currentLayerId;
        this.currentLayerId = layer.id;
        getTileMapView().setTiledMapLayer(layer);
        int zoomLevel = getTileMapView().getZoomLevel();
        // The current zoom is clamped into the new layer's min..max range before the zoom controls
        // are refreshed, so they never show a level the layer cannot serve.
        if (zoomLevel > layer.getMaxZoom()) {
            getTileMapView().setZoomLevel(layer.getMaxZoom());
        } else if (zoomLevel < layer.getMinZoom()) {
            getTileMapView().setZoomLevel(layer.getMinZoom());
        }
        getTileMapView().postInvalidate();
        applyLayerTitle(layer);
        updateZoomControls(getTileMapView().getZoomLevel());

        // Any fragment still tagged "dialog" is removed so that the coverage or annotation dialog
        // opened below does not stack on top of a stale one.
        FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentByTag("dialog");
        if (current instanceof DialogFragment) {
            // If dismissing fails, the fragment is removed through a transaction instead, so the
            // tag is freed either way.
            try {
                ((DialogFragment) current).dismissAllowingStateLoss();
            } catch (Exception e) {
                BackStackRecord ft = new BackStackRecord(fm);
                ft.l(current);
                ft.j(true, true);
            }
        } else if (current != null) {
            BackStackRecord ft = new BackStackRecord(fm);
            ft.l(current);
            ft.j(true, true);
        }

        if (checkCoverage && layer instanceof BoundedTileLayer) {
            GeoPoint center = MapViewUtils.getCenter(getTileMapView());
            BoundedTileLayer boundedLayer = (BoundedTileLayer) layer;
            Projection projection = boundedLayer.projection;
            double lat = center.lat;
            // The tile column is computed from the zoom level taken before the clamp, so that
            // column and row both describe the view the user saw before the switch.
            long tileX = Projection.tileXFromLon(projection, center.lon, zoomLevel, boundedLayer.tileSize);
            int tileSize = boundedLayer.tileSize;
            projection.getClass();
            // Offer to switch back when the new layer has no tile at the current map center
            if (!boundedLayer.hasTile(zoomLevel, tileX,
                    (long) Math.min(Math.max(Projection.pixelYFromLat(lat, zoomLevel, tileSize) / tileSize, 0.0),
                            Math.pow(2.0, zoomLevel) - 1.0))) {
                previousLayerId = prevLayerId;
                OutOfCoverageDialog dlg = new OutOfCoverageDialog();
                Bundle args = new Bundle();
                args.putParcelable("bbox", boundedLayer.getBBox());
                args.putInt("minz", layer.getMinZoom());
                args.putInt("maxz", layer.getMaxZoom());
                args.putLong("prevLayerId", prevLayerId);
                args.putBoolean("showSwitchBt", true);
                dlg.setArguments(args);
                ViewAnimations.showDialogIn(getSupportFragmentManager(), dlg, true, "dialog");
            }
        }

        // An annotation is shown only while the activity is alive and the per-layer preference
        // under the "annotations" store has not been turned off. The preference defaults to true.
        LayerAnnotation annotation = layer.getAnnotation(this);
        if (annotation != null) {
            String key = annotationPrefKey(layer);
            if (!isFinishing() && !isDestroyed() && getSharedPreferences("annotations", 0).getBoolean(key, true)) {
                AnnotationDialogs.showAnnotation(this, layer.getLocalizedName(this), annotation, key);
            }
        }
    }

    @Override
    public final void onRouteSaveRequest(int forwardTo, String fileName, long[] arr, Bundle data) {
        fileName.getClass();

        // Without a "routeInfoId" in the extras there is no route to save, and the request is
        // dropped.
        if (data == null || !data.containsKey("routeInfoId")) {
            return;
        }

        long routeInfoId = data.getLong("routeInfoId");

        // A pending route option takes priority. Next comes the stored route with this id. A new
        // route is built only when neither exists.
        Route2 ri = null;
        RouteOption pr = MapSessionState.pendingRouteOption;
        if (pr != null) {
            ri = pr.route;
        }

        if (ri == null) {
            ri = getMapSettings().getRoute(routeInfoId);
            if (ri == null) {
                ri = new Route2(fileName, routeInfoId);
            }
        }

        ri.name = fileName;
        if (data.containsKey("desc")) {
            ri.description = data.getString("desc");
        }
        if (data.containsKey("parentFolderId")) {
            ri.parentFolderId = data.getLong("parentFolderId", -1L);
        }

        // Only the forward codes 2311 and 2312 start a save. They differ only in the boolean
        // passed to the task. Any other code returns after the fields have been set on the route
        // object.
        if (forwardTo != 2311) {
            if (forwardTo == 2312) {
                CoroutineLauncher.launch(CoroutineScopes.scopeFor(DispatcherHolder.dispatcher), null, null, new MultiSuspendLambda(this, false, ri, null, (byte) 6), 3);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
            return;
        }

        CoroutineLauncher.launch(CoroutineScopes.scopeFor(DispatcherHolder.dispatcher), null, null, new MultiSuspendLambda(this, true, ri, null, (byte) 6), 3);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * The overlay may be null, which clears it. The opacity UI is updated in either case, so the
     * switcher hides when no overlay remains.
     */
    public final void setOverlayLayer(TileSource4 layer) {
        getTileMapView().setTiledOverlay(layer);
        if (layer != null) {
            LayerAnnotation annotation = layer.getAnnotation(this);
            if (annotation != null) {
                String key = annotationPrefKey(layer);
                if (!isFinishing() && !isDestroyed() && getSharedPreferences("annotations", 0).getBoolean(key, true)) {
                    AnnotationDialogs.showAnnotation(this, layer.getLocalizedName(this), annotation, key);
                }
            }
        }
        updateOverlayOpacityUi(layer);
    }

    /**
     * The zoom that fits the bounds is clamped into minZoom..maxZoom. For example, a fit of 17
     * with a range of 3..15 gives 15.
     */
    public final void centerOnPoint(GeoBounds bounds, int minZoom, int maxZoom) {
        bounds.getClass();
        getTileMapView().setMapCenter(GeoBounds.computeCenter(bounds));
        applyZoom(Math.min(maxZoom, Math.max(minZoom, getTileMapView().computeVisibleZoom(bounds))));
        getTileMapView().postInvalidate();
    }

    /**
     * An empty id array or a missing overlay manager makes this a no-op.
     */
    public final void processSelectedIds(long[] ids, boolean canForward) {
        if (ids.length == 0) return;

        OverlayManager manager = overlayManager;
        if (manager == null) return;

        CoroutineLauncher.launch(CoroutineScopes.scopeFor(DispatcherHolder.dispatcher), null, null, new AsyncTaskCoroutine(this, canForward, manager, ids, null, (byte) 2), 3);
    }

    /**
     * This returns early if the button is already visible, so the fade-in does not restart on
     * every call.
     */
    public final void showLocationSyncButton() {
        FadeButton view = locationSyncButton;
        if (view == null) {
            Objects2.reportMissing("locationSyncButton");
            throw null;
        }

        if (view.getVisibility() == View.VISIBLE) return;

        Animation a = new AlphaAnimation(0.0F, 1.0F);
        a.setDuration(view.animDuration);
        view.startAnimation(a);

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Map insets are recomputed only in portrait, where the datafields take up space below the
     * map.
     */
    public final void setDatafieldVisible(boolean visible) {
        boolean landscapeMode = getResources().getBoolean(R.bool.landscape);

        OnMapDatafieldContainer container = datafieldContainer;
        if (visible) {
            if (container != null) container.show();
        } else {
            if (container != null) container.hide();
        }

        if (!landscapeMode) {
            updateMapInsets();
        }
    }

    @Override
    public final void baseScaleChanged(float zoom) {
        updateZoomLabels(getTileMapView().getOverZoomStep(), zoom);
    }

    /**
     * The opacity slider applies only to layers of type BaseLayerAndOverlay. For every other
     * layer, including null, the switcher is set to GONE.
     */
    public final void updateOverlayOpacityUi(TileSource4 layer) {
        if (layer != null && layer.layerType == LayerType.BaseLayerAndOverlay) {
            WideSeekbar seekbar = seekbarOverlayOpacity;
            if (seekbar == null) {
                Objects2.reportMissing("seekbarOverlayOpacity");
                throw null;
            }
            seekbar.setLabel(layer.getLocalizedName(this));
            WideSeekbar seekbar1 = seekbarOverlayOpacity;
            if (seekbar1 == null) {
                Objects2.reportMissing("seekbarOverlayOpacity");
                throw null;
            }
            ValueMapper valueMapper = seekbar1.getValueMapper();
            ((OverlayValueMapper) valueMapper).opacity = layer.overlayOpacity;
            View switcher = viewSwitcherOverlayOpacity;
            if (switcher == null) {
                Objects2.reportMissing("viewSwitcherOverlayOpacity");
                throw null;
            }
            switcher.setVisibility(View.VISIBLE);
            return;
        }
        View switcher = viewSwitcherOverlayOpacity;
        if (switcher == null) {
            Objects2.reportMissing("viewSwitcherOverlayOpacity");
            throw null;
        }
        switcher.setVisibility(View.GONE);
    }

    /**
     * Any earlier progress fragment is removed first, so only one "frg_pgr" is ever attached.
     */
    public final void showProgressDialog(String msg) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentByTag("frg_pgr");
        if (current != null) {
            BackStackRecord ft = new BackStackRecord(fm);
            ft.l(current);
            ft.j(true, true);
        }
        Fragment f = new ProgressFragment();
        Bundle args = new Bundle();
        // A null message falls back to the generic "operation in progress" text.
        if (msg == null) {
            msg = getString(R.string.op_in_progress);
            msg.getClass();
        }

        args.putString("msg", msg);
        args.putBoolean("lck_or", true);
        f.setArguments(args);
        BackStackRecord ft2 = new BackStackRecord(fm);
        ft2.d(R.id.mainlayout, f, "frg_pgr", 1);
        ft2.j(true, true);
    }

    /**
     * The pending request is cleared even when there are no ids, so it is never applied to a later
     * selection.
     */
    public final void finishPendingSelection(long[] ids) {
        NavigationRequest request = MapSessionState.pendingRequest;

        // A selection task is started only when there are ids and an overlay manager exists.
        if (ids != null && !(ids.length == 0)) {
            OverlayManager manager = overlayManager;
            if (manager != null) {
                CoroutineLauncher.launch(CoroutineScopes.scopeFor(DispatcherHolder.dispatcher), null, null, new MapSuspendTask(this, ids, request, manager, null, (byte) 25), 3);
            }
        }

        MapSessionState.pendingRequest = null;
    }

    /**
     * Only the fallback-URL error causes a redraw, and only when the failing layer is the current
     * base layer or the current overlay.
     */
    @Override
    public final void onTiledLayerError(TileSource4 tl, TileErrorCode errCode, String msg) {
        if (errCode != TileErrorCode.ERR_NO_TILESERVER_URL_USING_FALLBACK) {
            return;
        }

        if (tl == getTileMapView().getTiledMapLayer()) {
            getTileMapView().postInvalidate();
        } else {
            TileSource4 overlay = getTileMapView().getTiledOverlay();
            if (overlay != null && overlay == tl) {
                getTileMapView().postInvalidate();
            }
        }
    }

    public final void handleItemList(List items) {
        items.getClass();
        if (items.isEmpty()) return;
        CoroutineLauncher.launch(DateParser.lifecycleScope(this), null, null, new MapSuspendTask(this, items, null, (byte) 26), 3);
    }

    @Override
    public final void onRequestResult(int resultCode, String[] failed, Bundle data) {
        // Result code 34542 carries the measurement name in failed[0] and the description in
        // failed[1]. At least two entries are required.
        if (resultCode == 34542 && getIntent() != null && failed.length > 1) {
            ActionModeHelper helper = this.actionModeController;
            if (helper == null) return;

            MeasureController mch = helper.measureController;
            if (mch == null) return;

            BaseMapActivity activity = mch.activity;
            String name = failed[0];
            String desc = failed[1];
            MeasureModel model = mch.measureModel;
            if (model == null) return;

            ArrayList points = model.points;
            MeasurementStore store = (MeasurementStore) MeasurementStore.holder.get(activity);
            // The stored center and zoom let the measurement be reopened at the place where it was
            // drawn.
            GeoPoint center = GeoBounds.computeCenter(BoundsUtils.fromPoints(points));
            Measurement measurement = new Measurement(-1L, name, desc, System.currentTimeMillis(),
                    model.areaMode.value ? 1 : 0, center.lat, center.lon,
                    activity.getMapView().getZoomLevel(), points);
            store.db.insert("measurements", "_id", store.toContentValues(measurement));
            Toast.makeText(activity, R.string.changes_saved, Toast.LENGTH_LONG).show();

            ActionMode2 actionMode = mch.actionMode;
            if (actionMode != null) actionMode.finish();

            ConcatHelpers.startActivityOf(activity, StoredMeasurementsFragmentActivity.class);
        }
    }

    public final void syncIfNotEmpty(long[] ids, boolean canForward) {
        if (ids != null && !(ids.length == 0)) {
            this.processSelectedIds(ids, canForward);
        }
    }

    @Override
    public final void showNotImplemented(long routeId) {
        NavigationBinder p = presenter;
        if (p != null) {
            GlobalState.openRoute(this, p, false, routeId, new ActionDispatcher(this, (byte) 26));
        }
    }

    public final void showTutorial() {
        if (!isFinishing() && !destroyed) {
            FragmentManager fm = getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            ft.d(R.id.mainlayout, new TutorialFragment(), "frg_tut", 1);
            ft.j(true, true);
        }
    }

    /**
     * Any heading other than zero turns north-up mode off. The button is shown on the UI thread
     * only if it is not already visible.
     */
    @Override
    public final void headingChanged(float heading) {
        if (heading != 0.0F) {
            if (northUpButton == null) {
                Objects2.reportMissing("northUpButton");
                throw null;
            }
            northUpButton.setNorthUpMode(false);
        }

        if (northUpButton == null) {
            Objects2.reportMissing("northUpButton");
            throw null;
        }
        northUpButton.setHeading(heading);
        northUpButton.postInvalidate();
        if (heading != 0.0F && northUpButton.getVisibility() != View.VISIBLE) {
            runOnUiThread(new ActivityAction(this, (byte) 15));
        }
    }

    /**
     * The zoom slider opens only when no selection, pan, drawing, action mode or pending touch is
     * active. Its tag keeps it from being added twice.
     */
    public final boolean showZoomSelectorIfIdle() {
        ActionModeHelper helper = this.actionModeController;
        if (helper == null) return false;

        boolean canShow = helper.pendingSelection == null
            && !helper.isPanning()
            && !helper.isDrawing()
            && helper.actionMode == null
            && helper.lastTouch == null;

        if (!canShow) {
            return false;
        }

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("zscl") == null) {
            BackStackRecord tx = new BackStackRecord(fm);
            tx.d(getRootView().getId(), new ZoomSliderFragment(), "zscl", 1);
            tx.i();
        }
        return true;
    }

    /**
     * Example: if the map width minus the toolbar width is more than three dip72 units, the inset
     * stays at dip8. Otherwise it becomes dip64.
     */
    public final void updateDatafieldInset() {
        View view = getTileMapView();
        boolean toolbarVisible = this.toolbarVisible;
        Resources resources = getResources();
        float dimension = resources.getDimension(R.dimen.dip8);
        // In portrait a narrow map leaves no room beside the toolbar, so the inset grows
        if (toolbarVisible && !resources.getBoolean(R.bool.landscape)) {
            float dimension1 = resources.getDimension(R.dimen.dip72);
            dimension = view.getWidth() - resources.getDimension(R.dimen.toolbar_width) > 3.0F * dimension1
                    ? resources.getDimension(R.dimen.dip8) : resources.getDimension(R.dimen.dip64);
        }
        OverlayManager manager = this.overlayManager;
        if (manager != null) {
            manager.setOverlayInset(11, dimension);
        }
    }

    /**
     * At the layer's maximum zoom, the map first steps out one level before the selection action
     * mode starts.
     */
    public final void startSelectionActionMode() {
        TileSource4 tiledMapLayer = getTileMapView().getTiledMapLayer();
        if (tiledMapLayer != null && getTileMapView().getZoomLevel() == tiledMapLayer.getMaxZoom()) {
            getTileMapView().zoomOut();
            getTileMapView().refreshOverlays();
        }
        ActionModeHelper helper = this.actionModeController;
        if (helper != null) {
            helper.clearSelection();
            BaseMapActivity activity = helper.activity;
            helper.actionMode = activity.startSupportActionMode(new ActivityTaskHelper(activity, null));
            helper.mapView.postInvalidate();
        }
    }

    /**
     * This only acts when the datafield overlay (id 11) is present.
     */
    public final void updateMapInsets() {
        OverlayManager manager = this.overlayManager;
        if (manager == null || !manager.hasOverlay(11)) {
            return;
        }

        OverlayManager manager2 = this.overlayManager;
        MapOverlay overlay = manager2 != null ? manager2.getOverlay(11) : null;
        DatafieldOverlay datafieldOverlay = (DatafieldOverlay) overlay;

        OnMapDatafieldContainer container = datafieldContainer;
        boolean datafieldsShown = container != null && container.getVisibility() == View.VISIBLE && container.expanded;

        int insetBottom = 0;
        InsetsValues insets = toolbarInfo;
        if (insets != null) {
            insetBottom = insets.bottom;
        }

        // Without a toolbar, the offset stacks the overlay's base offset, the datafield height
        // when the fields are shown and expanded, the extra offset and the bottom inset.
        if (!this.toolbarVisible) {
            if (datafieldOverlay.setBottomOffset(datafieldOverlay.baseOffset + (datafieldsShown ? datafieldHeight : 0.0F)
                    + extraBottomOffset + insetBottom)) {
                getTileMapView().postInvalidate();
            }
        } else if (!getResources().getBoolean(R.bool.landscape)) {
            View view = getTileMapView();
            boolean toolbarVisible = this.toolbarVisible;
            Resources resources = getResources();
            float dimension = resources.getDimension(R.dimen.dip8);
            if (toolbarVisible && !resources.getBoolean(R.bool.landscape)) {
                float dimension1 = resources.getDimension(R.dimen.dip72);
                dimension = view.getWidth() - resources.getDimension(R.dimen.toolbar_width) > 3.0F * dimension1
                        ? resources.getDimension(R.dimen.dip8) : resources.getDimension(R.dimen.dip64);
            }
            // A redraw is posted only when setBottomOffset reports that the offset changed.
            if (datafieldOverlay.setBottomOffset(dimension + insetBottom)) {
                getTileMapView().postInvalidate();
            }
        }
    }

    public final void showWaypointFolderDialog(long wpId) {
        Fragment df = new WaypointEditDialog();
        Bundle args = new Bundle();
        args.putBoolean("show_folders", true);
        args.putLong("wpId", wpId);
        df.setArguments(args);
        ViewAnimations.showDialog(this, df, "dialog");
    }

    /**
     * The rating prompt needs the resource flag on, a bound and initialized service, and a service
     * state of 0. It is posted 1.5 s later.
     */
    public final void showRatingPromptIfNeeded() {
        if (!getResources().getBoolean(R.bool.askForRating)) return;

        if (!serviceBound || !initialized) return;

        NavigationBinder p = presenter;
        if (p == null) return;

        if (p.service.state != 0) return;

        getRootView().postDelayed(new ActivityAction(this, (byte) 18), 1500L);
    }

    public final void openTripMaster() {
        Intent intent = new Intent(this, TripMasterActivity.class);
        intent.putExtra("show_ads", getMapViewModel().shouldShowAds());
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Each failed check shows a single dialog and returns false. True means a bulk download may
     * start.
     */
    public final boolean checkBulkDownloadPreconditions() {
        TileSource4 mapLayer = getTileMapView().getTiledMapLayer();
        // A base layer without the hasAlpha flag is reported as not cacheable.
        if (mapLayer != null && !mapLayer.hasAlpha) {
            Fragment dlg = new BaseActionDialogFragment();
            Bundle args = new Bundle();
            args.putString("msg", getString(R.string.dlg_layer_not_cacheable));
            args.putString("bt.pos.txt", getString(android.R.string.ok));
            args.putBoolean("bt.neg.visible", false);
            dlg.setArguments(args);
            ViewAnimations.showDialog(this, dlg, "dialog");
            return false;
        }

        if (!ModifierUtils.isReady(getApplication())) {
            ModifierUtils.requestAccess(this, null);
            return false;
        }

        // The cache folder must exist. If it does not, the error dialog at the end names its path.
        File cacheDir = ModifierUtils.getFolder(this);
        if (cacheDir.exists()) {
            if (ActivityTaskHelper.taskRunning) {
                Fragment dlg = new BaseActionDialogFragment();
                Bundle args = new Bundle();
                args.putBoolean("bt.neg.visible", false);
                args.putString("msg", getString(R.string.another_task_running));
                args.putInt("action", 2319);
                dlg.setArguments(args);
                ViewAnimations.showDialog(this, dlg, "dialog");
                return false;
            }

            // With no presenter, the state is treated as 0 (idle).
            NavigationBinder p = presenter;
            int state;
            if (p != null) {
                state = p.service.state;
            } else {
                state = 0;
            }
            if (state != 0) {
                StringBuilder bld = new StringBuilder();
                String status = GlobalState.describeStatus(this, state);

                bld.append(status);
                bld.append("\n\n")
                    .append(getString(R.string.please_stop_it_and_try_again));

                Fragment dlg = new BaseActionDialogFragment();
                Bundle args = new Bundle();

                args.putString("msg", bld.toString());
                args.putBoolean("bt.pos.visible", false);
                args.putString("bt.neg.txt", getString(android.R.string.ok));

                dlg.setArguments(args);
                ViewAnimations.showDialog(this, dlg, "dialog");
                return false;
            }

            // Layers that are not TileLayer2 need a network connection. Without Wi-Fi, either a
            // metered or a no-Wi-Fi warning is shown, and both carry action 2315 for "continue
            // anyway".
            if (!(mapLayer instanceof TileLayer2)) {
                if (!ResourceUtils.hasConnection(this)) {
                    Fragment dlg = new BaseActionDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("msg", getString(R.string.dlg_no_data_connection_msg));
                    int resId = android.R.string.cancel;
                    args.putString("bt.neg.txt", getString(resId));
                    args.putBoolean("bt.pos.visible", false);
                    dlg.setArguments(args);
                    ViewAnimations.showDialog(this, dlg, "dialog");
                    return false;
                }

                boolean onWifi = ResourceUtils.isWifi(this);
                if (!onWifi) {
                    Object connectivityService = getSystemService(Context.CONNECTIVITY_SERVICE);
                    connectivityService.getClass();
                    ConnectivityManager cm = (ConnectivityManager) connectivityService;
                    boolean alreadyMetered = cm.isActiveNetworkMetered();
                    if (!alreadyMetered) {
                        Fragment dlg2 = new BaseActionDialogFragment();
                        Bundle args2 = new Bundle();
                        args2.putString("msg", getString(R.string.dlg_bulkdownload_no_wifi_msg));
                        args2.putString("bt.pos.txt", getString(R.string.continue_anyway));
                        args2.putInt("action", 2315);
                        dlg2.setArguments(args2);
                        ViewAnimations.showDialog(this, dlg2, "dialog");
                        return false;
                    } else {
                        Fragment dlg3 = new BaseActionDialogFragment();
                        Bundle args3 = new Bundle();
                        args3.putString("msg", getString(R.string.dlg_bulkdownload_data_roaming_msg));
                        args3.putString("bt.pos.txt", getString(R.string.continue_anyway));
                        args3.putInt("action", 2315);
                        dlg3.setArguments(args3);
                        ViewAnimations.showDialog(this, dlg3, "dialog");
                        return false;
                    }
                }
            }

            return true;
        } else {
            Fragment dlg = new BaseActionDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("bt.pos.visible", false);
            args.putString("title", getString(R.string.error));
            args.putString("msg", getString(R.string.folder_0_not_existing, cacheDir.getAbsolutePath()));
            dlg.setArguments(args);
            ViewAnimations.showDialog(this, dlg, "dialog");
            return false;
        }
    }
}
