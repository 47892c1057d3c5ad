/*
 * Loads the bulk-download record named by the "_id" extra and resolves its map layer. It centres a
 * preview map on the record's bounding box, at a zoom that fits the longer screen side, then adds
 * a box, track or route overlay by record type and fills the info and zoom-range labels. If the
 * layer cannot be resolved, an error panel is shown and a preview built from preferences is
 * applied instead. A zoom watcher is created in onResume and unbound in onPause, and
 * zoomLevelChanged fades a warning in or out as the map zoom leaves or re-enters the record's
 * range.
 */
package com.miberen.mapapp;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import unnamed.ActivityEnhancer;
import unnamed.ActivityTaskHelper;
import unnamed.BaseActivity2;
import unnamed.BoundsAction;
import unnamed.BulkDownloadStore;
import unnamed.ClickDispatcher;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.CoroutineTask;
import unnamed.DebugUtils;
import unnamed.DefaultProvider;
import unnamed.DispatcherHolder;
import unnamed.FadeOutListener;
import unnamed.GeoBounds;
import unnamed.GeoUtils;
import unnamed.LatLon;
import unnamed.Listener5;
import unnamed.MapPreviewOptions;
import unnamed.PageState;
import unnamed.RouteDatabase;
import unnamed.TiledMapLayer;
import unnamed.RouteItem;
import unnamed.TileSource2;
import unnamed.TrackInfo;
import unnamed.TrackDatabase;

/**
 * Shows mapdata coverage for a map layer that was used for a previous bulk-download.
 */
public final class CacheCoverageActivity extends BaseActivity2 implements Listener5 {

    /**
     * Its text is set only on the missing-layer path, and its clicks go through a ClickDispatcher
     * built with code 6.
     */
    public Button btResolveError;

    public TextView tvError;

    public View errorContainer;

    /**
     * Stays null when the extra is absent or no record matches the id, and zoomLevelChanged then
     * does nothing.
     */
    public PageState cacheEntry;

    public TileMapPreviewFragment mapPreviewFrag;

    public TextView tvWarning;

