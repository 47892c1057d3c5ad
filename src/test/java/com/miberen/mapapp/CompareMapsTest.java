/*
 * Seeds the layer table with two base maps, an overlay and a hidden map, then opens the map screen
 * and its compare dialog. The test waits for the dialog's Compose list, checks the default order,
 * then sorts by name and taps a row. The helpers below find the Compose view under the dialog's
 * view, lay it out and walk its semantics tree to read texts and click by content description. The
 * await helper advances the main looper until a condition holds.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LayerDao;
import unnamed.LayerDaoTest;
import unnamed.LayerOptions;
import unnamed.LayerSortOrder;
import unnamed.MapLayersFragment;

/** The map's "Compare maps" item (50) lists the other base maps to compare with, a row each; its sort icon orders them by name. */
@RunWith(RobolectricTestRunner.class)
public class CompareMapsTest {
    @Test
    public void compareMapsListsTheOtherMapsAndSortsThemByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapTestSupport.bindTrackingService(app);
        // Stored before the activity is built, so the value is already in place when the map
        // screen is created.
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(app);
        // Deletes every layer row whose label is not "Topo", so the dialog can only list that row
        // and the four inserted below.
        store.database.delete("layers", "label!=?", new String[]{"Topo"});
        // Zulu is inserted before Aerial, so the two orders checked below differ and the name sort
        // has something to change.
        long zulu = insertLayer(store, "Zulu relief", 0, 0);
        long aerial = insertLayer(store, "Aerial", 0, 0);
        insertLayer(store, "Roads overlay", 1, 0);
        insertLayer(store, "Hidden map", 0, 1);
        // visible() attaches the activity's window, which the Compose views need before they can
        // lay out and report semantics.
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().visible().get();
        ShadowLooper.idleMainLooper();

        Shadows.shadowOf(map).clickMenuItem(50);
        ShadowLooper.idleMainLooper();
        Fragment shown = map.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(shown instanceof MapLayersFragment);
        MapLayersFragment dialog = (MapLayersFragment) shown;
        // The list fills asynchronously, so this polls until the header reads "2 layers": Zulu
        // relief and Aerial, with the overlay and hidden rows left out.
        await(() -> texts(root(dialog.requireView())).contains("2 layers"));
        assertTrue(texts(root(dialog.requireView())).contains(app.getString(com.miberen.northamerica.free.R.string.choose_map_to_compare)));
        List<LayerOptions> items = dialog.getViewModel().items.getValue();
        // Before sorting, Zulu relief comes first, ahead of Aerial, which is not name order.
        assertEquals(zulu, items.get(0).id);
        assertEquals(aerial, items.get(1).id);

        // The sort control is an icon, so it is found by its content description rather than by
        // text.
        assertTrue(clickDescribed(root(dialog.requireView()), app.getString(com.miberen.northamerica.free.R.string.sorting)));
        assertEquals(LayerSortOrder.Alphabetical, dialog.getViewModel().sortOrder.getValue());
        items = dialog.getViewModel().items.getValue();
        assertEquals("Aerial", items.get(0).label);
        assertEquals("Zulu relief", items.get(1).label);
        // Lets the sorted list recompose before its rows are read as text below.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        // One row per map; a tap keeps the list's position for the next opening and closes the dialog.
        List<String> rows = texts(root(dialog.requireView()));
        // The overlay (overlay=1) and the hidden map (hidden=1) get no row.
        assertTrue(rows.contains("Aerial") && rows.contains("Zulu relief") && !rows.contains("Roads overlay") && !rows.contains("Hidden map"));
        assertTrue(ComposeTestSupport.click(root(dialog.requireView()), "Aerial"));
        ShadowLooper.idleMainLooper();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("dialog"));
        // The tap writes a "scroll_index" key to the "select_map_to_compare" preferences, which is
        // where the list position is kept.
        assertTrue(app.getSharedPreferences("select_map_to_compare", 0).contains("scroll_index"));
    }

    /**
     * Writes a raw row with a test layer class and returns the new row id from
     * SQLiteDatabase.insert, which returns -1 if the insert fails.
     */
    private static long insertLayer(LayerDao store, String label, int overlay, int hidden) {
        ContentValues cv = new ContentValues();
        cv.put("label", label);
        cv.put("class", LayerDaoTest.TestLayer.class.getName());
        cv.put("overlay", overlay);
        cv.put("hidden", hidden);
        return store.database.insert("layers", "_id", cv);
    }

    /**
     * Runs a measure and layout pass first, so a lazy list has placed its rows before the
     * semantics tree is read.
     */
    private static SemanticsNode root(View view) {
        ViewRootForTest root = viewRoot(view);
        root.measureAndLayoutForTest();
        return root.getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /**
     * Searches depth-first and returns the first Compose root found. It returns null if there is
     * none, and root() would then fail on the null.
     */
    private static ViewRootForTest viewRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewRootForTest root = viewRoot(((ViewGroup) view).getChildAt(i));
            if (root != null) {
                return root;
            }
        }
        return null;
    }

    private static List<String> texts(SemanticsNode node) {
        return ComposeTestSupport.texts(node);
    }

    /** Clicks the clickable node described as description (an icon). */
    private static boolean clickDescribed(SemanticsNode node, String description) {
        // Both the click action and the matching content description must be on the same node.
        // Otherwise the search goes on through the children in order and stops at the first match.
        AccessibilityAction<?> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        List<String> described = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (onClick != null && described != null && described.contains(description)) {
            ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (clickDescribed(child, description)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls at most 500 times. Each pass advances the main looper by 16 ms and sleeps 10 ms of
     * real time, so the limit is about 5 s of real time. The final assert fails the test if the
     * condition is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
