/*
 * Displays one bulk download record, found by the id in the "blk_id" intent extra, as a details
 * screen with a map preview fitted to its box. The screen lists the record's layer, date, name,
 * description, cache type, zoom range, bounding box, file counts, size and cache path. onCreate
 * loads the record into downloadInfo and its layer record into layer before inflating the layout.
 * The menu methods later read downloadInfo to offer a coverage view and, while files are still
 * outstanding, a restart. When the extra is absent or no record matches, downloadInfo stays null,
 * no view is filled, and both menu actions fall through to the superclass.
 */
package com.miberen.mapapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.BoundsAction;
import unnamed.BulkDownloadStore;
import unnamed.CoroutineScopes;
import unnamed.DateFormats;
import unnamed.DebugUtils;
import unnamed.GeoBounds;
import unnamed.GeoUtils;
import unnamed.LatLon;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerManager;
import unnamed.LayerOptions;
import unnamed.LayerDao;
import unnamed.MapPreviewOptions;
import unnamed.PageState;
import unnamed.ParcelableIdCreator;
import unnamed.StringUtils;
import unnamed.TiledMapLayer;

/**
 * Shows the details of a cached map (bulk download).
 */
public final class CachedMapDetailsActivity extends BaseActivity2 {

    public BulkDownloadStore bulkManager;
    public PageState downloadInfo;

    /**
     * Percent formatter for the default locale; it multiplies by 100, so a ratio of 0.25 prints as
     * 25% in an English locale.
     */
    public final NumberFormat percentFormat = NumberFormat.getPercentInstance();
    /**
     * US symbols keep the decimal separator a dot whatever the device locale. At most three
     * fraction digits are shown and none are forced, so 7.0 prints as "7". The two # signs do not
     * cap the integer part, so -122.4194 prints as "-122.419".
     */
    public final DecimalFormat coordFormat = new DecimalFormat("##.###", new DecimalFormatSymbols(Locale.US));
    /**
     * Layer record matched by the download's layer UUID and tc id; it stays null when no record
     * exists or no download was loaded, which hides the description row.
     */
    public LayerOptions layer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bulkManager = (BulkDownloadStore) BulkDownloadStore.instance.get(this);
        // -1 is the sentinel for a missing extra; in that case no record is looked up and
        // downloadInfo stays null.
        long id = getIntent().getLongExtra("blk_id", -1L);
        if (id != -1L) {
            BulkDownloadStore mgr = bulkManager;
            // A null bulkManager raises Kotlin's UninitializedPropertyAccessException naming
            // "bulkMan"; the throw after it is never reached.
            if (mgr == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bulkMan");
                throw null;
            }
            PageState di = mgr.getDownload(id);
            if (di != null) {
                CoroutineScopes.getFeatures(this);
                LayerManager lm = LayerDatabaseHelper.getDatabaseHelper(this);
                // The layer key combines the layer UUID and the tc id stored in the download
                // record.
                LayerId lid = ParcelableIdCreator.create(di.layerUuid, di.tcId);
                layer = ((LayerDao) lm).findLayerRecord(lid);
            }
            // The rest of onCreate and both menu callbacks test this field for null before using
            // the record.
            downloadInfo = di;
        }
        setContentView(R.layout.frag_cached_map_details);

        if (DebugUtils.enabled) {
            ViewGroup root = (ViewGroup) this.findViewById(android.R.id.content);
            DebugUtils.applyTo(root);
            ActivityEnhancer.enhance(this);
        }

