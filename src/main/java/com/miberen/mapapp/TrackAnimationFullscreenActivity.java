/*
 * Fullscreen screen that replays a stored track, or one segment of it, on a tile map. onCreate
 * builds the views, the animation controller and the map view from the intent extras or the saved
 * preferences. When the map view reports mapViewInited, the track is loaded, drawn on an overlay
 * and handed to an AnimationTask coroutine. The controller reports progress through
 * onAnimationPositionChanged, which recenters the map and moves the marker. A main-thread handler
 * hides the controls after a quiet period; each touch restarts it, and pause and destroy cancel
 * it.
 */
package com.miberen.mapapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ui.MultiplyButton;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.List;
import java.util.UUID;

import unnamed.ActionDispatcher;
import unnamed.ActivityEnhancer;
import unnamed.AnimationTask;
import unnamed.BaseActivity;
import unnamed.CheckedListener;
import unnamed.ClickDispatcher;
import unnamed.CollectionUtils;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.CachedSegmentList;
import unnamed.DispatcherHolder;
import unnamed.FastDrawTrack;
import unnamed.GeoPoint4;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerManager;
import unnamed.LayerDao;
import unnamed.MapProjection2;
import unnamed.MapView3;
import unnamed.ModifierUtils;
import unnamed.OverlayHelper;
import unnamed.OverlayManager;
import unnamed.TaskRunner;
import unnamed.TiledMapLayer;
import unnamed.TileSource2;
import unnamed.TrackAnimationController;
import unnamed.TrackDatabase;
import unnamed.TrackInfo;
import unnamed.TrackOverlay;
import unnamed.ViewportState;
import unnamed.WalkPosition;
import unnamed.ZoomClickHandler;

public final class TrackAnimationFullscreenActivity extends BaseActivity implements TileMapViewCallback {

    public static final int defaultValue;

    public View rootView;
    public LinearLayout bottomPanel;
    public ScreenTileMapView2 mapView;
    public ImageButton btPlayPause;
    public TextView tvDist;
    public SeekBar seekBar;
    public SMZoomControls zoomControls;
    public WalkPosition mapOverlay;
    public OverlayManager overlayMan;
    public TrackDatabase trackMan;
    public TrackAnimationController mapTrackAnim;
    public SharedPreferences prefs;
    public Bundle extras;
    public boolean autostart = true;
    /**
     * Milliseconds handed to postDelayed before hideRunnable fires.
     */
    public final short hideDelay;
    public final short animDuration;
    /**
     * Bound to the main looper, so hideRunnable runs on the UI thread, where it can touch views.
     */
    public final Handler handler;
    public final TaskRunner hideRunnable;
    /**
     * onResume restarts the hide timer only while this is true.
     */
    public boolean autoHide;

    static {
        defaultValue = 0;
    }

    public TrackAnimationFullscreenActivity() {
        hideDelay = 5000;
        animDuration = 500;
        handler = new Handler(Looper.getMainLooper());
        hideRunnable = new TaskRunner(this, (byte) 21);
        autoHide = true;
    }

    @Override
    public final void saveChanges() {}

    @Override
    public final void baseScaleChanged(float baseScale) {}

    public final void resetHideTimer() {
        // Removing before posting keeps at most one pending hide, timed from the latest call. For
        // example, touches at 0 s and 3 s give a single hide at 8 s.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, hideDelay);
    }

    public final void onAnimationPositionChanged(ViewportState position, String label, String distance) {
        // The same transform point drives both the map center and the marker, so the two move
        // together.
        GeoPoint4 point = position.transform;
        mapView.setCenter(point.latitude, point.longitude);
        WalkPosition overlay = this.mapOverlay;
        if (overlay != null) {
            overlay.marker.setPosition(point);
            // The overlay redraws with the controller's current state. This step is skipped while
            // mapOverlay is null.
            overlay.update(mapTrackAnim.getState());
        }
        mapView.invalidate();
        // A null distance clears the label instead of leaving stale text.
        tvDist.setText(distance == null ? "" : distance);
    }

    @Override
    public final void headingChanged(float heading) {}

    @Override
    public final void mapProjectionChanged(MapProjection2 mapProjection) {}

