/*
 * Robolectric tests for BoundingBoxDownloadTask, run through LongRunningTaskService against a tile
 * server that each test starts. setUp clears the BulkDownloadStore holder, builds an activity and
 * the service, and takes the service's local interface so tests can call startTask directly. It
 * also registers the same binder with the application's shadow, so app code that binds to
 * LongRunningTaskService reaches this instance. The tests cover a full download followed by a
 * repeat run over the same area, the remaining-time estimate worked out from the task's counters,
 * and the progress screen followed by cancelling from its menu. Finished background work is
 * observed by polling and idling the main looper.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.mapapp.lrt.LongRunningTaskService;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.tiles.StandInTileServer;
import unnamed.BoundsCalculator;
import unnamed.BulkDownloadStore;
import unnamed.GeoBounds;
import unnamed.ModifierUtils;
import unnamed.TaskState;
import unnamed.TiledMapLayer;
import unnamed.BoundingBoxDownloadTask;

@RunWith(RobolectricTestRunner.class)
public class BulkDownloadTest {
    private StandInTileServer server;
    private LongRunningTaskService service;
    private ILongRunningTaskService tasks;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BulkDownloadStore.instance.instance = null;
        server = StandInTileServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        service = Robolectric.buildService(LongRunningTaskService.class).create().get();
        // queryLocalInterface gives the in-process service object, so startTask runs on the same
        // instance that is registered for binding below.
        tasks = (ILongRunningTaskService) service.onBind(new Intent()).queryLocalInterface(ILongRunningTaskService.DESCRIPTOR);
        // Without this registration, a bindService call from the task or the progress screen would
        // not connect to this service instance.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, LongRunningTaskService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // A cacheable stand-in layer whose tiles come from the stand-in tile server.
    private TiledMapLayer layer() {
        // The base URL sends every tile request for this layer to the test server.
        TiledMapLayer layer = new TiledMapLayer(-1, "standin", ".png", 256, true, false) { };
        layer.label = "Stand-in topo";
        layer.baseUrl = server.baseUrl();
        return layer;
    }

    /**
     * Polls up to 600 times at 20 ms (about 12 s) until the task is Finished, idling the main
     * looper each time so posted callbacks run. It returns quietly on timeout and leaves the later
     * assertions to catch a stuck task.
     */
    private static void waitFor(BoundingBoxDownloadTask task) throws InterruptedException {
        for (int i = 0; i < 600 && task.state != TaskState.Finished; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bulkDownloadOfAnAreaStoresTilesAndTheCachedMap() throws Exception {
        Context app = activity.getApplicationContext();
        TiledMapLayer layer = layer();
        GeoBounds box = new GeoBounds(45.01, -110.99, 45.0, -111.0);
        BoundingBoxDownloadTask task = new BoundingBoxDownloadTask(activity, layer, box, 10, 12, -1L);
        // The 0.01° box over zooms 10 to 12 with 256-pixel tiles gives 3 tiles, the count the
        // completed-count and files_overall checks rely on.
        assertEquals(3, new BoundsCalculator().countTiles(box, 10, 12, 256));

        assertEquals(1, tasks.startTask(task));
        waitFor(task);

        assertEquals(3, task.getCompletedCount());
        // The file sits under the cache root at the layer's key for zoom 12, x 785, y 1473, and
        // must hold exactly the bytes the server returns for that tile.
        File tile = new File(ModifierUtils.getCacheRoot(app), layer.buildCacheKey(12, 785, 1473));
        assertArrayEquals(StandInTileServer.tilePng(12, 785, 1473), Files.readAllBytes(tile.toPath()));
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        // The task's own row must show files_overall equal to the 3 tiles and complete set to 1.
        try (Cursor c = store.database.rawQuery("SELECT bbox, fromZoom, toZoom, files_overall, complete FROM bulkdownloads WHERE _id=?",
                new String[]{String.valueOf(task.getBulkDownloadId())})) {
            assertTrue(c.moveToFirst());
            assertEquals("45.01;-110.99;45.0;-111.0", c.getString(0));
            assertEquals(10, c.getInt(1));
            assertEquals(12, c.getInt(2));
            assertEquals(3, c.getInt(3));
            assertEquals(1, c.getInt(4));
        }

        // A second run over the same area finds every tile present and fetches nothing.
        int fetched = server.requests().size();
        BoundingBoxDownloadTask again = new BoundingBoxDownloadTask(activity, layer, box, 10, 12, -1L);
        tasks.startTask(again);
        waitFor(again);
        // An unchanged request count means no tile was fetched, and existingCount of 3 means all
        // three tiles were found on disk.
        assertEquals(fetched, server.requests().size());
        assertEquals(3, again.existingCount);
    }

    @Test
    public void remainingTimeCountsTheTilesStillToFetch() {
        // Worked case: 10 of 100 tiles done in 10 s is 1 s per tile, so the 90 tiles left give
        // 90000 ms. The 1000 ms tolerance absorbs clock time between setting startTime and the
        // call.
        BoundingBoxDownloadTask task = new BoundingBoxDownloadTask(activity, layer(), new GeoBounds(45.01, -110.99, 45.0, -111.0), 10, 12, -1L);
        task.taskCount = 100;
        task.processedCount = 10;
        task.downloadedCount = 10;
        task.startTime = System.currentTimeMillis() - 10000;
        assertEquals(90000, task.estimateRemainingTime(), 1000);
    }

    @Test
    public void progressScreenShowsTheRunningDownloadAndCancelStopsFetching() throws Exception {
        // One degree of area over zooms 10 to 16 yields enough tiles that the download is still
        // running when the screen is checked and cancelled.
        BoundingBoxDownloadTask task = new BoundingBoxDownloadTask(activity, layer(), new GeoBounds(46.0, -110.0, 45.0, -111.0), 10, 16, -1L);
        tasks.startTask(task);
        ActivityController<BulkDownloadProgressActivity> controller = Robolectric.buildActivity(BulkDownloadProgressActivity.class).setup();
        BulkDownloadProgressActivity screen = controller.get();
        // Waits up to about 4 s for five tiles; the task runs off the main thread, so no looper
        // idling is needed inside this loop.
        for (int i = 0; i < 200 && task.getProcessedCount() < 5; i++) {
            Thread.sleep(20);
        }
        // Idling runs the screen's posted work, so it has picked up the running task before
        // screen.task is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(task, screen.task);
        // The cached map's row counts the tiles while they arrive.
        unnamed.PageState row = ((BulkDownloadStore) BulkDownloadStore.instance.get(activity)).getDownload(task.getBulkDownloadId());
        assertEquals(task.getTaskCount(), row.filesOverall);
        // While tiles arrive, the row already carries the total count, at least 4 downloaded files
        // and a nonzero size.
        assertTrue(row.filesDl >= 4 && row.sizeBytes > 0);
        assertTrue(screen.tvProgress.getText().toString().endsWith(" / " + task.getTaskCount()));

        // Clicking menu item 1 must be handled. After it, waitFor returns once the task reaches
        // Finished.
        assertTrue(shadowOf(screen).clickMenuItem(1));
        waitFor(task);
        // Taking the request count and checking it again 100 ms later shows that fetching stopped.
        // A processed count below the total shows that it stopped early.
        int fetched = server.requests().size();
        Thread.sleep(100);
        assertEquals(fetched, server.requests().size());
        assertTrue(task.getProcessedCount() < task.getTaskCount());
        shadowOf(Looper.getMainLooper()).idle();
        // The details text changes to "Cancelled" once the screen's main-looper updates have run.
        assertEquals("Cancelled", screen.tvDetails.getText().toString());
    }
}