        // Without a record the layout is shown as inflated and nothing below runs.
        PageState di = downloadInfo;
        if (di != null) {
            setTitle("");

            TextView tv = (TextView) findViewById(R.id.tv_layer);
            tv.setText(di.tcName);

            tv = (TextView) findViewById(R.id.tv_date);
            DateFormat dateFormat = DateFormats.DATE_TIME_FORMAT;
            tv.setText(dateFormat.format(di.timestamp));

            tv = (TextView) findViewById(R.id.tv_name);
            tv.setText(di.name);

            tv = (TextView) findViewById(R.id.tv_desc);
            CharSequence txt = null;
            LayerOptions layerInfo = layer;
            // The description comes from the layer record, not the download; with no layer record
            // the text stays null and the row is hidden below.
            if (layerInfo != null) {
                txt = layerInfo.desc;
            }

            if (txt != null && !StringUtils.isBlank(txt)) {
                tv.setText(txt);
            } else {
                // no description: hide the whole row
                ViewParent parent = tv.getParent();
                ((ViewGroup) parent).setVisibility(View.GONE);
            }

            tv = (TextView) findViewById(R.id.tv_cache_type);
            txt = null;
            // Any type other than "track" or "route", including null, is labeled as a bounding
            // box.
            if ("track".equals(di.type)) {
                txt = getString(R.string.track);
            } else if ("route".equals(di.type)) {
                txt = getString(R.string.route);
            } else {
                txt = getString(R.string.bbox);
            }
            tv.setText(txt);

            TextView tvLayerType = (TextView) findViewById(R.id.tv_layer_type);
            tv = (TextView) findViewById(R.id.tv_zoom);
            StringBuilder sb = new StringBuilder();
            sb.append(di.fromZoom);
            sb.append(" - ");
            sb.append(di.toZoom);
            tv.setText(sb.toString());

            // All four edges default to 0, so a download without a bbox shows "N 0, W 0" and "S 0,
            // E 0".
            double north = 0.0;
            double west = 0.0;
            double south = 0.0;
            double east = 0.0;
            GeoBounds bounds = di.bbox;
            if (bounds != null) {
                north = bounds.north;
                west = bounds.west;
            }

            NumberFormat nf = coordFormat;

            // The letters are fixed prefixes and the formatted value keeps its own sign, so a
            // longitude of -6.5 shows as "W -6.5".
            String bboxLabelT = "N " + nf.format(north) + ", W " + nf.format(west);

            bounds = di.bbox;
            if (bounds != null) {
                south = bounds.south;
                east = bounds.east;
            }

            // The leading newline puts the south and east pair on a second line of the same
            // TextView.
            String bboxLabelB = "\nS " + nf.format(south) + ", E " + nf.format(east);

            tv = (TextView) findViewById(R.id.tv_bbox);
            tv.setText(bboxLabelT + bboxLabelB);

            // Downloaded and already present files both count as done: 30 downloaded plus 20
            // existing of 200 gives 0.25. A zero filesOverall gives NaN or Infinity in double
            // division rather than an exception.
            double percent = (double) (di.filesDl + di.filesExisting) / (double) di.filesOverall;

            String formatted = percentFormat.format(percent);

            tv = (TextView) findViewById(R.id.tv_files);
            sb = new StringBuilder();
            sb.append(di.filesDl + di.filesExisting);
            sb.append(" / ");
            sb.append(di.filesOverall);
            sb.append(" (");
            sb.append(formatted);
            sb.append(')');
            tv.setText(sb.toString());

            tv = (TextView) findViewById(R.id.tv_size);
            tv.setText(Formatter.formatFileSize(this, di.sizeBytes));

            tv = (TextView) findViewById(R.id.tv_cache_path);
            tv.setText(di.tcCachePath);

            Fragment frgMgr = getSupportFragmentManager().findFragmentById(R.id.map);

            // The fragment in R.id.map must be a TileMapPreviewFragment, or this cast throws
            // ClassCastException.
            TileMapPreviewFragment mapFragment = (TileMapPreviewFragment) frgMgr;
            mapFragment.setToggleButtonVisible(false);

            // Without a bbox the preview centers on a default LatLon and opens at fromZoom.
            LatLon center = new LatLon();
            bounds = di.bbox;
            if (bounds != null) {
                center = GeoBounds.computeCenter(bounds);
            }
            int zoom = di.fromZoom;
            bounds = di.bbox;
            if (bounds != null) {
                // fit the bounding box into the screen, limited to the cached zoom range
                Rect displayWith;
                int i = Build.VERSION.SDK_INT;
                // Display.getSize is for releases below API 30, and window metrics for 30 and up.
                // The older branch copies the screen size into a Rect anchored at 0,0, so both
                // branches give a Rect whose width and height are the screen's.
                if (i < 30) {
                    Object systemService = getSystemService(Context.WINDOW_SERVICE);
                    Display display = ((WindowManager) systemService).getDefaultDisplay();
                    Point screenSize = new Point();
                    display.getSize(screenSize);
                    displayWith = new Rect();
                    displayWith.right = screenSize.x;
                    displayWith.bottom = screenSize.y;
                } else {
                    Object systemService = getSystemService(Context.WINDOW_SERVICE);
                    displayWith = ((WindowManager) systemService).getCurrentWindowMetrics().getBounds();
                }
                // The shorter side is used for both dimensions so the box fits a square; for
                // example, 1080 x 2340 gives 1080.
                int size = Math.min(displayWith.height(), displayWith.width());
                zoom = GeoUtils.findZoomLevelWithDefaults(bounds, size, size, 0.0f, 56);
                // Clamp into the cached range: with fromZoom 5 and toZoom 14, a fitted level of 16
                // becomes min(max(5,16),14) = 14, and a fitted 3 becomes 5.
                zoom = Math.min(Math.max(di.fromZoom, zoom), di.toZoom);
            }

            BulkDownloadStore bdStore = bulkManager;
            if (bdStore == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bulkMan");
                throw null;
            }
            // Without a resolvable layer the layer type row is hidden and onCreate returns, so
            // neither the preview nor the bounds action is set up.
            TiledMapLayer tml = BulkDownloadStore.resolveLayer(this, di);
            if (tml != null) {
                // A locked layer is labeled as an overlay, any other as a base layer.
                tvLayerType.setText(getString(tml.locked ? R.string.overlay : R.string.base_layer));
            } else {
                tvLayerType.setVisibility(View.GONE);
                return;
            }

            MapPreviewOptions options = new MapPreviewOptions(tml, center.lat, center.lon, zoom, true, false, false);
            options.showZoomControls = true;
            mapFragment.applyPreview(this, options);
            bounds = di.bbox;
            if (bounds != null) {
                BoundsAction bboxOvl = new BoundsAction(false, bounds, false, mapFragment, true, 1711276032);
                // Handed to runWhenMapReady rather than run now, so it acts once the fragment has
                // its map ready.
                mapFragment.runWhenMapReady(bboxOvl);
            }
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ids 1 and 2 are the ones onOptionsItemSelected switches on and onPrepareOptionsMenu
        // looks up.
        MenuItem item = menu.add(0, 1, 0, R.string.cache_coverage);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        menu.add(0, 2, 0, R.string.restart).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        PageState di = downloadInfo;
        if (di != null) {
            // Both targets receive the download id, under "_id" for coverage and under
            // "toRestart_blDlInfoId" for restart.
            switch (item.getItemId()) {
                case 1:
                    Intent intent = new Intent(this, CacheCoverageActivity.class);
                    intent.putExtra("_id", di.id);
                    startActivity(intent);
                    return true;
                case 2:
                    intent = new Intent(this, BulkDownloadProgressActivity.class);
                    intent.putExtra("toRestart_blDlInfoId", di.id);
                    startActivity(intent);
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(2);
        PageState di = downloadInfo;
        // Restart shows only while files are outstanding: 150 of 200 done shows it, 200 of 200
        // hides it, and it stays hidden when no record was loaded.
        item.setVisible(di != null && di.filesExisting + di.filesDl != di.filesOverall);
        return true;
    }

}