    @Override
    public final void mapViewInited(MapView3 view) {
        float scale = prefs.getFloat("map.scale", 1.0F);
        // The stored base scale is applied only when it differs from the default 1.0.
        if (scale != 1.0F) {
            view.setBaseScale(scale);
        }

        Bundle extras = this.extras;
        if (extras != null) {
            long id = extras.getLong("item_id");
            TileSource2 bundle;
            // item type 1 is a whole track, 2 a single segment of it
            if (extras.getInt("item_type", -1) == 1) {
                bundle = trackMan.loadBundle(id, -1);
            } else if (extras.getInt("item_type", -1) == 2 && extras.containsKey("segment")) {
                // Type 2 without a "segment" extra, or any other type, leaves bundle null, so
                // nothing is drawn or animated.
                bundle = trackMan.loadBundle(id, extras.getInt("segment"));
            } else {
                bundle = null;
            }
            if (bundle != null) {
                TrackInfo track = bundle.track;
                // Without a track, the fast-draw lookup uses -1 as the id.
                long trackID = track != null ? track.id : -1L;
                FastDrawTrack fastTrack = trackMan.loadFastDraw(trackID, -1);
                // On a miss, the fast-draw data is built with cacheFastDraw and read again only if
                // building succeeded; otherwise fastTrack stays null.
                if (fastTrack == null && trackMan.cacheFastDraw(trackID)) {
                    fastTrack = trackMan.loadFastDraw(trackID, -1);
                }
                TrackOverlay overlay = (TrackOverlay) overlayMan.getOrCreateOverlay(3);
                // The track is added with color index 0 from the overlay manager's track colors.
                // postInvalidate requests the redraw and can be called from any thread.
                overlay.addTrack(track, OverlayHelper.getTrackColor(overlayMan.trackColors, this, 0), null);
                mapView.postInvalidate();

                // Animation points come from the bundle's first segment only.
                List wpt = ((CachedSegmentList) CollectionUtils.first(bundle.segments)).items;
                // Following is on for tracks that are not imported and for imported tracks that
                // are timed; an imported, untimed track is replayed without it.
                boolean followTrack = track != null && (!track.imported || track.timed);
                // At least two points are needed; a null list or one with fewer points starts no
                // animation.
                if (wpt != null && wpt.size() >= 2) {
                    CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new AnimationTask(mapTrackAnim, wpt, followTrack, null, (byte) 3), 3);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean edgeToEdge = ActivityEnhancer.enabled;
        // The enhancer runs before super.onCreate and setContentView, and the same flag later
        // decides the extra bottom margin.
        if (edgeToEdge) {
            ActivityEnhancer.enhance(this);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.frg_track_animation);

        rootView = findViewById(R.id.root);
        bottomPanel = (LinearLayout) findViewById(R.id.container_expand_collapse_walk);
        zoomControls = (SMZoomControls) findViewById(R.id.zoomControls);
        zoomControls.setOnZoomClickListener(new ZoomClickHandler(this, (byte) 25));

        if (edgeToEdge) {
            ViewGroup.LayoutParams layoutParams = bottomPanel.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = getResources().getDimensionPixelSize(R.dimen.dip42);
            }
        }

        btPlayPause = (ImageButton) findViewById(R.id.bt_play_walk);
        // Play and seek start disabled; the controller built below receives both views.
        btPlayPause.setEnabled(false);
        btPlayPause.setOnClickListener(new ClickDispatcher(this, (byte) 29));

        tvDist = (TextView) findViewById(R.id.tv_distance_walk);

        seekBar = (SeekBar) findViewById(R.id.seekbar_walk);
        seekBar.setEnabled(false);

        MultiplyButton speedButton = (MultiplyButton) findViewById(R.id.bt_play_speed_multiply);
        speedButton.setMultiplyFactor(4);
        speedButton.setFactorChangedListener(new CheckedListener(this, (byte) 20));

        ActionDispatcher modeListener = new ActionDispatcher(this, (byte) 27);
        mapTrackAnim = new TrackAnimationController(this, rootView, btPlayPause, seekBar, this, modeListener);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Bundle extras = getIntent().getExtras();
        this.extras = extras;
        // A missing extras bundle or a missing key both give false, replacing the field's initial
        // true.
        autostart = extras != null ? extras.getBoolean("autostart", false) : false;
        ImageButton btFullscreen = (ImageButton) findViewById(R.id.bt_fullscreen);
        // The fullscreen button is hidden whenever extras exist without show_fs_bt set to true.
        // With no extras at all, it stays visible.
        if (extras != null && !extras.getBoolean("show_fs_bt")) {
            btFullscreen.setVisibility(View.GONE);
        }

        mapView = (ScreenTileMapView2) findViewById(R.id.mapview);
        CoroutineScopes.forContext(this);
        LayerManager lm = LayerDatabaseHelper.getDatabaseHelper(this);
        TiledMapLayer layer;
        // With extras, the layer is looked up only by layer_id and the optional layer_uuid.
        // Without extras, the saved map layer is used, with a fallback layer when it cannot be
        // found.
        if (extras != null) {
            long layerId = extras.getLong("layer_id", -1L);
            String uuidString = extras.getString("layer_uuid", null);
            // UUID.fromString throws IllegalArgumentException on a malformed string, so a bad
            // layer_uuid makes onCreate throw.
            UUID uuid = uuidString != null ? UUID.fromString(uuidString) : null;
            LayerId key = new LayerId(layerId, uuid);
            layer = ((LayerDao) lm).getLayer(this, key, null);
        } else {
            long layerId = prefs.getLong("map.layer.id", -1L);
            String uuidString = prefs.getString("map.layer.uuid", null);
            UUID uuid = uuidString != null ? UUID.fromString(uuidString) : null;
            layer = ((LayerDao) lm).getLayerOrFallback(this, new LayerId(layerId, uuid), null);
        }

        if (layer != null) {
            File mapDir = ModifierUtils.getCacheRoot(this);
            GeoPoint4 center;
            if (extras != null && extras.containsKey("map_center")) {
                Parcelable parcelable = extras.getParcelable("map_center");
                center = (GeoPoint4) parcelable;
            } else {
                // Saved coordinates are integers in millionths of a degree, so 52520000 becomes
                // 52.52. Missing keys give 0, 0.
                double lat = prefs.getInt("map.lat", 0) / 1E06;
                double lon = prefs.getInt("map.lon", 0) / 1E06;
                center = new GeoPoint4(lat, lon);
            }
            // Zoom defaults to 12 when the extra is absent.
            int zoom = extras != null && extras.containsKey("zoom") ? extras.getInt("zoom") : 12;
            mapView.initialize(this, mapDir, layer, this, center.latitude, center.longitude, zoom);
        } else {
            TextView tvError = (TextView) findViewById(R.id.tvError);
            tvError.setText(R.string.error_occurred);
            tvError.setVisibility(View.VISIBLE);
        }

        // mapViewInited reads both of these managers, as well as prefs and extras set above.
        overlayMan = new OverlayManager(this, mapView, null);
        trackMan = (TrackDatabase) TrackDatabase.holder.getInstance(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops a pending hide so it cannot run after the activity is destroyed.
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The hide timer stops with the activity and is restarted in onResume.
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (autoHide) {
            resetHideTimer();
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public final void overZoomFactorChanged(float factor) {}

    @Override
    public final void postOnTouchEvent(MotionEvent event) {}

    @Override
    public final boolean preOnTouchEvent(MotionEvent event) {
        // With auto-hide off, a touch restores full opacity and visibility of the panel and zoom
        // controls.
        if (!autoHide) {
            bottomPanel.setAlpha(1.0F);
            bottomPanel.setVisibility(View.VISIBLE);
            zoomControls.setAlpha(1.0F);
            zoomControls.setVisibility(View.VISIBLE);
        }
        // Every touch restarts the hide delay, whatever the value of autoHide.
        resetHideTimer();
        return true;
    }

    @Override
    public final void zoomLevelChanged(int level) {
        zoomControls.setZoomLevel(level);
        TiledMapLayer tiledMapLayer = mapView.getTiledMapLayer();
        if (tiledMapLayer != null) {
            // The zoom buttons follow the layer's range: with levels 3 to 18, level 18 disables
            // zoom in and level 3 disables zoom out. Without a tiled layer, only the level display
            // changes and the buttons keep their previous state.
            zoomControls.setIsZoomInEnabled(level < tiledMapLayer.getMaxZoomLevel());
            zoomControls.setIsZoomOutEnabled(level > tiledMapLayer.getMinZoomLevel());
        }
    }
}
