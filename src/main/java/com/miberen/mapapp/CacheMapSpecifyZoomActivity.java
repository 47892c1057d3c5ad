/*
 * Lets the user choose a zoom range for caching map tiles, either over a bounding box or along a
 * track or route, and previews it on a map. onCreate reads the launch extras (map type, layers,
 * bbox, start zoom, trim rectangle), builds the seekbar, radio buttons and labels, attaches the
 * map preview fragment, and for path types starts a background SuspendTask. onResume creates the
 * task helper and network receiver that onPause releases, derives maxZoom, and for the
 * bounding-box type triggers a tile count. Seekbar and button listeners call back into
 * updateDescription, startBBoxDownload and startDownload, which share selectedLayer, route,
 * seekBar and downloadButton. When the cache task finishes, the bounding-box type opens the layer
 * viewer and other types simply close.
 */
package com.miberen.mapapp;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.StatFs;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.view.InlineLabelAndValueView;
import com.miberen.mapapp.view.SegmentsSeekbar;
import com.miberen.mapapp.view.SegmentsSeekbarTouchIndicatorView;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.LazyValue;
import unnamed.DelegatingHandler;
import unnamed.SeekbarMode;
import unnamed.NetworkStateListener;
import unnamed.Objects2;
import unnamed.TileCoverageIndex;
import unnamed.DownloadListener;
import unnamed.ModifierUtils;
import unnamed.NetworkReceiver;
import unnamed.TaskCallback;
import unnamed.Callback;
import unnamed.GeoPoint2;
import unnamed.LayerDatabaseHelper;
import unnamed.ActivityTaskHelper;
import unnamed.TypeSystemContextImpl;
import unnamed.CoroutineScopes;
import unnamed.CoroutineLauncher;
import unnamed.DebugUtils;
import unnamed.LayerId;
import unnamed.LayerManager;
import unnamed.BoundsCodec;
import unnamed.LayerRadioListener;
import unnamed.Loadable;
import unnamed.SuspendTask;
import unnamed.GeoBounds;
import unnamed.CacheMapZoomClickListener;
import unnamed.ActivityEnhancer;
import unnamed.Unreachable;
import unnamed.DispatcherHolder;
import unnamed.TileCountUpdateCoroutine;
import unnamed.BoundsCalculator;
import unnamed.MoveStep;
import unnamed.CacheMapType;
import unnamed.ZoomStep;
import unnamed.FolderLoader;
import unnamed.DistanceFormatter;
import unnamed.GeoPoint4;
import unnamed.LayerDao;
import unnamed.MapView3;
import unnamed.TiledMapLayer;
import unnamed.MapViewReadyAction;
import unnamed.BaseActivity2;

/**
 * Activity to specify the zoom-range where the tiles that fall within the defined BBox should be downloaded/cached.
 */
