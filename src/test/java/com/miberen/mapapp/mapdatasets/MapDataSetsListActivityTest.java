/*
 * Checks that the map data set list shows stored sets and opens the map with the tapped one. One
 * set is written through the repository's save path and a second as a raw row in the mapdatasets
 * table. The test then starts the list activity and polls until Compose has drawn the rows. It
 * taps the raw row and checks the started intent's action extra and that its id equals the row id
 * insert returned. Both writes and the activity share the application's database.
 */
package com.miberen.mapapp.mapdatasets;

import static com.miberen.mapapp.ComposeTestSupport.click;
import static com.miberen.mapapp.ComposeTestSupport.layOut;
import static com.miberen.mapapp.ComposeTestSupport.root;
import static com.miberen.mapapp.ComposeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AppDatabaseHelper;
import unnamed.GeoBounds;
import unnamed.MapDataSet2;
import unnamed.MapDataSetRepository;
import unnamed.MapDataSetStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapDataSetsListActivityTest {

    /** The stored data sets (one saved as the map's save dialog does) are listed; tapping one opens the map with it to apply. */
    @Test
    public void listsStoredDataSetsAndAppliesTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the held instance so nothing left from an earlier test in the same process is
        // reused here.
        MapDataSetStore.defaultStyle.instance = null;
        // The writable database is kept for the raw insert below; the repository save above goes
        // through its own access.
        SQLiteDatabase db = new AppDatabaseHelper(app, (byte) 0).getWritableDatabase();
        // Saved with name "Hiking trip" and description "Rockies", which must both appear among
        // the list's texts.
        new MapDataSetRepository(app).save(new MapDataSet2(new GeoBounds(40, -105, 39, -106), 10, 1f, UUID.randomUUID(),
                new ArrayList(), null, null, null, null), "Hiking trip", "Rockies");
        // Row id of the directly inserted set; the intent extra must carry exactly this value.
        long lakes = insert(db, "Lakes", "");

        MapDataSetsListActivity activity = Robolectric.buildActivity(MapDataSetsListActivity.class, new Intent(app, MapDataSetsListActivity.class)).setup().get();
        // Polls for at most 500 rounds of about 10 ms each, roughly five seconds. Each round
        // drains the main looper and lays out the Compose view, so rows loaded since the last
        // round get composed. Reaching the limit does not fail here; the assertion below reports
        // the texts shown.
        for (int i = 0; i < 500 && !texts(activity).contains("Lakes"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            layOut(activity);
            Thread.sleep(10);
        }
        List<String> shown = texts(activity);
        // The message is the full list of shown texts, so a failure shows what was actually drawn.
        assertTrue(shown.toString(), shown.contains("Hiking trip") && shown.contains("Rockies") && shown.contains("Lakes"));

        // The assertion fails if click reports that it clicked nothing labelled "Lakes".
        assertTrue(click(root(activity), "Lakes"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.miberen.apply.mds", started.getStringExtra("com.miberen.view.what"));
        // The default of -1 makes a missing extra fail, because a successful insert never returns
        // -1.
        assertEquals(lakes, started.getLongExtra("mdsId", -1));
        // Drains the main looper once more before the test ends.
        shadowOf(Looper.getMainLooper()).idle(); // Compose's UI dispatcher must not be left with a frame pending
    }

    /**
     * Writes one mapdatasets row and returns its id, which SQLiteDatabase.insert gives as -1 on
     * failure. The uuid is derived from the name, so "Lakes" gives "Lakes-uuid". The time is fixed
     * at 1000.
     */
    private static long insert(SQLiteDatabase db, String name, String desc) {
        ContentValues values = new ContentValues();
        values.put("uuid", name + "-uuid");
        values.put("name", name);
        values.put("desc", desc);
        values.put("time", 1000L);
        return db.insert("mapdatasets", null, values);
    }





}
