/*
 * Robolectric tests for the screens of a cached map: the details, list, map outline and coverage
 * screens. setUp starts a local tile server and a plain activity. It binds a long-running-task
 * service in-process and stores a layer that reads tiles from the server. It then runs a
 * bounding-box download for zooms 10 to 12 and keeps the resulting bulk-download id. Each test
 * opens one screen for that id, or builds further downloads or routes, and checks the texts,
 * overlays, store rows and tile files. Work runs off the main thread and posts back to it, so
 * every wait loop sleeps and idles the main looper until its condition holds or its round count
 * runs out.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.mapapp.lrt.LongRunningTaskService;
import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.tiles.StandInTileServer;
import unnamed.BulkDownloadStore;
import unnamed.GeoBounds;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerDao;
import unnamed.ModifierUtils;
import unnamed.PageState;
import unnamed.TaskState;
import unnamed.TiledMapLayer;
import unnamed.BoundingBoxDownloadTask;

/** The screens of a cached map, after a bulk download of an area from the stand-in tile server. */
@RunWith(RobolectricTestRunner.class)
public class CachedMapScreensTest {
    /**
     * Reassigned in the restart test, so tearDown stops whichever server is running at the end.
     */
    private StandInTileServer server;
    private Application app;
    /**
     * Bulk-download id of the map cached in setUp; tests read its PageState back from
     * BulkDownloadStore.
     */
    private long downloadId;
    /**
     * Local interface of the bound service; startTask queues a task and isIdle is part of most
     * wait conditions.
     */
    private ILongRunningTaskService tasks;
    private TiledMapLayer layer;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Nulls the instance held by the store's holder, so rows from an earlier test do not carry
        // over.
        BulkDownloadStore.instance.instance = null;
        // Port 0 lets the system pick a free port; the restart test reads the chosen port back
        // from baseUrl.
        server = StandInTileServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getApplication();
        LongRunningTaskService service = Robolectric.buildService(LongRunningTaskService.class).create().get();
        // queryLocalInterface returns the in-process object behind the binder, so tasks calls the
        // service directly, not through IPC.
        tasks = (ILongRunningTaskService) service.onBind(new Intent()).queryLocalInterface(ILongRunningTaskService.DESCRIPTOR);
        // Registers this same service's binder with the shadow application, so screens that bind
        // LongRunningTaskService reach the instance the tests poll.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LongRunningTaskService.class), service.onBind(new Intent()));
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        long layerId = MapTestSupport.storeLastUsedLayer(app, server.baseUrl(), 5);
        layer = ((LayerDao) LayerDatabaseHelper.getDatabaseHelper(app)).getLayer(app, new LayerId(layerId, null), null);
        // The box is a hundredth of a degree on a side; the tests count one tile for each of zooms
        // 10, 11 and 12, which gives the "3 / 3" texts below.
        BoundingBoxDownloadTask task = new BoundingBoxDownloadTask(activity, layer, new GeoBounds(45.01, -110.99, 45.0, -111.0), 10, 12, -1L);
        tasks.startTask(task);
        // At most 600 rounds of 20 ms, about 12 s; the loop ends once the task reports Finished
        // and fails nothing on timeout. Idling the looper runs callbacks the task posts to the
        // main thread.
        for (int i = 0; i < 600 && task.state != TaskState.Finished; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Read after the loop so the id belongs to the finished download.
        downloadId = task.getBulkDownloadId();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The cast throws ClassCastException if the view under id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowNameZoomsTilesSizeAndPreview() {
        // Row of the setUp download; its name and sizeBytes are compared with what the screen
        // shows.
        PageState map = ((BulkDownloadStore) BulkDownloadStore.instance.get(app)).getDownload(downloadId);
        CachedMapDetailsActivity details = Robolectric.buildActivity(CachedMapDetailsActivity.class,
                new Intent(app, CachedMapDetailsActivity.class).putExtra("blk_id", downloadId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(map.name, text(details, R.id.tv_name));
        assertEquals("10 - 12", text(details, R.id.tv_zoom));
        // Three of three tiles, because setUp waited for the download to finish.
        assertEquals("3 / 3 (100%)", text(details, R.id.tv_files));
        // Formatted with the same Formatter call and the screen's context, so units and locale
        // match the screen text.
        assertEquals(Formatter.formatFileSize(details, map.sizeBytes), text(details, R.id.tv_size));
        TileMapPreviewFragment preview = (TileMapPreviewFragment) details.getSupportFragmentManager().findFragmentById(R.id.map);
        assertTrue(preview.getMapInitialized());
        // The preview shows the cached map's own layer, whose id is the row's tcId.
        assertEquals(map.tcId, preview.getPendingPreview().layer.id);
        int zoom = preview.getPendingPreview().zoomLevel;
        // The preview may start at any of the cached zoom levels, so only the range is checked.
        assertTrue(zoom >= 10 && zoom <= 12);
    }

    @Test
    public void restartOfAnUnfinishedCachedMapFetchesTheMissingTiles() throws Exception {
        // The tile server is down while another area is cached: the map stays unfinished.
        int port = new java.net.URL(server.baseUrl()).getPort();
        // The port is kept first, because the stored layer URL contains it and the server must
        // return on the same one.
        server.stop();
        BoundingBoxDownloadTask failed = new BoundingBoxDownloadTask(activity, layer, new GeoBounds(46.01, -110.99, 46.0, -111.0), 10, 12, -1L);
        tasks.startTask(failed);
        // No looper idling here: the loop only waits for the task to give up on the unreachable
        // server.
        for (int i = 0; i < 600 && failed.state != TaskState.Finished; i++) {
            Thread.sleep(20);
        }
        // Back on the old port, so the stored layer URL reaches it again for the restart.
        server = StandInTileServer.start(port);
        Intent detailsIntent = new Intent(app, CachedMapDetailsActivity.class).putExtra("blk_id", failed.getBulkDownloadId());
        CachedMapDetailsActivity details = Robolectric.buildActivity(CachedMapDetailsActivity.class, detailsIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing could be fetched while the server was down, so none of the three tiles are
        // counted.
        assertEquals("0 / 3 (0%)", text(details, R.id.tv_files));

        // Menu item 2 restarts the download and starts the progress screen. Robolectric only
        // records started activities, so the test builds that screen from the recorded intent.
        assertTrue(shadowOf(details).clickMenuItem(2));
        Robolectric.buildActivity(BulkDownloadProgressActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        // Waits until the service is idle and the store counts all three tiles as downloaded.
        for (int i = 0; i < 600 && !(tasks.isIdle() && store.getDownload(failed.getBulkDownloadId()).filesDl == 3); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A new details screen is built so the tile count is read from the store again after the
        // restart.
        details = Robolectric.buildActivity(CachedMapDetailsActivity.class, detailsIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 / 3 (100%)", text(details, R.id.tv_files));
    }

    @Test
    public void listShowsEachMapWithItsSizeAndDeletesAPickedOneWithItsTiles() throws Exception {
        List<File> tiles = new ArrayList<>();
        for (int z = 10; z <= 12; z++) {
            // tileRange gives the tile indices of the box at zoom z for 256-pixel tiles. r[0] and
            // r[1] name the single tile per zoom that setUp fetched.
            long[] r = unnamed.BoundsCalculator.tileRange(new GeoBounds(45.01, -110.99, 45.0, -111.0), z, 256);
            // The file this layer's cache key maps to under the cache root; the test later checks
            // that deletion removes it.
            tiles.add(new File(ModifierUtils.getCacheRoot(app), layer.buildCacheKey(z, r[0], r[1])));
        }
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        PageState map = store.getDownload(downloadId);
        JPCCachedMapsListActivity list = Robolectric.buildActivity(JPCCachedMapsListActivity.class,
                new Intent(app, JPCCachedMapsListActivity.class)).setup().get();
        // Up to 300 rounds of 10 ms for the list to load and bind its first row.
        for (int i = 0; i < 300 && list.recyclerView.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.view.View row = list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(map.name, text(row, R.id.tv_name));
        // A size of zero would make the format check below pass trivially, so a positive size is
        // checked first.
        assertTrue(map.sizeBytes > 0);
        assertEquals(Formatter.formatFileSize(list, map.sizeBytes), text(row, R.id.tv_size));

        // A long press picks the map; the action mode's Delete asks, and Delete (with its tiles) confirms.
        row.performLongClick();
        // Action item 1 is Delete; it opens the confirmation dialog shown after idling.
        assertTrue(list.actionModeCallback.onActionItemClicked(list.actionMode, new org.robolectric.fakes.RoboMenuItem(1)));
        shadowOf(Looper.getMainLooper()).idle();
        // button1 is the positive button of the latest dialog, which confirms the delete together
        // with the tiles.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Done when the service is idle, the row is gone from the store and the switcher shows
        // child 1, the empty view.
        for (int i = 0; i < 600 && !(tasks.isIdle() && store.getDownload(downloadId) == null && list.viewSwitcher.getDisplayedChild() == 1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(store.getDownload(downloadId));
        for (File tile : tiles) {
            assertFalse(tile.exists());
        }
        assertEquals(list.getString(R.string.no_cached_maps), list.emptyView.getText().toString());
        // Child 1 of the view switcher is the empty-list text checked above.
        assertEquals(1, list.viewSwitcher.getDisplayedChild());
    }

    /** A map deleted from the list recounts a map over the same area: its row keeps the size per tile its download stored. */
    @Test
    public void deletedMapLeavesTheOverlappingMapsRowWithTheSameSizePerTile() throws Exception {
        // Same box as setUp with zoom 13 added, so this map contains the three tiles of the setUp
        // map.
        BoundingBoxDownloadTask deeper = new BoundingBoxDownloadTask(activity, layer, new GeoBounds(45.01, -110.99, 45.0, -111.0), 10, 13, -1L);
        tasks.startTask(deeper);
        for (int i = 0; i < 600 && deeper.state != TaskState.Finished; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        PageState before = store.getDownload(deeper.getBulkDownloadId());
        JPCCachedMapsListActivity list = Robolectric.buildActivity(JPCCachedMapsListActivity.class,
                new Intent(app, JPCCachedMapsListActivity.class)).setup().get();
        // Waits for position 1, so both rows are bound before one is chosen.
        for (int i = 0; i < 300 && list.recyclerView.findViewHolderForAdapterPosition(1) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The adapter order of the two maps is not assumed; the row of the setUp map is looked up
        // by id.
        int position = ((unnamed.CachedMapsAdapter) list.recyclerView.getAdapter()).maps.get(0).id == downloadId ? 0 : 1;
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        assertTrue(list.actionModeCallback.onActionItemClicked(list.actionMode, new org.robolectric.fakes.RoboMenuItem(1)));
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Idling lets the second dialog appear before the test confirms it.
        shadowOf(Looper.getMainLooper()).idle();
        // the warning that another cached map shares the tiles: continue anyway
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Also waits until the adapter is down to one row, so the surviving row is already
        // recounted.
        for (int i = 0; i < 600 && !(tasks.isIdle() && store.getDownload(downloadId) == null
                && list.recyclerView.getAdapter().getItemCount() == 1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.view.View row = list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The three shared tiles at zooms 10 to 12 go with the deleted map. If filesOverall were
        // 4, left would be 1.
        long left = before.filesOverall - 3;
        assertEquals(list.getString(R.string.blk_tiles, left, before.filesOverall), text(row, R.id.tv_files));
        // The expected size is the stored per-tile average times the tiles left. Integer division
        // comes first: 1000 bytes over 3 tiles gives 333, so 1 tile left gives 333.
        assertEquals(Formatter.formatFileSize(list, before.sizeBytes / before.filesOverall * left), text(row, R.id.tv_size));
    }

    /** A picked map's Show on map opens the map screen with the cached area outlined and its name and zooms as the label. */
    @Test
    public void showOnMapOutlinesThePickedMapsArea() throws Exception {
        JPCCachedMapsListActivity list = Robolectric.buildActivity(JPCCachedMapsListActivity.class,
                new Intent(app, JPCCachedMapsListActivity.class)).setup().get();
        for (int i = 0; i < 300 && list.recyclerView.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Action item 5 is Show on map; it only starts the map screen, whose intent the shadow
        // records.
        assertTrue(list.actionModeCallback.onActionItemClicked(list.actionMode, new org.robolectric.fakes.RoboMenuItem(5)));
        Intent shown = shadowOf(list).getNextStartedActivity();
        assertEquals("com.miberen.cached_layer", shown.getStringExtra("com.miberen.view.what"));

        // The map screen binds the tracking service, so it is set up before the activity is built.
        MapTestSupport.bindTrackingService(app);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, shown).setup().get();
        // Overlay 14 is the area outline; its label is set asynchronously, hence the wait for a
        // non-null label.
        unnamed.BoundsOverlay outline = (unnamed.BoundsOverlay) map.overlayManager.getOverlay(14);
        for (int i = 0; i < 300 && outline.label == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PageState cached = ((BulkDownloadStore) BulkDownloadStore.instance.get(app)).getDownload(downloadId);
        // The expected label has two spaces before the dash: ": 10  - 12".
        assertEquals(cached.name + "\n" + app.getString(R.string.zoomlevel) + ": 10  - 12", outline.label);
    }

    @Test
    public void coverageOpensOnTheCachedArea() {
        // The coverage screen takes the id under "_id", unlike the details screen's "blk_id".
        CacheCoverageActivity coverage = Robolectric.buildActivity(CacheCoverageActivity.class,
                new Intent(app, CacheCoverageActivity.class).putExtra("_id", downloadId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(text(coverage, R.id.tv_zoom).endsWith(" 10 - 12"));
        TileMapPreviewFragment preview = (TileMapPreviewFragment) coverage.getSupportFragmentManager().findFragmentById(R.id.map);
        // The centre of the box: (45.01 + 45.0) / 2 = 45.005 and (-110.99 + -111.0) / 2 =
        // -110.995.
        assertEquals(45.005, preview.getPendingPreview().latitude, 1e-9);
        assertEquals(-110.995, preview.getPendingPreview().longitude, 1e-9);
        // Zoomed out of the cached levels, the preview warns.
        android.view.View warning = coverage.findViewById(R.id.tv_warning);
        assertTrue(warning.getVisibility() != android.view.View.VISIBLE);
        // Zoom 8 lies below the lowest cached level, 10, so the warning must turn visible.
        preview.mapView.setZoomLevel(8);
        assertEquals(android.view.View.VISIBLE, warning.getVisibility());
    }

    /** The coverage of a map cached along a route, opened from its details, draws the route on the preview. */
    @Test
    public void coverageOfARouteCacheShowsTheRoute() throws Exception {
        // Raw ArrayList, as saveRoute and boundsOf take it; the two points are opposite corners of
        // the cached box.
        ArrayList points = new ArrayList(java.util.Arrays.asList(new unnamed.GeoPoint4(45.0, -111.0), new unnamed.GeoPoint4(45.01, -110.99)));
        long routeId = ((unnamed.RouteDatabase) unnamed.RouteDatabase.holder.getInstance(app)).saveRoute(new unnamed.RouteOption(
                new unnamed.RouteItem("Ridge", -1L), unnamed.BoundsCodec.boundsOf(points), points, null, null));
        // Inserts a route-kind row named "Ridge" tied to routeId directly, without downloading
        // tiles; only the coverage screen is under test.
        long routeCache = BulkDownloadStore.insertDownload((BulkDownloadStore) BulkDownloadStore.instance.get(app), app, "route", "Ridge",
                layer, new GeoBounds(45.01, -110.99, 45.0, -111.0), 10, 12, 1.0f, routeId, 0x7c00);
        CachedMapDetailsActivity details = Robolectric.buildActivity(CachedMapDetailsActivity.class,
                new Intent(app, CachedMapDetailsActivity.class).putExtra("blk_id", routeCache)).setup().get();
        // Menu item 1 of the details screen starts the coverage screen, built next from the
        // recorded intent.
        assertTrue(shadowOf(details).clickMenuItem(1));
        CacheCoverageActivity coverage = Robolectric.buildActivity(CacheCoverageActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        TileMapPreviewFragment preview = (TileMapPreviewFragment) coverage.getSupportFragmentManager().findFragmentById(R.id.map);
        // The route overlay is created and filled asynchronously, so the loop waits until it
        // exists and holds a route id.
        for (int i = 0; i < 300 && (preview.overlayManager.routeOverlay == null || preview.overlayManager.routeOverlay.getRouteIds().isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        unnamed.RouteOverlay2 route = preview.overlayManager.routeOverlay;
        assertEquals(java.util.Collections.singletonList(routeId), route.getRouteIds());
        // The first segment holds both saved points.
        assertEquals(2, ((unnamed.BufferState) route.routeSegments.get(0)).items.size());
        assertTrue(preview.mapView.mapOverlays.contains(route));
        assertTrue(text(coverage, R.id.tv_info).endsWith(coverage.getString(R.string.route) + " Ridge"));
    }

    /** The coverage of a map cached along a route deleted since opens and names the route kind. */
    @Test
    public void coverageOfARouteCacheWhoseRouteWasDeletedOpens() throws Exception {
        ArrayList points = new ArrayList(java.util.Arrays.asList(new unnamed.GeoPoint4(45.0, -111.0), new unnamed.GeoPoint4(45.01, -110.99)));
        unnamed.RouteDatabase routes = (unnamed.RouteDatabase) unnamed.RouteDatabase.holder.getInstance(app);
        long routeId = routes.saveRoute(new unnamed.RouteOption(
                new unnamed.RouteItem("Ridge", -1L), unnamed.BoundsCodec.boundsOf(points), points, null, null));
        long routeCache = BulkDownloadStore.insertDownload((BulkDownloadStore) BulkDownloadStore.instance.get(app), app, "route", "Ridge",
                layer, new GeoBounds(45.01, -110.99, 45.0, -111.0), 10, 12, 1.0f, routeId, 0x7c00);
        // The route is removed after the cache row refers to it, so the coverage screen must open
        // with a route id that no longer resolves.
        routes.deleteRoute(routeId);
        CachedMapDetailsActivity details = Robolectric.buildActivity(CachedMapDetailsActivity.class,
                new Intent(app, CachedMapDetailsActivity.class).putExtra("blk_id", routeCache)).setup().get();
        assertTrue(shadowOf(details).clickMenuItem(1));
        CacheCoverageActivity coverage = Robolectric.buildActivity(CacheCoverageActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the route, the info text ends in the route label alone, with no name after it.
        assertTrue(text(coverage, R.id.tv_info).endsWith("\n" + coverage.getString(R.string.route)));
    }

    @Test
    public void coverageDeletesTheCachedMapOfARemovedLayer() throws Exception {
        List<File> tiles = new ArrayList<>();
        for (int z = 10; z <= 12; z++) {
            long[] r = unnamed.BoundsCalculator.tileRange(new GeoBounds(45.01, -110.99, 45.0, -111.0), z, 256);
            tiles.add(new File(ModifierUtils.getCacheRoot(app), layer.buildCacheKey(z, r[0], r[1])));
            // Each tile must exist now; otherwise the final assertFalse checks would pass without
            // any deletion.
            assertTrue(tiles.get(tiles.size() - 1).exists());
        }
        LayerDao layers = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        // Removes the layer row straight from the database, then clears layerCache, so the screen
        // cannot find the layer through the DAO.
        layers.database.delete("layers", "_id=?", new String[]{String.valueOf(layer.id)});
        layers.layerCache.clear();
        CacheCoverageActivity coverage = Robolectric.buildActivity(CacheCoverageActivity.class,
                new Intent(app, CacheCoverageActivity.class).putExtra("_id", downloadId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // bt_delete is pressed on the coverage screen whose layer is gone.
        coverage.findViewById(R.id.bt_delete).performClick();
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        // Up to 12 s for the delete task to finish and the store row to vanish.
        for (int i = 0; i < 600 && !(tasks.isIdle() && store.getDownload(downloadId) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(store.getDownload(downloadId));
        for (File tile : tiles) {
            assertFalse(tile.exists());
        }
    }
}
