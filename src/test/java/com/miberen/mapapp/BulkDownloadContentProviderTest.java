/*
 * Robolectric tests for bulk-download records. The first test registers
 * BulkDownloadContentProvider, inserts a row and reads it back through the ContentResolver,
 * checking each column. The second test works on BulkDownloadStore directly to check progress
 * counts, the complete flag and overlap lookup. Both tests get the store from the
 * BulkDownloadStore.instance holder, and insert() adds rows that share one layer and zooms 10 to
 * 12.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BulkDownloadStore;
import unnamed.GeoBounds;
import unnamed.PageState;
import unnamed.TiledMapLayer;

@RunWith(RobolectricTestRunner.class)
public class BulkDownloadContentProviderTest {
    /**
     * The authority matches the one the first test registers the provider under, so the resolver
     * sends this query to that provider.
     */
    private static final Uri URI = Uri.parse("content://com.miberen.northamerica.free.BulkDownloadContentProvider/bulkdownloads");

    @Before
    public void freshStore() {
        // The store lives for the process; each test starts on its own empty database.
        BulkDownloadStore.instance.instance = null;
    }

    /**
     * Each call builds a new layer as an anonymous subclass; the label is the value the provider
     * returns in the tcName column.
     */
    private static TiledMapLayer layer() {
        TiledMapLayer layer = new TiledMapLayer(-1, "standin", ".png", 256, true, false) { };
        layer.label = "Stand-in topo";
        layer.id = 7L;
        return layer;
    }

    /**
     * Adds a "bbox" row named "Trailhead" for zooms 10 to 12 and returns its id, which the tests
     * compare with _id.
     */
    private static long insert(Context app, BulkDownloadStore store, GeoBounds box) {
        return BulkDownloadStore.insertDownload(store, app, "bbox", "Trailhead", layer(), box, 10, 12, 1.0f, -1L, 0);
    }

    @Test
    public void queryAnswersStoredBulkDownloads() {
        Context app = RuntimeEnvironment.getApplication();
        // Registration must come before the query, or the resolver has no provider for this
        // authority.
        Robolectric.setupContentProvider(BulkDownloadContentProvider.class, "com.miberen.northamerica.free.BulkDownloadContentProvider");
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        long id = insert(app, store, new GeoBounds(45.1, -110.9, 45.0, -111.0));

        try (Cursor c = app.getContentResolver().query(URI, new String[]{"_id", "name", "tcName", "bbox", "fromZoom", "toZoom", "complete"}, "type=?", new String[]{"bbox"}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(id, c.getLong(0));
            assertEquals("Trailhead", c.getString(1));
            assertEquals("Stand-in topo", c.getString(2));
            // The four bounds are joined with semicolons in the order the GeoBounds constructor
            // received them.
            assertEquals("45.1;-110.9;45.0;-111.0", c.getString(3));
            assertEquals(10, c.getInt(4));
            assertEquals(12, c.getInt(5));
            assertEquals(0, c.getInt(6));
        }
    }

    @Test
    public void progressCompletesOnlyWhenAllTilesArePresentAndOverlapsAreFound() {
        Context app = RuntimeEnvironment.getApplication();
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        // The first two boxes overlap between latitudes 45.0 and 45.05 and longitudes -110.95 and
        // -110.9; the third, near 40° N, overlaps neither.
        long first = insert(app, store, new GeoBounds(45.1, -110.9, 45.0, -111.0));
        long second = insert(app, store, new GeoBounds(45.05, -110.8, 44.9, -110.95));
        insert(app, store, new GeoBounds(40.1, -100.9, 40.0, -101.0));

        // The counts 90 and 9 add up to the 99 checked next, one short of the total of 100, so the
        // row must stay incomplete.
        store.updateProgress(app, first, "z10-12", layer(), 10, 12, 100, 90, 9, 1, 4096);
        PageState row = store.getDownload(first);
        assertEquals(99, row.filesDl + row.filesExisting);
        assertTrue(store.hasExistingFiles(first));
        // Raising 9 to 10 makes 90 + 10 = 100, equal to the total, so complete becomes 1.
        store.updateProgress(app, first, "z10-12", layer(), 10, 12, 100, 90, 10, 0, 4096);
        try (Cursor c = store.database.rawQuery("SELECT complete FROM bulkdownloads WHERE _id=?", new String[]{String.valueOf(first)})) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
        org.junit.Assert.assertArrayEquals(new long[]{second}, store.findDuplicateIds(first));
    }
}