    /**
     * Null until the first onResume; a new helper replaces it on each resume.
     */
    public ActivityTaskHelper zoomWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cache_coverage_fragment);
        if (DebugUtils.enabled) {
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            DebugUtils.applyTo(contentView);
            ActivityEnhancer.enhance(this);
        }
        // The cast requires the layout's map fragment to be a TileMapPreviewFragment, or onCreate
        // fails here.
        mapPreviewFrag = (TileMapPreviewFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapPreviewFrag.setToggleButtonVisible(false);

        // Get screen bounds:
        Rect r;
        // Before API level 30 the size comes from the default display, and the rect starts at 0,0
        // so its width and height equal that size; from API 30 the current window bounds are used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Display disp = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            disp.getSize(size);
            r = new Rect();
            r.right = size.x;
            r.bottom = size.y;
        } else {
            r = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics().getBounds();
        }

        int width = r.width();
        int height = r.height();
        // Passed as both width and height to findZoomLevel, so the box is fitted into a square of
        // the longer side; a 1080 by 2340 screen gives 2340.
        int maxSize = Math.max(width, height);

        TextView tvInfo = (TextView) findViewById(R.id.tv_info);
        final TextView tvZoom = (TextView) findViewById(R.id.tv_zoom);
        tvWarning = findViewById(R.id.tv_warning);
        errorContainer = findViewById(R.id.container_error);
        tvError = findViewById(R.id.tv_error);
        btResolveError = findViewById(R.id.bt_delete);
        btResolveError.setOnClickListener(new ClickDispatcher(this, (byte) 6));

        Bundle extras = getIntent().getExtras();
        // Without the extra, control skips straight to the preference-based preview.
        if (extras != null && extras.containsKey("_id")) {
            long cacheEntryId = extras.getLong("_id");

            BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(this);
            cacheEntry = store.getDownload(cacheEntryId);
            if (cacheEntry == null) {
                // Returning here leaves the map without any preview, because the default-preview
                // code below is never reached.
                return;
            }

            TiledMapLayer tml = BulkDownloadStore.resolveLayer(this, cacheEntry);
            if (tml != null) {

                GeoBounds bbox = cacheEntry.bbox;

                // With a null bbox nothing is shown and the labels keep their layout text, since
                // the return below still runs.
                if (bbox != null) {
                    LatLon center = GeoBounds.computeCenter(bbox);
                    int zoom = GeoUtils.findZoomLevel(bbox, maxSize, maxSize, cacheEntry.baseScale, cacheEntry.toZoom, tml.tileSize);
                    MapPreviewOptions mp = new MapPreviewOptions(tml, center.lat,
                            center.lon, zoom, true, true, true);
                    mapPreviewFrag.applyPreview(this, mp);

                    StringBuilder desc = new StringBuilder();
                    String descTxt = cacheEntry.description;
                    // A null description becomes an empty string, so the text may start with a
                    // newline.
                    desc.append((descTxt != null ? descTxt : ""));

                    String itemType = cacheEntry.type;
                    if ("bbox".equals(itemType)) {
                        GeoBounds cer = cacheEntry.bbox;
                        // The outline is handed to runWhenMapReady rather than drawn at once, so
                        // it only appears after the map has initialised.
                        mapPreviewFrag.runWhenMapReady(new BoundsAction(false, cer, false, mapPreviewFrag, true, 1711276032));
                    } else if ("track".equals(itemType)) {
                        TrackInfo feature;
                        // The track is loaded from the database by the download's itemId; a
                        // track missing from the database adds only the label, without a name.
                        TileSource2 tb = ((TrackDatabase) TrackDatabase.holder.get(this)).loadBundle(cacheEntry.itemId, -1);

                        if (tb != null) {
                            // The track layer is loaded only when the database returned a bundle.
                            mapPreviewFrag.loadLayerAsync(tb, false, -1L, -1, new DefaultProvider((byte)26));
                        }

                        // The track label is always appended for this type; a space and the track
                        // name follow only when both the bundle and its track exist.
                        desc.append("\n").append(getString(R.string.track));
                        if (tb != null && tb.track != null) {
                            desc.append(" ");
                            feature = tb.track;
                            String descTxt2 = "";
                            if (feature != null) {
                                String descTxt3 = feature.name;
                                descTxt2 = descTxt3 != null ? descTxt3 : "";
                            }
                            desc.append(descTxt2);
                        }

                    } else if ("route".equals(itemType)) {
                        long routeId = cacheEntry.itemId;
                        // start the preview fragment's route task only while it is attached to an activity
                        Context activity = mapPreviewFrag.getActivity();
                        if (activity != null) {
                            Context appCtx = activity.getApplicationContext();
                            if (appCtx != null) {
                                // Launched on a scope over the main dispatcher and given the
                                // application context, not the activity.
                                CoroutineLauncher.launch(CoroutineScopes.create(DispatcherHolder.main), null, null,
                                        new CoroutineTask(mapPreviewFrag, routeId, appCtx, null, (byte) 10), 3);
                            }
                        }

                        // A route missing from the database adds only the label, without a name.
                        RouteItem route = ((RouteDatabase) RouteDatabase.holder.get(this)).getRouteById(cacheEntry.itemId);
                        // Mirrors the track case: the label always, the route name only when the
                        // lookup found a route.
                        desc.append("\n").append(getString(R.string.route));
                        if (route != null) {
                            desc.append(" ").append(route.name);
                        }

                    }

                    tvInfo.setText(desc.toString());

                    // With fromZoom 5 and toZoom 14 this shows the zoom-level string followed by "
                    // 5 - 14".
                    tvZoom.setText(getString(R.string.zoomlevel) + " " + cacheEntry.fromZoom + " - " + cacheEntry.toZoom);
                    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(tml.getName(this));
                    }
                }
                // Returning here keeps the preference-based preview below from replacing the one
                // just applied.
                return;
            } else {
                // Reached when the record's layer cannot be resolved; the panel is made visible,
                // and the method then applies the default preview below.
                btResolveError.setText(R.string.delete_cached_data);

                StringBuilder fullError = new StringBuilder(getString(R.string.error_occurred));
                fullError.append("\n").append(getString(R.string.map_layer_no_longer_exists));

                tvError.setText(fullError.toString());
                errorContainer.setVisibility(View.VISIBLE);
            }
        }
        // Reached when there is no "_id" extra or the layer is missing; the preview is applied
        // only if createFromPreferences returns options.
        Context applicationContext = getApplicationContext();
        MapPreviewOptions defaultOptions = TileMapPreviewFragment.createFromPreferences(this, 0.0, 0.0, 0);
        if (defaultOptions != null) {
            mapPreviewFrag.applyPreview(applicationContext, defaultOptions);
        }

    }


    /**
     * Events from the listener interface are ignored.
     */
    @Override
    public void onEvent() {
        //ignore
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read into a local before the null check; the field is null if the activity was paused
        // before any resume.
        ActivityTaskHelper activityTaskHelper = this.zoomWatcher;
        if (activityTaskHelper != null) {
            activityTaskHelper.unbindLmdService();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is passed both as context and as listener.
        this.zoomWatcher = new ActivityTaskHelper(this, null, this);
    }

    public void zoomLevelChanged(int zoomLevel) {
        if (this.cacheEntry == null) {
            return;
        }

        // The range is inclusive: with fromZoom 5 and toZoom 14, zooms 5 through 14 clear the
        // warning, while 4 or 15 show it.
        if (zoomLevel > cacheEntry.toZoom || zoomLevel < cacheEntry.fromZoom) {
            tvWarning.setText(getString(R.string.err_out_of_range) + " !");
            // The fade-in starts only when the warning is not yet visible, so repeated
            // out-of-range zooms do not restart it.
            if (tvWarning.getVisibility() != View.VISIBLE) {
                Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                tvWarning.startAnimation(fadeIn);
                tvWarning.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvWarning.getVisibility() != View.GONE) {
                if (tvWarning.isShown()) {
                    // The tag marks a fade-out already started, so further in-range zoom events do
                    // not start another one on top of it.
                    if (!"inFadeOut".equals(tvWarning.getTag())) {
                        tvWarning.setTag("inFadeOut");
                        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                        fadeOut.setAnimationListener(new FadeOutListener(tvWarning, (byte) 1));
                        tvWarning.startAnimation(fadeOut);
                    }
                } else {
                    // A view that is not actually on screen is hidden at once, without animating.
                    tvWarning.setVisibility(View.GONE);
                }
            }
        }
    }
}