public final class CacheMapSpecifyZoomActivity extends BaseActivity2 implements TaskCallback, NetworkStateListener, DownloadListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Stays -1 unless the launch extras carry trackOrRouteId.
     */
    public long id = -1;

    /**
     * Overwritten in onCreate by indexing CacheMapType.values() with the cacheMapType extra, so an
     * out-of-range index throws ArrayIndexOutOfBoundsException.
     */
    public CacheMapType cacheMapType = CacheMapType.BBox;

    /**
     * Created and registered in onResume and unregistered in onPause, so exactly one receiver is
     * live while the activity is resumed.
     */
    public NetworkReceiver connectivityReceiver;

    /**
     * Rebuilt on every onResume; while it is null, startDownload goes ahead without checking for
     * another running task.
     */
    public ActivityTaskHelper cacheTask;

    /**
     * Wraps the BoundsCalculator constructor, so the calculator is built only when getValue is
     * first called.
     */
    public final LazyValue lazyValue = new LazyValue(BoundsCalculator::new);

    /**
     * Path coverage whose points list drives the path description and tile count; while it is
     * null, both steps return without doing anything.
     */
    public TileCoverageIndex route;

    /**
     * Derived in onResume from zoomStart and the base layer, and used as the seekbar high value.
     */
    public int maxZoom;

    public InlineLabelAndValueView lavTileCount;
    public File cacheDir;
    /**
     * Stays 0 when no cache directory is available.
     */
    public long freeSpaceBytes;
    public InlineLabelAndValueView lavSpaceNeeded;
    public InlineLabelAndValueView lavFreeSpace;
    public InlineLabelAndValueView lavNetwork;

    /**
     * Parsed from the bboxString extra; when it is null, the preview step in onCreate and the
     * bounding-box tile count are both skipped.
     */
    public GeoBounds bbox;
    /**
     * Defaults to 0 when the zoomStart extra is missing.
     */
    public int zoomStart;
    public float baseScale;
    public TextView description;
    public RadioButton rbBaseLayer;
    public RadioButton rbTiledOverlay;
    public Button cancelButton;
    public Button downloadButton;

    public TiledMapLayer baseLayer;

    /**
     * Starts as baseLayer; while it is null, onCreate skips the seekbar range and free-space
     * setup, and startDownload does nothing.
     */
    public TiledMapLayer selectedLayer;

    public SegmentsSeekbar seekBar;

    public AnimatedMapViewFragment mapViewFragment;
    public TiledMapLayer overlayLayer;
    /**
     * Read from the trimBBoxState extra and passed unchanged to the viewer intent in
     * onTaskFinished.
     */
    public RectF trimBBox;
    public boolean firstRun = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras, every field keeps its declared default and the UI is built with no
        // layers and no bbox.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            CoroutineScopes.getFeatures(this);
            LayerManager layerManager = LayerDatabaseHelper.getDatabaseHelper(this);

            if (extras.containsKey("cacheMapType")) {
                int idx = extras.getInt("cacheMapType");
                cacheMapType = CacheMapType.values()[idx];
            }
            if (extras.containsKey("trackOrRouteId")) {
                id = extras.getLong("trackOrRouteId");
            }
            // Either key triggers the lookup. A missing tcId reads as 0 through getLong's default,
            // and a missing UUID string passes null.
            if (extras.containsKey("tcId") || extras.containsKey("baseLayerUUID")) {
                long tcId = extras.getLong("tcId");
                String uuidStr = extras.getString("baseLayerUUID");
                // UUID.fromString throws IllegalArgumentException on a malformed string, which
                // aborts onCreate.
                UUID uuid = uuidStr != null ? UUID.fromString(uuidStr) : null;
                baseLayer = ((LayerDao) layerManager).getLayer(this, new LayerId(tcId, uuid), null);
            }
            if (extras.containsKey("overlayId") || extras.containsKey("overlayUUID")) {
                long overlayId = extras.getLong("overlayId");
                String uuidStr = extras.getString("overlayUUID");
                UUID uuid = uuidStr != null ? UUID.fromString(uuidStr) : null;
                overlayLayer = ((LayerDao) layerManager).getLayer(this, new LayerId(overlayId, uuid), null);
            }
            if (extras.containsKey("bboxString")) {
                bbox = BoundsCodec.parse(extras.getString("bboxString"));
            }
            if (extras.containsKey("zoomStart")) {
                zoomStart = extras.getInt("zoomStart");
            }
            if (extras.containsKey("baseScale")) {
                baseScale = extras.getFloat("baseScale");
            }
            // getParcelable yields null when the key is absent, which leaves trimBBox unset.
            trimBBox = extras.getParcelable("trimBBoxState");
        }

        setContentView(R.layout.activity_cachemap_specify_zoom);

        if (DebugUtils.enabled) {
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            DebugUtils.applyTo(contentView);

            ActivityEnhancer.enhance(this);
        }

        description = (TextView) findViewById(R.id.blk_desc);

        seekBar = (SegmentsSeekbar) findViewById(R.id.seekbar);
        SegmentsSeekbarTouchIndicatorView tmpTIV = (SegmentsSeekbarTouchIndicatorView) findViewById(R.id.seekbarIndicator);
        tmpTIV.setHintText(getString(R.string.specify_target_zoom));
        seekBar.setIndicatorView(tmpTIV);
        seekBar.setMode(SeekbarMode.LowAndHigh);

        lavTileCount = (InlineLabelAndValueView) findViewById(R.id.lav_tilecount);
        lavSpaceNeeded = (InlineLabelAndValueView) findViewById(R.id.lav_space_needed);
        lavFreeSpace = (InlineLabelAndValueView) findViewById(R.id.lav_memory);
        lavNetwork = (InlineLabelAndValueView) findViewById(R.id.lav_network);

        rbBaseLayer = (RadioButton) findViewById(R.id.rbBaseLayer);
        // The base layer is selected by default, and its radio label is empty when no base layer
        // was resolved.
        rbBaseLayer.setChecked(true);
        rbBaseLayer.setText(baseLayer != null ? baseLayer.getName(this) : "");
        rbTiledOverlay = (RadioButton) findViewById(R.id.rbTiledOverlay);
        // The overlay radio is shown only when an overlay exists; both listeners receive the
        // overlay layer and differ only in their byte argument.
        if (overlayLayer != null) {
            rbTiledOverlay.setText(overlayLayer.getName(this));
            rbBaseLayer.setOnCheckedChangeListener(new LayerRadioListener(this, overlayLayer, (byte) 0));
            rbTiledOverlay.setOnCheckedChangeListener(new LayerRadioListener(this, overlayLayer, (byte) 1));
        } else {
            rbTiledOverlay.setVisibility(View.GONE);
        }

        ((CheckBox) findViewById(R.id.cbOverwrite)).setVisibility(View.GONE);

        cancelButton = (Button) findViewById(R.id.bt_cancel);
        downloadButton = (Button) findViewById(R.id.bt_action);

        // On a fresh start a new fragment is added; after recreation the fragment restored under
        // the "map_frag" tag is reused, so no duplicate is added.
        if (savedInstanceState == null) {
            mapViewFragment = new AnimatedMapViewFragment();

            Bundle args = new Bundle();
            if (baseLayer != null) {
                args.putLong("layerId", baseLayer.id);
                String layerUUID = baseLayer.getUrl();
                if (layerUUID != null) {
                    args.putString("layerUUID", layerUUID);
                }
            }
            // Example: with zoomStart 12, getTileHeight 3 and getTileWidth 18, the fragment gets
            // zoomStart max(3, 11) = 11 and zoomEnd min(13, 18) = 13. With no base layer, it gets
            // 11 and min(13, 0) = 0.
            args.putDouble("zoomStart", Math.max(baseLayer != null ? baseLayer.getTileHeight() : 0, zoomStart - 1));
            args.putDouble("zoomEnd", Math.min(zoomStart + 1, baseLayer != null ? baseLayer.getTileWidth() : 0));
            // The start position is the centre of the bbox and is omitted entirely when there is
            // no bbox.
            GeoPoint4 startPos = bbox != null ? new GeoPoint4(GeoBounds.computeCenter(bbox).lat, GeoBounds.computeCenter(bbox).lon) : null;
            if (startPos != null) {
                args.putParcelable("startPos", startPos);
            }
            // getDimension returns the dp9 resource already converted to pixels.
            args.putFloat("rcradius", getResources().getDimension(R.dimen.dp9));

            mapViewFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.map_frag_container, mapViewFragment, "map_frag")
                    .commit();
        } else {
            mapViewFragment = (AnimatedMapViewFragment) getSupportFragmentManager().findFragmentByTag("map_frag");
        }

        // Ordinal 0 frames the bbox on the preview map. Ordinals 1 and 2 launch a SuspendTask on
        // the main dispatcher instead, and any other ordinal ends in Unreachable.fail.
        switch (cacheMapType.ordinal()) {
            case 0:
                // Allowed to continue...
                if (bbox != null) {
                    AnimatedMapViewFragment fragment = mapViewFragment;
                    MapViewReadyAction action = new MapViewReadyAction(bbox, fragment, (byte) 0);
                    // If the map view is already initialised, the action runs immediately;
                    // otherwise it is stored as the init callback and runs once the map is ready.
                    if (fragment.getMapViewInited()) {
                        action.onMapViewInited(fragment.getMapView());
                    } else {
                        fragment.setMapViewInitCallback(action);
                    }
                }
                break;
            case 1:
            case 2:
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new SuspendTask(this, null, null, null, (byte) 3), 3);
                break;
            default:
                Unreachable.fail();
                return;
        }

        // The label is stored for later initialisation and is also shown right away if the map
        // view already exists.
        String label = getString(R.string.preview);
        mapViewFragment.setInitialLabel(label);
        if (mapViewFragment.getMapViewInited()) {
            mapViewFragment.showMapLabel(label);
        }

        // Seekbar changes are forwarded through DelegatingHandler, tagged with byte 4.
        seekBar.setSeekbarChangeListener(new DelegatingHandler(this, (byte) 4));

        // Cancel and download share one listener type, told apart by the byte argument.
        cancelButton.setOnClickListener(new CacheMapZoomClickListener(this, (byte) 0));
        downloadButton.setOnClickListener(new CacheMapZoomClickListener(this, (byte) 1));

        selectedLayer = baseLayer;
        if (selectedLayer != null) {
            cacheDir = ModifierUtils.getCacheRoot(this);
            TypeSystemContextImpl.getBlockSize(this.cacheDir);
            if (cacheDir != null) {
                String absolutePath = cacheDir.getAbsolutePath();
                absolutePath.getClass();
                new StatFs(absolutePath).getAvailableBytes();
            }

            // The seekbar range must be set before the labels are filled, so that later low/high
            // values fall inside it.
            applyLayerRange(selectedLayer);

            lavTileCount.setValueText("");
            File directory = cacheDir;
            // Available bytes are read through StatFs on the cache root and shown formatted by
            // DistanceFormatter.
            freeSpaceBytes = directory == null ? 0L : new StatFs(directory.getAbsolutePath()).getAvailableBytes();
            lavFreeSpace.setValueText(DistanceFormatter.formatBytes(this, freeSpaceBytes));
        }

        if (cacheMapType == CacheMapType.Route) {
            setTitle(getString(R.string.cache_map) + " (" + getString(R.string.route) + ")");
        }
    }

    /**
     * Sets the seekbar bounds from the layer. The bounding-box type sets only min and max, while
     * path types also reset low and high to span the range. Example: getTileHeight 3 and
     * getTileWidth 18 give min 3, low 3, high 17 and max 18.
     */
    public final void applyLayerRange(TiledMapLayer layer) {
        if (cacheMapType == CacheMapType.BBox) {
            seekBar.setMinValue(layer.getTileHeight());
        } else {
            seekBar.setMinValue(layer.getTileHeight());
            seekBar.setValueLow(layer.getTileHeight());
            seekBar.setValueHigh(layer.getTileWidth() - 1);
        }
        seekBar.setMaxValue(layer.getTileWidth());
    }

    /**
     * Rewrites the description for the chosen range and moves the preview to the zoom given in
     * center. The bounding-box type zooms only when center lies within the displayed layer's
     * getTileHeight..getTileWidth range (inclusive), resetting the base scale to 1 first. Path
     * types queue a ZoomStep followed by a MoveStep to the route's middle point and load them
     * together as one animation.
     */
    public final void updateDescription(int minZoom, int maxZoom, int center) {
        if (cacheMapType == CacheMapType.BBox) {
            String desc = getString(R.string.blk_desc_0_0, minZoom, maxZoom);
            desc.getClass();
            Spanned spanned = Html.fromHtml(desc, 0);
            spanned.getClass();
            description.setText(spanned);

            AnimatedMapViewFragment fragment = mapViewFragment;
            if (fragment == null) {
                Objects2.throwUninitialized("mapViewFragment");
                throw null;
            }

            TiledMapLayer layer = fragment.getMapView().getTiledMapLayer();
            if (layer != null && center >= layer.getTileHeight() && center <= layer.getTileWidth()) {
                fragment.getMapView().setBaseScale(1.0f);
                fragment.getMapView().zoomTo(center);
            }
        } else {
            String desc = getString(R.string.blk_desc_along_path_0_0, minZoom, maxZoom);
            desc.getClass();
            Spanned spanned = Html.fromHtml(desc, 0);
            spanned.getClass();
            description.setText(spanned);

            TileCoverageIndex coverage = route;
            if (coverage != null) {
                List points = coverage.points;
                // The middle point is taken at index size / 2. For example, 7 points give index 3
                // and 4 points give index 2.
                GeoPoint2 mid = (GeoPoint2) points.get(points.size() / 2);
                if (mid != null) {
                    AnimatedMapViewFragment fragment = mapViewFragment;
                    if (fragment != null) {
                        Loadable options = new Loadable((Callback) null);
                        ArrayList steps = (ArrayList) options.steps;
                        steps.add(new ZoomStep(fragment.getMapView().getZoomLevel(), center));
                        steps.add(new MoveStep(MapView3.getCenter(fragment.getMapView()), mid));
                        fragment.getMapView().load(options);
                    } else {
                        Objects2.throwUninitialized("mapViewFragment");
                        throw null;
                    }
                }
            }
        }
    }

    /**
     * Does not download anything. For types other than ordinals 1 and 2, it locks the seekbar,
     * greys out and disables the download button, updates the description, and launches
     * TileCountUpdateCoroutine over the bbox. Ordinals 1 and 2 go to updatePathTileCount, and a
     * null bbox returns with the controls untouched.
     */
    public final void startBBoxDownload(int fromZoom, int toZoom) {
        int ordinal = cacheMapType.ordinal();
        if (ordinal != 1 && ordinal != 2) {
            GeoBounds bounds = bbox;
            if (bounds == null) {
                return;
            }
            lazyValue.getValue();
            seekBar.setEnabled(false);
            View button = downloadButton;
            button.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            button.setAlpha(0.3f);
            button.setEnabled(false);
            String desc = getString(R.string.blk_desc_0_0, fromZoom, toZoom);
            Spanned spanned = Html.fromHtml(desc, 0);
            description.setText(spanned);
            // the tile count for the bounding box is computed in the background
            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new TileCountUpdateCoroutine(this, bounds, fromZoom, toZoom), 3);
            return;
        }
        updatePathTileCount(fromZoom, toZoom);
    }

    /**
     * Counterpart for paths: it locks the same controls and launches TileCountUpdateCoroutine over
     * the route coverage instead of the bbox, and returns early while route is null.
     */
    public final void updatePathTileCount(int fromZoom, int toZoom) {
        TileCoverageIndex coverage = route;
        if (coverage == null) {
            return;
        }
        seekBar.setEnabled(false);
        View button = downloadButton;
        button.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        button.setAlpha(0.3f);
        button.setEnabled(false);
        String desc = getString(R.string.blk_desc_along_path_0_0, fromZoom, toZoom);
        Spanned spanned = Html.fromHtml(desc, 0);
        description.setText(spanned);
        // the tile count along the path is computed in the background
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new TileCountUpdateCoroutine(this, coverage, fromZoom, toZoom), 3);
    }

    /**
     * Starts the FolderLoader for the selected layer only when no task helper exists yet or the
     * helper reports isRemoteAvailable. Otherwise it shows a toast and opens the cached maps list.
     */
    public final void startDownload() {
        TiledMapLayer layer = selectedLayer;
        if (layer != null) {
            ActivityTaskHelper taskHelper = cacheTask;
            if (taskHelper == null || taskHelper.isRemoteAvailable()) {
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new FolderLoader(this, layer, null), 3);
            } else {
                Toast.makeText(this, R.string.another_task_running, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, JPCCachedMapsListActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Item id 1 is the settings entry added in onCreateOptionsMenu. The target activity's class
     * name comes from a string resource and is resolved by reflection.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        if (item.getItemId() != 1) {
            return super.onOptionsItemSelected(item);
        }
        try {
            Class clazz = Class.forName(getString(R.string.prefs_activity_cachemap));
            startActivity(new Intent(this, clazz));
        } catch (ClassNotFoundException e) {
        }
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        // SHOW_AS_ACTION_NEVER keeps the settings entry in the overflow menu.
        menu.add(0, 1, 0, R.string.settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Either of the two accepted request codes starts the download, and any other code is ignored.
     */
    @Override
    public final void onPositiveButtonClicked(int requestCode, Intent data) {
        if (requestCode != 54546) {
            if (requestCode != 45655) {
                return;
            }
        }
        startDownload();
    }

    /**
     * Negative and cancelled dialog results take no action.
     */
    @Override
    public final void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public final void onDialogCancelled(int requestCode) {
    }

    /**
     * Releases what onResume created. The unregister call is wrapped because unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered.
     */
    @Override
    public final void onPause() {
        super.onPause();

        ActivityTaskHelper taskHelper = cacheTask;
        if (taskHelper != null) {
            taskHelper.unbindLmdService();
        }

        NetworkReceiver receiver = connectivityReceiver;
        if (receiver != null) {
            try {
                receiver.context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Runs on every resume: it builds a fresh task helper and receiver, shows the current network
     * state, recomputes maxZoom, and enables or disables the download button from it.
     */
    @Override
    public final void onResume() {
        boolean downloadEnabled = true;
        super.onResume();

        cacheTask = new ActivityTaskHelper(this, null, this);

        NetworkReceiver receiver = new NetworkReceiver(this, this);
        connectivityReceiver = receiver;
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver.context.registerReceiver(receiver, filter);

        Context applicationContext = getApplicationContext();
        InlineLabelAndValueView valueView = lavNetwork;
        String networkInfo = null;
        if (valueView == null) {
            Objects2.throwUninitialized("lavNetwork");
            throw null;
        }
        NetworkReceiver connReceiver = connectivityReceiver;
        if (connReceiver != null) {
            applicationContext.getClass();
            networkInfo = connReceiver.describe(applicationContext);
        }
        valueView.setValueText(networkInfo);

        // Example: the bounding-box type with zoomStart 12 and getTileWidth 18 gives min(13, 18) =
        // 13, while other types give 18 - 1 = 17. Without a base layer, both give 0.
        maxZoom = cacheMapType == CacheMapType.BBox
                ? Math.min(zoomStart + 1, baseLayer != null ? baseLayer.getTileWidth() : 0)
                : (baseLayer != null ? baseLayer.getTileWidth() : 1) - 1;

        View button = downloadButton;
        if (button == null) {
            Objects2.throwUninitialized("downloadButton");
            throw null;
        }

        // Download stays disabled unless maxZoom exceeds zoomStart. For example, the bounding-box
        // type with no base layer gives 0 <= 12, so the button is greyed and disabled.
        if (maxZoom <= zoomStart) {
            downloadEnabled = false;
        }
        if (!downloadEnabled) {
            button.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            button.setAlpha(0.3f);
        } else {
            // Clearing the filter and restoring full alpha undoes the greying applied while a
            // count runs or the range is invalid.
            button.getBackground().setColorFilter((ColorFilter) null);
            button.setAlpha(1.0f);
        }
        button.setEnabled(downloadEnabled);

        SegmentsSeekbar seekbar = seekBar;
        if (seekbar == null) {
            Objects2.throwUninitialized("seekBar");
            throw null;
        }
        seekbar.setValueHigh(maxZoom);

        // For the bounding-box type, the initial tile count spans the selected layer's
        // getTileHeight value up to maxZoom, or from 0 when there is no layer.
        if (cacheMapType == CacheMapType.BBox) {
            TiledMapLayer layer = selectedLayer;
            startBBoxDownload(layer != null ? layer.getTileHeight() : 0, maxZoom);
        }
    }

    /**
     * Refreshes the network label from the receiver's description, which is left null when there
     * is no receiver.
     */
    @Override
    public final void onNetworkChanged() {
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            return;
        }

        InlineLabelAndValueView valueView = lavNetwork;
        String networkInfo = null;
        if (valueView == null) {
            Objects2.throwUninitialized("lavNetwork");
            throw null;
        }

        NetworkReceiver receiver = connectivityReceiver;
        if (receiver != null) {
            networkInfo = receiver.describe(applicationContext);
        }
        valueView.setValueText(networkInfo);
    }

    /**
     * Applies the same label refresh as onNetworkChanged when connectivity returns.
     */
    @Override
    public final void onNetworkAvailable() {
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            return;
        }

        InlineLabelAndValueView valueView = lavNetwork;
        String networkInfo = null;
        if (valueView == null) {
            Objects2.throwUninitialized("lavNetwork");
            throw null;
        }

        NetworkReceiver receiver = connectivityReceiver;
        if (receiver != null) {
            applicationContext.getClass();
            networkInfo = receiver.describe(applicationContext);
        }
        valueView.setValueText(networkInfo);
    }

    /**
     * Shows a fixed no-connection string instead of querying the receiver.
     */
    @Override
    public final void onNetworkLost() {
        InlineLabelAndValueView valueView = lavNetwork;
        if (valueView == null) {
            Objects2.throwUninitialized("lavNetwork");
            throw null;
        }
        valueView.setValueText(R.string.no_network_connection);
    }

    /**
     * Progress, start and status task callbacks are deliberately ignored.
     */
    @Override
    public final void onTaskProgress(int progress) {
    }

    @Override
    public final void onTaskStarted() {
    }

    @Override
    public final void onTaskStatusChanged(int status) {
    }

    /**
     * When the cache task ends, the bounding-box type opens the features' layer class with the
     * VIEW action and the "bd_am" extra, forwarding trimBBox when it is set. Other types simply
     * finish.
     */
    @Override
    public final void onTaskFinished() {
        if (cacheMapType == CacheMapType.BBox) {
            Context applicationContext = getApplicationContext();
            Intent intent = new Intent(applicationContext, CoroutineScopes.getFeatures(applicationContext).getLayerClass());
            intent.setAction("android.intent.action.VIEW");
            intent.putExtra("com.miberen.view.what", "bd_am");
            RectF rectF = trimBBox;
            if (rectF != null) {
                intent.putExtra("trimBBoxState", rectF);
            }
            startActivity(intent);
        } else {
            finish();
        }
    }
}
