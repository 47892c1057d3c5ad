package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.HelpActivity;
import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.exp.ImageGridViewFragmentActivity;
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.mapapp.ui.FadeButton;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.mapapp.util.FileBrowseActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseMapActivity extends TrackingActivity implements TileMapViewCallback, MapGestureListener,
        SharedPreferences.OnSharedPreferenceChangeListener, EnterNameListener, TextInputResultListener,
        ConfirmDialogListener, ProgressDialogListener,
        SelectionListener, LayerSelectionListener, LayerAttachment {
    public FadeButton locationSyncButton;

    public boolean destroyed;

    public long lastUpdateTime;

    public ImageButton actionButton;

    public RelativeLayout topPanel;

    public RelativeLayout bottomPanel;

    public ScreenTileMapView2 mapView;

    public SMZoomControls zoomControls;

    public View compassView;

    public long lastLocationTime;

    public View btInfo;

    public OnMapDatafieldContainer datafieldContainer;

    public LayerManager layerManager;

    public OverlayManager overlayManager;

    public ActionModeHelper actionModeController;

    public boolean followLocation2;

    public boolean initialized;

    public long selectedItemId = -1L;

    public final LowPassFilter lowPassFilter = new LowPassFilter((byte) 20);

    public final ArrayList listeners = new ArrayList<>();

    public final ActivityResultHandler resultHandler;

    public final ServiceConnectionImpl drawerController;

    public final MapContentLayout contentContainer;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Menu item ids map one-to-one to actions; each handled case returns true so the
            // framework stops dispatching, and unknown ids fall through to the superclass in the
            // default branch.
            case 1:
                showLayerSwitcher();
                return true;
            case 2:
                GlobalState.openRouting(this, routingServiceConnector);
                return true;
            case 3:
                ConcatHelpers.launch(this, V11OptionsActivity.class);
                return true;
            case 5:
                ConcatHelpers.launch(this, HelpActivity.class);
                return true;
            case 6: {
                GeoPoint4 center = MapView3.getCenter(getMapView());
                Uri uri = Uri.parse("geo:" + center.lat + "," + center.lon);
                startActivity(new Intent("android.intent.action.VIEW", uri));
                return true;
            }
            case 11: {
                Application application = getApplication();
                boolean unlocked;
                // The static flag short-circuits the billing lookup; it is only ever set to true
                // here, so once unlocked the billing manager is not queried again for the process
                // lifetime.
                if (AppEnvironment.fullVersionUnlocked) {
                    unlocked = true;
                } else {
                    Context applicationContext = application.getApplicationContext();
                    BillingManager billingManager = CoroutineScopes.getAppComponents(applicationContext)
                            .createProvider(application);
                    unlocked = billingManager.hasFullVersion(applicationContext);
                    if (unlocked) {
                        // cache the positive result
                        AppEnvironment.fullVersionUnlocked = true;
                    }
                }
                // Without the full version the upgrade dialog is shown and route editing never
                // starts.
                if (!unlocked) {
                    UpgradeDialogFragment upgradeDialog = new UpgradeDialogFragment();
                    Bundle args = new Bundle();
                    args.putBoolean("piap", true);
                    upgradeDialog.setArguments(args);
                    ViewAnimations.showDialog(this, upgradeDialog, "dialog");
                    return true;
                }
                // Any running action mode is finished first so only one action mode is active at a
                // time; the same order is used for waypoints, editing and measuring below.
                if (actionModeController != null) {
                    actionModeController.finishActionModes();
                    BaseMapActivity ctx = actionModeController.activity;
                    // -1L is passed as the route id, so the editor starts without an existing
                    // route.
                    RouteEditActionModeCallback callback = new RouteEditActionModeCallback(ctx, -1L);
                    callback.actionMode = ctx.startSupportActionMode(callback);
                    actionModeController.routeEditCallback = callback;
                }
                return true;
            }
            case 12: {
                zoomToTrack();
                return true;
            }
            case 15:
                if (datafieldContainer != null) {
                    datafieldContainer.show();
                }
                return true;
            case 16:
                try {
                    // The bitmap matches the map view's current size; a zero width or height makes
                    // createBitmap throw, which the catch below swallows silently.
                    Bitmap bmp = Bitmap.createBitmap(getMapView().getWidth(), getMapView().getHeight(),
                            Bitmap.Config.ARGB_8888);
                    getMapView().renderToBitmap(bmp);
                    // Each render overwrites the same render.png in the cache directory.
                    File outFile = new File(getCacheDir(), "render.png");
                    try (FileOutputStream fos = new FileOutputStream(outFile)) {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // The bitmap is recycled inside the stream block, after compress has
                        // written it, so it is not used afterwards.
                        bmp.recycle();
                    }
                    Toast.makeText(this, "Rendered map to " + outFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // rendering errors are ignored
                }
                return true;
            case 310: {
                Toast.makeText(this, "No log file yet.", Toast.LENGTH_SHORT).show();
                return true;
            }
            case 311: {
                MessageDialogFragment ldf = new MessageDialogFragment();
                StringBuilder sb = new StringBuilder("ReleaseConstants:\n");
                Field[] declaredFields = ReleaseConstants.class.getDeclaredFields();
                for (Field field : declaredFields) {
                    try {
                        // Only boolean fields are listed; fields of other types in
                        // ReleaseConstants are skipped.
                        if ("boolean".equals(field.getType().getName())) {
                            sb.append(field.getName())
                                    .append(":\t")
                                    .append(field.getBoolean(null))
                                    .append("\n");
                        }
                    } catch (IllegalAccessException ignored) {
                    }
                }
                sb.append("Target Market: ");
                int ordinal = ReleaseConstants.TARGET_MARKET.ordinal();
                // Ordinal 0 prints Google and ordinal 1 prints AMAZON; any other ordinal leaves
                // the Target Market value blank.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        sb.append("AMAZON");
                    }
                } else {
                    sb.append("Google");
                }

                sb.append("\n\nFeatureManager:\n");

                AppComponents components = CoroutineScopes.getAppComponents(this);
                Application application = getApplication();
                BillingManager billingManager = components.createProvider(application);
                Field[] fields = BillingManager.class.getDeclaredFields();
                for (Field f : fields) {
                    try {
                        f.getType();
                        String name = f.getName();
                        // Only fields whose names begin with FEATURE_ are reported; their static
                        // int values are passed as flags to hasFlag.
                        if (StringUtils.startsWith(name, "FEATURE_", false)) {
                            sb.append(name)
                                    .append(": ")
                                    .append(billingManager.hasFlag(this, f.getInt(null)))
                                    .append("\n");
                        }
                    } catch (Exception ignored) {
                    }
                }

                sb.append("\n");
                Bundle args = new Bundle();
                args.putString("msg", sb.toString());
                ldf.setArguments(args);
                ViewAnimations.showDialog(this, ldf, "dialog");
                return true;
            }
            case 50:
                ViewAnimations.showDialog(this, new AboutDialogFragment(), "dialog");
                return true;
            case 300:
                if (actionModeController != null) {
                    actionModeController.finishActionModes();
                    BaseMapActivity ctx = actionModeController.activity;
                    actionModeController.waypointActionMode = ctx.startSupportActionMode(
                            new WaypointActionModeCallback(ctx));
                }
                return true;
            case 321:
                CoroutineLauncher.launch(CoroutineScopes.createScope(MainDispatcherHolder.INSTANCE), null, null,
                        new ActivityCoroutineTask(this, null, (byte) 8), 3);
                return true;
            case 160914: {
                // Only select the route if exactly one route is shown and the current position is near its start
                if (overlayManager != null && overlayManager.isOverlayActive(10)) {
                    Location curPos = ArgUtils.getLastKnownLocation(this);
                    if (curPos != null) {
                        MapOverlay routeLayer = overlayManager != null ? overlayManager.getOverlay(10) : null;
                        // The cast assumes overlay 10 is always a RouteOverlay2;
                        // isOverlayActive(10) was checked just above, but the second null guard on
                        // overlayManager yields null here only if the field changed in between.
                        RouteOverlay2 ol = (RouteOverlay2) routeLayer;
                        if (ol.routeSegments.size() == 1) {
                            List<Long> routeIds = ol.getRouteIds();
                            if (routeIds.size() == 1) {
                                long id = routeIds.get(0);
                                GeoPoint4 start = getMapSettings().getStartPoint(id);
                                if (start != null) {
                                    double distInM = GeodesyDefaults.DEFAULT.distance(
                                            new GeoPoint4(curPos.getLatitude(), curPos.getLongitude()), start);

                                    // Selection threshold is one kilometre, in metres as returned
                                    // by the geodesy distance: a position 999 m from the route
                                    // start selects it, 1001 m does not.
                                    if (distInM <= 1000.0) {
                                        if (routingServiceConnector != null) {
                                            routingServiceConnector.selectRoute(id);
                                        }
                                        // Returns true even when routingServiceConnector is null,
                                        // so the item counts as handled without selecting
                                        // anything.
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                return super.onOptionsItemSelected(item);
            }
            case 341: {
                ScreenTileMapView2 view = getMapView();
                OverlayManager overlays = this.overlayManager;
                TileSource4 tiledMapLayer = view.getTiledMapLayer();
                String baseMapId;
                MapViewExportDialogFragment exportDialog;
                // The export needs a base layer id; if there is no tiled layer or its id is null,
                // exportDialog stays null and an error toast is shown instead.
                if (tiledMapLayer != null && (baseMapId = tiledMapLayer.getLayerId()) != null) {
                    GeoBounds bounds = MapView3.getBounds(view);
                    TileSource4 tiledOverlay = view.getTiledOverlay();
                    String overlayId = tiledOverlay != null ? tiledOverlay.getLayerId() : null;
                    ArrayList waypointIds = new ArrayList<>();
                    ArrayList trackIds = new ArrayList<>();
                    ArrayList routeIds = new ArrayList<>();
                    ArrayList shapeIds = new ArrayList<>();
                    // Ids are collected only from overlays that are both active and present;
                    // inactive overlays contribute nothing, and their argument keys are omitted
                    // rather than written as empty arrays.
                    if (overlays != null) {
                        if (overlays.isOverlayActive(2)) {
                            WaypointOverlay waypointOverlay = (WaypointOverlay) overlays.getOverlay(2);
                            if (waypointOverlay != null) {
                                Iterable iterable = Collections.unmodifiableList(waypointOverlay.waypoints);
                                // The size hint falls back to 10 when the iterable's size is not
                                // available; it only presizes the list.
                                ArrayList ids = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
                                for (Waypoint waypoint : (Iterable<Waypoint>) iterable) {
                                    ids.add(Long.valueOf(waypoint.id));
                                }
                                waypointIds.addAll(ids);
                            }
                        }
                        if (overlays.isOverlayActive(3)) {
                            TrackOverlay trackOverlay = (TrackOverlay) overlays.getOverlay(3);
                            if (trackOverlay != null) {
                                ArrayList shownTrackIds = trackOverlay.trackIds;
                                List ids;
                                // An empty track id list is treated the same as no overlay, so
                                // nothing is added.
                                if (!shownTrackIds.isEmpty()) {
                                    ids = Collections.unmodifiableList(shownTrackIds);
                                } else {
                                    ids = null;
                                }
                                if (ids != null) {
                                    trackIds.addAll(ids);
                                }
                            }
                        }
                        if (overlays.isOverlayActive(10)) {
                            RouteOverlay2 routeOverlay = (RouteOverlay2) overlays.getOverlay(10);
                            if (routeOverlay != null) {
                                routeIds.addAll(routeOverlay.getRouteIds());
                            }
                        }
                        if (overlays.isOverlayActive(27)) {
                            ShapeOverlay shapeOverlay = (ShapeOverlay) overlays.getOverlay(27);
                            if (shapeOverlay != null) {
                                for (ShapeItem shapeItem : (ArrayList<ShapeItem>) shapeOverlay.shapes) {
                                    Shape shape = shapeItem.shape;
                                    // Shape items without a shape are skipped, so shapeIds may be
                                    // shorter than the shape list.
                                    if (shape != null) {
                                        shapeIds.add(Long.valueOf(shape.id));
                                    }
                                }
                            }
                        }
                    }
                    exportDialog = new MapViewExportDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("mapBBox", bounds.toBoundsString());
                    args.putInt("zoom", view.getZoomLevel());
                    args.putFloat("scale", view.getBaseScale());
                    args.putString("baseMapID", baseMapId);
                    // overlayId may be null when no tiled overlay is set; the list then holds one
                    // null entry rather than being empty.
                    args.putStringArrayList("overlayIDs", ListUtils.arrayListOf(new String[]{overlayId}));
                    if (!waypointIds.isEmpty()) {
                        args.putLongArray("wpIDs", CollectionUtils.toLongArray(waypointIds));
                    }
                    if (!trackIds.isEmpty()) {
                        args.putLongArray("trackIDs", CollectionUtils.toLongArray(trackIds));
                    }
                    if (!routeIds.isEmpty()) {
                        args.putLongArray("routeIDs", CollectionUtils.toLongArray(routeIds));
                    }
                    if (!shapeIds.isEmpty()) {
                        args.putLongArray("shapeIDs", CollectionUtils.toLongArray(shapeIds));
                    }
                    exportDialog.setArguments(args);
                } else {
                    exportDialog = null;
                }
                if (exportDialog == null) {
                    Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                    return true;
                }
                ViewAnimations.showDialog(this, exportDialog, "dialog");
                return true;
            }
            case 342:
                ConcatHelpers.launch(this, MapDataSetsListActivity.class);
                return true;
            case 18: {
                // Selection mode starts only when the bulk download preconditions hold; otherwise
                // the item is still consumed.
                if (checkBulkDownloadPreconditions()) {
                    startSelectionActionMode();
                }
                return true;
            }
            case 19: {
                ConcatHelpers.launch(this, JPCCachedMapsListActivity.class);
                return true;
            }
            case 20: {
                TileSource4 tl = getMapView().getTiledMapLayer();
                // Only bounded tile sources carry bounds and a zoom range; for other layers
                // nothing happens.
                if (tl instanceof BoundedTileSource) {
                    OutOfBoundsDialogFragment dialogFragment = new OutOfBoundsDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("msg", getString(R.string.set_map_to_bounds) + "?");
                    BoundedTileSource cl = (BoundedTileSource) tl;
                    args.putParcelable("bbox", cl.getBounds());
                    args.putInt("minz", cl.getMinZoom());
                    args.putInt("maxz", cl.getMaxZoom());
                    dialogFragment.setArguments(args);

                    ViewAnimations.showDialog(this, dialogFragment, "dialog");
                }
                return true;
            }
            case 21: {
                Intent intent = new Intent(this, FileBrowseActivity.class);
                intent.putExtra("start.dir", AppEnvironment.getAppDataDir(this).getAbsolutePath());
                // The request code 21 matches the menu id, so the result arrives in
                // onActivityResult under 21.
                startActivityForResult(intent, 21);
                return true;
            }
            case 22: {
                ConcatHelpers.launch(this, ImageGridViewFragmentActivity.class);
                return true;
            }
            case 23:
                createTestGrid();
                return true;
            case 323: {
                File sharedDir = new File(getFilesDir(), "shared");
                // mkdir failure is not checked; the print task then gets a path in a directory
                // that may not exist.
                if (!sharedDir.exists()) {
                    sharedDir.mkdir();
                }
                File printFile = new File(sharedDir, "print.png");
                // lock the screen to its current orientation
                if (getRequestedOrientation() != -1
                        && getRequestedOrientation() != 3
                        && getRequestedOrientation() != 2) {
                    setRequestedOrientation(getRequestedOrientation());
                } else {
                    int orientation = getResources().getConfiguration().orientation;
                    // Configuration orientation 1 maps to requested 1 and 2 maps to requested 0; 3
                    // resets to -1, and any other value leaves the request unchanged.
                    if (orientation != 1) {
                        if (orientation != 2) {
                            if (orientation == 3) {
                                setRequestedOrientation(-1);
                            }
                        } else {
                            setRequestedOrientation(0);
                        }
                    } else {
                        setRequestedOrientation(1);
                    }
                }
                // The orientation is locked before the print task starts so a rotation does not
                // recreate the activity during rendering.
                CoroutineLauncher.launch(CoroutineScopes.createScope(MainDispatcherHolder.INSTANCE), null, null,
                        new FileCoroutineTask(this, printFile, null, (byte) 25), 3);
                return true;
            }
            case 324: {
                if (overlayManager != null) {
                    // Overlay 12 is cast to GridOverlay; the coordinate type changes only if that
                    // overlay exists, but the map is invalidated either way.
                    GridOverlay grid = (GridOverlay) overlayManager.getOverlay(12);
                    if (grid != null) {
                        grid.setCoordType(GridCoordType.LATLON);
                    }
                }
                getMapView().postInvalidate();
                return true;
            }
            case 325: {
                if (overlayManager != null) {
                    GridOverlay grid = (GridOverlay) overlayManager.getOverlay(12);
                    if (grid != null) {
                        grid.setCoordType(GridCoordType.UTM);
                    }
                }
                getMapView().postInvalidate();
                return true;
            }
            case 326: {
                MapView3.getBounds(getMapView()).toString();
                return true;
            }
            case 26:
                if (overlayManager != null) {
                    overlayManager.getOverlay(102);
                }
                getMapView().postInvalidate();
                return true;
            case 27:
                if (overlayManager != null) {
                    overlayManager.getOverlay(103);
                }
                return true;
            case 28:
                if (overlayManager != null) {
                    overlayManager.getOverlay(12);
                }
                return true;
            case 31: {
                TileSource4 tl = getMapView().getTiledMapLayer();
                if (tl instanceof BoundedTileSource) {
                    BoundedTileSource cl = (BoundedTileSource) tl;
                    // The map is moved to the layer's bounds and zoom range before the bounds
                    // overlay is added and drawn.
                    centerOnPoint(cl.getBounds(), cl.getMinZoom(), cl.getMaxZoom());
                    ScreenTileMapView2 view = getMapView();
                    GeoBounds bounds = cl.getBounds();
                    view.addOverlay(new BoundsOverlay(this, bounds, 12), null);
                    getMapView().postInvalidate();
                }
                return true;
            }
            case 32:
                try {
                    File externalFilesDir = getExternalFilesDir(null);
                    // getExternalFilesDir can return null when external storage is unavailable; in
                    // that case nothing is copied and no message is shown.
                    if (externalFilesDir != null) {
                        File databasePath = getApplicationContext().getDatabasePath("layers.db");
                        File file = new File(externalFilesDir, "layers.db");
                        FileActions.copyFile(databasePath, file);
                        Toast.makeText(this, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    // copy errors are ignored
                }
                return true;
            case 33: {
                // Toggles the right-hand drawer: closed opens it, open closes it.
                boolean open = getDrawerLayout().l(Gravity.RIGHT);
                DrawerLayout l = getDrawerLayout();
                if (!open) {
                    l.p(Gravity.RIGHT);
                } else {
                    l.b(Gravity.RIGHT);
                }
                return true;
            }
            case 34:
                return true;
            case 35:
                if (actionModeController != null) {
                    actionModeController.finishActionModes();
                    BaseMapActivity ctx = actionModeController.activity;
                    actionModeController.editActionMode = ctx.startSupportActionMode(
                            actionModeController.editCallback = new EditActionModeCallback(ctx));
                }
                return true;
            case 37:
                // Nothing happens unless ensureLicensed returns true.
                if (FileActions.ensureLicensed(this)) {
                    // A result other than 0 means the permission is not granted, so it is
                    // requested with code 34587 and the picker is not opened at this point.
                    if (PermissionUtils.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                        PermissionUtils.requestPermissions(this,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 34587);
                    } else {
                        FileActions.launchFilePicker(this, null);
                    }
                }
                return true;
            case 38:
                ViewAnimations.showDialog(this, new OptionsDialogFragment(), "dialog");
                return true;
            case 39:
                if (actionModeController != null) {
                    actionModeController.finishActionModes();
                    BaseMapActivity ctx = actionModeController.activity;
                    // The overlay change is announced before the measure action mode starts; -1L
                    // gives the controller no existing item.
                    ctx.notifyOverlayChanged();
                    MeasureController measureCb = new MeasureController(ctx, -1L, null);
                    measureCb.actionMode = ctx.startSupportActionMode(measureCb);
                    actionModeController.measureController = measureCb;
                }
                return true;
            case 42:
                return true;
            case 43: {
                TileInfoDialogFragment infoDialog = new TileInfoDialogFragment();
                Bundle args = new Bundle();
                args.putInt("zoom", getMapView().getZoomLevel());
                args.putParcelable("cp", MapView3.getCenter(getMapView()));
                TileSource4 tiledMapLayer = getMapView().getTiledMapLayer();
                // -1L stands in for the tile cache id when no tiled map layer is set.
                args.putLong("tc_id", tiledMapLayer != null ? tiledMapLayer.tileCacheId : -1L);
                infoDialog.setArguments(args);
                ViewAnimations.showDialog(this, infoDialog, "dialog");
                return true;
            }
            case 44: {
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragmentByTag = fm.findFragmentByTag("frag_44");
                // Toggles the fragment: if frag_44 is already attached it is removed; otherwise a
                // new one is added to the root view under that tag.
                if (fragmentByTag != null) {
                    PaintFactory.removeFragment(fm, fragmentByTag);
                    return true;
                }
                androidx.fragment.app.BackStackRecord act = new androidx.fragment.app.BackStackRecord(fm);
                act.doAddOp(getRootView().getId(), new TileThreadsFragment(), "frag_44", 1);
                act.i();
                return true;
            }
            case 45: {
                getMapView();
                getMapView().postInvalidate();
                return true;
            }
            case 46:
                CoroutineLauncher.launch(CoroutineScopes.createScope(MainDispatcherHolder.INSTANCE), null, null,
                        new ActivityCoroutineTask(this, this, null, (byte) 6), 3);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
