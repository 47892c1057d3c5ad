/*
 * Checks the layer management list. It covers stored layers shown beside built-in ones, and a
 * filter dialog that narrows the list to overlays and reopens from the filter text. It also covers
 * the add-map choices a free user and a buyer get, a tapped layer's details screen where it is
 * deactivated and deleted, and the filter and scroll position kept when the screen is restarted.
 * setUp gives each test a fresh layer store and a bound task service; addLayer writes rows
 * straight into the layers table, while shown, buttons and addMapChoices read what the screens
 * display.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.miberen.northamerica.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import unnamed.AddMapFragment;
import unnamed.GoProDialogFragment;
import unnamed.LayerDao;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the app's one applies the stored night mode at start, which recreates
// activities other test classes left open.
@Config(application = android.app.Application.class)
public class ManageLayersListFragmentActivityTest {
    /**
     * The layer store the screens read, reopened for each test by setUp; tests write rows to its
     * database directly and check records through it.
     */
    private LayerDao store;

    @Before
    public void setUp() {
        // Clearing the holder first makes HOLDER.get open the store for this test's application
        // instead of returning one built for an earlier test.
        LayerDao.HOLDER.instance = null;
        store = (LayerDao) LayerDao.HOLDER.get(RuntimeEnvironment.getApplication());
        // Bound before any screen is built, so the service is in place when the screens start.
        MapTestSupport.bindTaskService(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts a row with only label, class, overlay and user_defined set; a row with overlay 1,
     * like Trails below, is kept when the list is filtered to overlays.
     */
    private void addLayer(String label, int overlay, int userDefined) {
        ContentValues cv = new ContentValues();
        cv.put("label", label);
        // The class column names the class the row's layer is built as.
        cv.put("class", "unnamed.LayerDaoTest$TestLayer");
        cv.put("overlay", overlay);
        cv.put("user_defined", userDefined);
        store.database.insert("layers", "_id", cv);
    }

    /**
     * Labels come from each adapter item's toString in adapter order, so the list does not need to
     * be laid out.
     */
    private static ArrayList<String> shown(ManageLayersListFragmentActivity activity) {
        ListView list = activity.findViewById(R.id.list);
        ArrayList<String> labels = new ArrayList<>();
        // Reading through the adapter instead of child views includes rows that are off screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(list.getAdapter().getItem(i).toString());
        }
        return labels;
    }

    @Test
    public void listShowsStoredLayersAndTheFilterItemAndFilterTextNarrowAndWiden() {
        addLayer("US Topo", 0, 0);
        addLayer("My tiles", 0, 1);
        addLayer("Trails", 1, 0);
        Application app = RuntimeEnvironment.getApplication();
        ManageLayersListFragmentActivity activity = Robolectric.buildActivity(ManageLayersListFragmentActivity.class,
                new Intent(app, ManageLayersListFragmentActivity.class)).setup().get();
        ArrayList<String> all = shown(activity);
        // the built-in base layers and overlays beside the stored ones, base layers first
        assertEquals(21, all.size());
        assertTrue(all.indexOf("USGS National Map Topo") < all.indexOf("Trails"));

        // the filter item's dialog: "Overlays" checked and applied
        assertTrue(shadowOf(activity).clickMenuItem(10));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog)
                ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        // Item 0 is checked through the list view and then confirmed; the expected labels that
        // follow are in alphabetical order.
        dialog.getListView().setItemChecked(0, true);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[4WD roads (National Map), Airports (National Map), Elevation contours (National Map),"
                + " Motor vehicle use maps (USFS), Railroads (National Map), Roads (National Map), Trails,"
                + " Trails (National Map), USGS hydrography, USGS trails]",
                shown(activity).toString());
        // The filter text must show the applied filter.
        assertEquals("Filter: Overlays", activity.filterTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.filterTextView.getVisibility());

        // a tap on the filter text opens the dialog again, "Overlays" checked; unchecked, all rows are back
        activity.filterTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (android.app.AlertDialog)
                ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertTrue(dialog.getListView().isItemChecked(0));
        // performItemClick toggles item 0 off, whereas setItemChecked above only set it on.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no filter checked, all 21 rows come back.
        assertEquals(21, shown(activity).size());
    }

    /**
     * Collects every Button under v depth-first in child order, so the list follows the layout's
     * order.
     */
    private static void buttons(View v, ArrayList<Button> out) {
        if (v instanceof Button) {
            out.add((Button) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                buttons(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static ArrayList<Button> addMapChoices(ManageLayersListFragmentActivity activity, ArrayList<String> labels) {
        // Menu item 2300 must open the add-map dialog, which is read back as the fragment tagged
        // "dialog".
        assertTrue(shadowOf(activity).clickMenuItem(2300));
        shadowOf(Looper.getMainLooper()).idle();
        AddMapFragment addMap = (AddMapFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ArrayList<Button> choices = new ArrayList<>();
        buttons(addMap.getView(), choices);
        // labels is filled in the same order as the returned buttons, so labels.indexOf gives the
        // index of a choice's button.
        for (Button b : choices) {
            labels.add(b.getText().toString());
        }
        return choices;
    }

    /** The add-map menu item offers the choices a free user may see; a choice leads to the go-pro gate. */
    @Test
    public void addMapOffersChoicesAndStopsAFreeUserAtTheGate() {
        Application app = RuntimeEnvironment.getApplication();
        ManageLayersListFragmentActivity activity = Robolectric.buildActivity(ManageLayersListFragmentActivity.class,
                new Intent(app, ManageLayersListFragmentActivity.class)).setup().get();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Button> choices = addMapChoices(activity, labels);
        // The free list holds exactly these seven choices; the buyer test below also finds
        // Mapsforge choices.
        assertEquals("[MBTiles, Add OziExplorer map, GeoPDF, GeoTIFF, Tile server, Add WMS layer, Add WMTS Layer]", labels.toString());

        choices.get(labels.indexOf("Tile server")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GoProDialogFragment gate = (GoProDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The gate must receive 1 under the key "no", and since no activity starts, the choice
        // stopped at the gate.
        assertEquals(1, gate.requireArguments().getInt("no"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A buyer's purchase grants the paid choices of "Add map": WMTS opens its wizard, GeoTIFF the file picker's assistant, GeoPDF its conversion, Mapsforge the map download. */
    @Test
    public void buyerReachesTheWmtsWizardAndTheGeoTiffImport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Records a purchase so the screen offers and opens the paid choices; the finally block
        // undoes it.
        MapTestSupport.becomeBuyer(app);
        try {
            ManageLayersListFragmentActivity activity = Robolectric.buildActivity(ManageLayersListFragmentActivity.class,
                    new Intent(app, ManageLayersListFragmentActivity.class)).setup().get();
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Button> choices = addMapChoices(activity, labels);
            choices.get(labels.indexOf("Add WMTS Layer")).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // The dialog is opened afresh for each choice, with labels cleared so the indexes
            // match the new buttons.
            labels.clear();
            choices = addMapChoices(activity, labels);
            choices.get(labels.indexOf("GeoTIFF")).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(com.miberen.mapapp.wizard.AddMapAssistantActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            labels.clear();
            choices = addMapChoices(activity, labels);
            choices.get(labels.indexOf("GeoPDF")).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // the vector maps: a Mapsforge map file to add, or one to download
            labels.clear();
            choices = addMapChoices(activity, labels);
            assertTrue(labels.contains("Add Mapsforge map"));
            choices.get(labels.indexOf("Download Mapsforge map")).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(BrowseMapsforgeMapsFragmentActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Purchase state and licence flags live in static fields that can outlast this test,
            // so each is reset whether the test passes or fails.
            com.android.billingclient.api.StandInBillingClient.clearPurchases();
            unnamed.ProductStore.INSTANCE = null;
            unnamed.ModifierUtils.licensed = false;
            unnamed.AppEnvironment.fullVersionUnlocked = false;
            // The billing factory's instance field is private, so reflection clears it on the
            // holder object.
            java.lang.reflect.Field f = unnamed.BillingFactory.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(unnamed.BillingFactory.holder, null);
        }
    }

    /** A tapped layer opens its details; there it is deactivated and, once the deletion is confirmed, deleted. */
    @Test
    public void tappedLayerShowsItsDetailsWhereItIsDeactivatedAndDeleted() throws Exception {
        addLayer("My tiles", 0, 1);
        Application app = RuntimeEnvironment.getApplication();
        // the map shows another layer
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("map.layer.id", 9999L)
                .putString("map.layer.uuid", java.util.UUID.randomUUID().toString()).commit();
        ManageLayersListFragmentActivity activity = Robolectric.buildActivity(ManageLayersListFragmentActivity.class,
                new Intent(app, ManageLayersListFragmentActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // The row's position comes from the adapter's labels, and the real row view built for it
        // is passed to the click.
        int position = shown(activity).indexOf("My tiles");
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageLayerDetailsFragmentActivity.class.getName(), next.getComponent().getClassName());

        ManageLayerDetailsFragmentActivity details = Robolectric.buildActivity(ManageLayerDetailsFragmentActivity.class, next).setup().get();
        assertEquals("My tiles", ((android.widget.TextView) details.findViewById(R.id.tv_layer_name)).getText().toString());
        // The layer id travels in the intent under layerId and identifies the record checked
        // below.
        long id = next.getLongExtra("layerId", -1L);
        androidx.appcompat.widget.SwitchCompat active = details.findViewById(R.id.switch_layer_active);
        // The stored layer must start out active.
        assertTrue(active.isChecked());
        active.setChecked(false);
        // Unchecking the switch must mark the record hidden at once, without any separate save
        // step.
        assertTrue(store.findLayerRecord(new unnamed.LayerId(id, null)).hidden);

        // Menu item 0 on the details screen asks for confirmation in a dialog held by the detail
        // fragment's child fragment manager.
        assertTrue(shadowOf(details).clickMenuItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        unnamed.LayerDetailFragment detail = (unnamed.LayerDetailFragment) details.getSupportFragmentManager().findFragmentByTag("frag");
        android.app.Dialog confirm = ((androidx.fragment.app.DialogFragment) detail.getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Up to 200 passes of 20 ms, about 4 seconds, for the deletion to finish and the screen to
        // close.
        for (int i = 0; i < 200 && !details.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(details.isFinishing());
        // findLayerRecord must return null once the row is gone.
        assertNull(store.findLayerRecord(new unnamed.LayerId(id, null)));
    }
    /** A set filter and the tapped layer outlast the screen: back on it, the filter holds and the list shows that layer. */
    @Test
    public void filterIsKeptAndTheListScrollsBackToTheTappedLayer() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<ManageLayersListFragmentActivity> first =
                Robolectric.buildActivity(ManageLayersListFragmentActivity.class, new Intent(app, ManageLayersListFragmentActivity.class)).setup();
        // The same filter step as in the first list test: item 0, overlays only.
        assertTrue(shadowOf(first.get()).clickMenuItem(10));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog)
                ((androidx.fragment.app.DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        dialog.getListView().setItemChecked(0, true);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = first.get().findViewById(R.id.list);
        // This tapped row is the one the resumed list must bring back into view.
        int position = shown(first.get()).indexOf("Trails (National Map)");
        list.performItemClick(null, position, 0);
        // Pausing and resuming leaves the screen and returns to it, after which the list is
        // expected to scroll to the tapped row.
        first.pause().resume();
        // A 40-pixel height leaves room for very few rows, so the tapped row can be visible only
        // if the list actually scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 40);
        // 400 ms of main-looper time lets the posted scroll work run, and the second layout
        // applies the new position.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        list.layout(0, 0, 480, 40);
        // A first visible position above 0 shows the list moved away from the top, and the tapped
        // position must fall within the visible range.
        assertTrue(list.getFirstVisiblePosition() > 0 && list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
        first.pause().stop().destroy();

        ManageLayersListFragmentActivity again = Robolectric.buildActivity(ManageLayersListFragmentActivity.class,
                new Intent(app, ManageLayersListFragmentActivity.class)).setup().get();
        assertEquals("Filter: Overlays", again.filterTextView.getText().toString());
        // Nine rows: the ten overlays of the first list test minus the stored Trails, which this
        // test does not add.
        assertEquals(9, shown(again).size());
    }
}
