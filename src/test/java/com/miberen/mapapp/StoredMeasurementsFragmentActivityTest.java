/*
 * Exercises the stored measurements list against the app's MeasurementStore database. Rows are
 * inserted straight into its measurements table, the list activity is opened and laid out, and its
 * rows and action-mode items are driven by hand. open and row are public static so they can be
 * shared. saveAreaAsShape also resets the shape database and turns the buyer state on, then
 * forgets purchases again before returning. Each test clears the store singleton before getting
 * it.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ActionModeCallbackHandler;
import unnamed.GeoPoint4;
import unnamed.MeasurementStore;
import unnamed.SampleSeries;
import unnamed.StoredMeasurementsFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoredMeasurementsFragmentActivityTest {

    /**
     * The adapter may still be null right after setup, so this polls up to 100 rounds of 20 ms,
     * about 2 s, draining the main looper each time. The explicit measure and layout at 480×800
     * then create the view holders that row() reads.
     */
    public static StoredMeasurementsFragmentActivity open() throws InterruptedException {
        StoredMeasurementsFragmentActivity activity = Robolectric.buildActivity(StoredMeasurementsFragmentActivity.class).setup().get();
        RecyclerView list = activity.getList().recyclerView;
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return activity;
    }

    /**
     * Only positions laid out by open() have a view holder. Any other position gives null, and the
     * line below then throws a NullPointerException.
     */
    public static TextView row(StoredMeasurementsFragmentActivity activity, int position) {
        return (TextView) activity.getList().recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A stored path is listed with its length; selected, its action mode shows it on the map,
     * renames it and, after the question, deletes it.
     */
    @Test
    public void listsStoredMeasurementAndItsActionsWork() throws Exception {
        // the store is made once per process; each test has a fresh application and files
        MeasurementStore.holder.instance = null;
        MeasurementStore store = (MeasurementStore) MeasurementStore.holder.get(RuntimeEnvironment.getApplication());
        // The two points are 0.01° of latitude apart, about 1112 m, which the row shows rounded as
        // 1.1 km.
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(40.0, -105.0), new GeoPoint4(40.01, -105.0)));
        // The row is written directly with SQLite's insert into the store's database. The returned
        // row id is what the map intent and the later lookups must carry.
        long id = store.database.insert("measurements", "_id",
                store.buildContentValues(new SampleSeries(-1L, "Trail", "", 0L, 0, 40.005, -105.0, 14, points)));

        StoredMeasurementsFragmentActivity activity = open();
        StoredMeasurementsFragment list = activity.getList();
        // Each row shows the name and the length on two lines.
        assertEquals("Trail\n1.1 km", row(activity, 0).getText().toString());

        row(activity, 0).performLongClick();
        ShadowLooper.idleMainLooper();
        // The handler is built by hand around the list's current action mode and fed menu items by
        // id. Id 1 leads to the map intent checked below.
        ActionModeCallbackHandler actions = new ActionModeCallbackHandler(list, (byte) 1);
        actions.onActionItemClicked(list.getActionMode(), new RoboMenuItem(1));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(NorthAmericaFMActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("measurement", shown.getStringExtra("com.miberen.view.what"));
        assertEquals(id, shown.getLongExtra("measure_info_id", -1L));

        // Id 3 opens a rename dialog under the tag "dialog", and its positive button saves the
        // text typed into et_name.
        actions.onActionItemClicked(list.getActionMode(), new RoboMenuItem(3));
        ShadowLooper.idleMainLooper();
        DialogFragment rename = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) rename.getDialog().findViewById(R.id.et_name)).setText("Ridge trail");
        ((android.app.AlertDialog) rename.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new name may reach the store after the click returns, so this polls up to 100 rounds
        // of 20 ms before asserting.
        for (int i = 0; i < 100 && !"Ridge trail".equals(store.findMeasurementById(id).name); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Ridge trail", store.findMeasurementById(id).name);

        // Id 2 asks first, and only the positive answer removes the row. After that the adapter is
        // empty and the empty view shows.
        actions.onActionItemClicked(list.getActionMode(), new RoboMenuItem(2));
        ShadowLooper.idleMainLooper();
        DialogFragment question = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((android.app.AlertDialog) question.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(store.findMeasurementById(id));
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
    }

    /** An area keeps its points and its kind through the store and is listed with its size. */
    @Test
    public void storedAreaKeepsPointsAndShowsArea() throws Exception {
        // the store is made once per process; each test has a fresh application and files
        MeasurementStore.holder.instance = null;
        MeasurementStore store = (MeasurementStore) MeasurementStore.holder.get(RuntimeEnvironment.getApplication());
        // This is a right triangle with 0.01° legs at the equator, each about 1113 m. Half of 1113
        // × 1113 gives the 619601 m² on the row.
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(0.0, 0.0), new GeoPoint4(0.0, 0.01), new GeoPoint4(0.01, 0.01)));
        long id = store.database.insert("measurements", "_id",
                store.buildContentValues(new SampleSeries(-1L, "Field", "d", 0L, 1, 0.005, 0.005, 15, points)));

        SampleSeries read = store.findMeasurementById(id);
        assertEquals(3, read.points.size());
        assertEquals(0.01, ((GeoPoint4) read.points.get(2)).latitude, 1e-9);
        // The fifth constructor argument, 1 here and 0 for the path above, comes back as count.
        assertEquals(1, read.count);

        StoredMeasurementsFragmentActivity activity = open();
        assertNotNull(activity.getList());
        assertEquals("Field\n619601 m²", row(activity, 0).getText().toString());
    }

    /** With the shapes feature bought, a selected area is saved as a shape with its figures and the shape list opens. */
    @Test
    public void buyerSavesStoredAreaAsShape() throws Exception {
        // This is the perimeter of the same triangle: two 1113 m legs plus a 1574 m hypotenuse,
        // about 3800 m, shown as 3.8 km.
        java.util.HashMap tags = saveAreaAsShape(new GeoPoint4(0.0, 0.0), new GeoPoint4(0.0, 0.01), new GeoPoint4(0.01, 0.01));
        assertEquals("619601 m²", tags.get("Area"));
        assertEquals("3.8 km", tags.get("Perimeter"));
    }

    /** An area of two points is saved with the closing side in its perimeter: there and back. */
    @Test
    public void twoPointAreaSavedAsShapeClosesItsPerimeter() throws Exception {
        // The two points are about 1113 m apart. The closing side doubles that one leg to about
        // 2226 m, shown as 2.2 km.
        assertEquals("2.2 km", saveAreaAsShape(new GeoPoint4(0.0, 0.0), new GeoPoint4(0.0, 0.01)).get("Perimeter"));
    }

    /** The stored area of the points, saved as a shape by a buyer from its action mode: the shape's tags. */
    static java.util.HashMap saveAreaAsShape(GeoPoint4... at) throws Exception {
        // Both singletons are cleared so the store and the shape database open for this test's
        // application.
        MeasurementStore.holder.instance = null;
        unnamed.ShapeDatabase.instance.instance = null;
        MeasurementStore store = (MeasurementStore) MeasurementStore.holder.get(RuntimeEnvironment.getApplication());
        store.database.insert("measurements", "_id",
                store.buildContentValues(new SampleSeries(-1L, "Field", "d", 0L, 1, 0.005, 0.005, 15, new ArrayList(Arrays.asList(at)))));
        // Purchases are forgotten both here and in the finally block, so the buyer state does not
        // outlive this helper, even when an assertion fails.
        MapTestSupport.forgetPurchases();
        MapTestSupport.becomeBuyer(RuntimeEnvironment.getApplication());
        try {
            StoredMeasurementsFragmentActivity activity = open();
            row(activity, 0).performLongClick();
            ShadowLooper.idleMainLooper();
            // Long-clicking the row starts the action mode whose menu is read here.
            android.view.Menu menu = activity.getList().getActionMode().getMenu();
            assertEquals("Save as shape", menu.findItem(6).getTitle().toString());
            // Item 6 is invoked through the menu itself, so the action mode's own handling runs.
            // That saves the shape and starts the shape list.
            menu.performIdentifierAction(6, 0);

            unnamed.ShapeDatabase shapes = (unnamed.ShapeDatabase) unnamed.ShapeDatabase.instance.get(activity);
            // The test expects exactly one shape: the shape database was reset above, and this
            // helper saves a single one.
            unnamed.ShapeEntry shape = (unnamed.ShapeEntry) unnamed.ShapeDatabase.queryShapes(shapes, null, null, 12).get(0);
            assertEquals("Measure", shape.name);
            assertEquals("Area", shape.label);
            assertEquals(com.miberen.mapapp.shapes.JPCShapeListActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The returned map holds the first polygon's tags, and the callers read Area and
            // Perimeter from it.
            return ((unnamed.ShapeOverlay.Feature) shapes.loadGeoJson(activity, shape.id).polygons.get(0)).tags;
        } finally {
            MapTestSupport.forgetPurchases();
        }
    }
}
