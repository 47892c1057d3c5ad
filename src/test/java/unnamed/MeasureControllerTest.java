/*
 * Tests the measure mode of the main map activity under Robolectric. Points are added through
 * MeasureController, and the length, area and perimeter text in its action bar is compared with
 * worked values. Other tests cover saving a measurement and opening the stored list, reopening a
 * stored one through a view intent, and measuring between waypoints. The rest cover the unit
 * picker, undo and redo, the line editor, appending a waypoint, saving as a shape after a
 * purchase, and the labels drawn on segments. Store singletons are cleared where a test needs to
 * start with an empty store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.StoredMeasurementsFragmentActivity;
import com.miberen.mapapp.StoredMeasurementsFragmentActivityTest;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.miberen.mapapp.NorthAmericaFMActivity;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeasureControllerTest {
    /** The tracking service's binder, as the map screen gets it when it binds on a device. */
    @org.junit.Before
    public void serviceBinder() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.miberen.mapapp.TrackingService service = Robolectric.buildService(com.miberen.mapapp.TrackingService.class).create().get();
        // The service is created through Robolectric and its binder registered with the
        // application's shadow, so a bindService call for TrackingService receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.miberen.mapapp.TrackingService.class), service.onBind(new android.content.Intent()));
    }

    /**
     * Measuring from the map's menu: the path's length shows in the app's default (imperial)
     * units, or in the unit forced on it; saving stores it and opens the stored list, which shows
     * it in the distance units.
     */
    @Test
    public void measuresAPathAndStoresIt() throws InterruptedException {
        // Cleared so the measurement store is opened afresh for this test's application.
        MeasurementStore.holder.instance = null;
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        // Clicking menu item 39 must start measuring, since measureController is read right after.
        shadowOf(host).clickMenuItem(39);
        MeasureController measure = host.actionModeController.measureController;
        measure.addPoint(new GeoPoint4(40.0, -105.0));
        measure.addPoint(new GeoPoint4(40.01, -105.0));
        // The points are 0.01 degrees of latitude apart, about 1.11 km or 0.69 mi, shown as 0.7 mi
        // in the default units.
        assertEquals("0.7 mi", measure.lengthValue.getText().toString());
        measure.lengthUnit = new UnitOverride(MeasurementUnit.KM);
        // The shown text changes only after update() runs with the override set; the same 1.11 km
        // now reads in kilometres.
        measure.update();
        assertEquals("1.11 km", measure.lengthValue.getText().toString());

        // save returns the stored id, which is used next to read the record back from the store.
        long id = measure.save("Trail", "");
        SampleSeries stored = ((MeasurementStore) MeasurementStore.holder.get(host)).findMeasurementById(id);
        assertEquals("Trail", stored.name);
        assertEquals(2, stored.points.size());
        // Saving also starts the stored measurements activity, taken here as the next started
        // activity.
        assertEquals(StoredMeasurementsFragmentActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        StoredMeasurementsFragmentActivity list = StoredMeasurementsFragmentActivityTest.open();
        // The list row shows the name and the length on two lines, in the distance units rather
        // than the kilometres forced on the bar.
        assertEquals("Trail\n0.7 mi", StoredMeasurementsFragmentActivityTest.row(list, 0).getText().toString());
    }

    /**
     * The stored measurements open from the measure mode; one shown on the map from there (the
     * map's "measurement" view intent) is measured again with its points.
     */
    @Test
    public void opensStoredMeasurementsAndShowsOneOnTheMap() {
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        MeasurementStore store = (MeasurementStore) MeasurementStore.holder.get(host);
        ArrayList points = new ArrayList(java.util.Arrays.asList(new GeoPoint4(40.0, -105.0), new GeoPoint4(40.01, -105.0)));
        // The row is written straight into the measurements table from buildContentValues,
        // bypassing the measure mode. Its id is what the view intent names below.
        long id = store.database.insert("measurements", "_id",
                store.buildContentValues(new SampleSeries(-1L, "Trail", "", 0L, 0, 40.005, -105.0, 14, points)));
        ActionModeHelper helper = host.actionModeController;
        helper.startMeasure();
        MeasureController measure = helper.measureController;
        measure.pickStoredMeasurement();
        // The stored list is started for a result, so a choice made there comes back to the map.
        android.content.Intent picked = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(StoredMeasurementsFragmentActivity.class.getName(), picked.getComponent().getClassName());

        helper.finishActionModes();
        // With the modes finished and the controller dropped, handleIntent has to build a new
        // controller from the intent, which the next lines read.
        helper.measureController = null;
        host.handleIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW)
                .putExtra("com.miberen.view.what", "measurement").putExtra("measure_info_id", id));
        // The new controller holds both stored points, 0.01 degrees apart, and shows their 0.7 mi
        // length.
        assertEquals(2, helper.measureController.measureModel.points.size());
        assertEquals("0.7 mi", helper.measureController.lengthValue.getText().toString());
    }

    /** Measuring between stored waypoints starts with their positions as the points. */
    @Test
    public void measuresBetweenWaypoints() {
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        WaypointStore store = (WaypointStore) WaypointStore.holder.get(host);
        long a = store.insertWaypoint(new Waypoint("A", 40.0, -105.0, 0L, 0), false);
        long b = store.insertWaypoint(new Waypoint("B", 40.01, -105.0, 0L, 0), false);
        // The controller is built straight from the two waypoint ids rather than through the menu.
        MeasureController measure = new MeasureController(host, -1L, new long[]{a, b});
        // The controller serves as the action mode's callback, and the returned mode is kept in
        // actionMode as the menu path would keep it.
        measure.actionMode = host.startSupportActionMode(measure);
        assertEquals(2, measure.measureModel.points.size());
        assertEquals("0.7 mi", measure.lengthValue.getText().toString());
    }

    /** The type panel's area button measures the area in the default (imperial) units; undo goes back to the path. */
    @Test
    public void areaButtonMeasuresTheAreaAndUndoGoesBackToThePath() {
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        shadowOf(host).clickMenuItem(39);
        MeasureController measure = host.actionModeController.measureController;
        measure.addPoint(new GeoPoint4(40.0, -105.0));
        measure.addPoint(new GeoPoint4(40.01, -105.0));
        // The three points make a right triangle: 1.11 km north, then about 0.85 km west at
        // latitude 40.01.
        measure.addPoint(new GeoPoint4(40.01, -105.01));
        String path = measure.lengthValue.getText().toString();

        host.findViewById(R.id.bt_type_area).performClick();
        assertEquals(true, measure.measureModel.areaMode.value);
        android.view.View bar = measure.actionMode.getCustomView();
        // Half of 1.11 by 0.85 km is about 0.47 km², or 0.18 mi². Adding the 1.40 km closing side
        // to the two legs gives 3.37 km, or 2.1 mi.
        assertEquals("0.18 mi²", ((android.widget.TextView) bar.findViewById(R.id.tv_area)).getText().toString());
        assertEquals("Perimeter: 2.1 mi", ((android.widget.TextView) bar.findViewById(R.id.tv_perimeter)).getText().toString());

        // Item 1 is the one the redo test uses as Undo. Here it leaves area mode for the path type
        // again and removes no point.
        measure.onActionItemClicked(measure.actionMode, new org.robolectric.fakes.RoboMenuItem(1));
        assertEquals(false, measure.measureModel.areaMode.value);
        assertEquals(true, measure.typePathButton.isChecked());
        assertEquals(path, ((android.widget.TextView) bar.findViewById(R.id.tv_length)).getText().toString());
        assertEquals(3, measure.measureModel.points.size());
    }

    /**
     * Tapping the measure bar's figures lists the length units in groups; the unit picked there
     * shows in the bar.
     */
    @Test
    public void figuresTapListsUnitsInGroups() {
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        shadowOf(host).clickMenuItem(39);
        MeasureController measure = host.actionModeController.measureController;
        measure.addPoint(new GeoPoint4(40.0, -105.0));
        measure.addPoint(new GeoPoint4(40.01, -105.0));
        // A click on the bar's custom view opens the unit dialog; idling lets it show before it is
        // fetched.
        measure.actionMode.getCustomView().performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The unit list is the first child of the dialog's custom frame.
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // The list creates its row views only once measured and laid out, and 2000 px of height
        // leaves room for all eleven rows.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((android.widget.TextView) list.getChildAt(i)).getText().toString());
        }
        // Group headers and unit rows come out in one run, so every group is shown expanded.
        assertEquals(java.util.Arrays.asList("Common", "Default", "Metric", "Metres (m)", "Kilometres (km)", "Imperial",
                "Miles (mi)", "Feet (ft)", "Yards (yd)", "Nautical", "Nautical miles (nm)"), rows);
        // Position 4 counts from 0 over headers and rows: Common, Default, Metric, Metres,
        // Kilometres. Picking it turns 0.7 mi into 1.11 km.
        list.performItemClick(list.getChildAt(4), 4, 0L);
        assertEquals("1.11 km", measure.lengthValue.getText().toString());
    }

    /** At 320dp the bar's figures (area and a four-digit perimeter in miles) read in full beside Undo and Redo. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void figuresReadInFullAt320dp() {
        // The narrow 320 dp screen and native graphics give real text measurement for the width
        // checks below.
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        shadowOf(host).clickMenuItem(39);
        MeasureController measure = host.actionModeController.measureController;
        measure.addPoint(new GeoPoint4(40.0, -105.0));
        measure.addPoint(new GeoPoint4(45.2, -105.0));
        measure.addPoint(new GeoPoint4(45.2, -98.0));
        // The corners span 5.2 degrees of latitude and 7 of longitude: about 578 km each way north
        // to south and 549 to 597 km east to west. The perimeter is about 2300 km, roughly 1430
        // mi, four digits.
        measure.addPoint(new GeoPoint4(40.0, -98.0));
        host.findViewById(R.id.bt_type_area).performClick();
        // Idling a second lets the layout pass for the new figures run before their text layouts
        // are read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        for (android.widget.TextView figure : new android.widget.TextView[]{measure.areaValue, measure.perimeterValue}) {
            String text = figure.getText().toString();
            // The first line must end at the end of the text, so nothing wraps or is cut off.
            assertEquals(text, text.length(), figure.getLayout().getLineEnd(0));
            // The drawn width of the text must fit within the view's width; the message gives
            // both.
            org.junit.Assert.assertTrue(text + " in " + figure.getWidth() + " px", figure.getPaint().measureText(text) <= figure.getWidth());
        }
    }

    /** The bar's icon for this menu item. */
    static android.view.View barIcon(android.view.View view, int itemId) {
        // Depth-first search for the action bar button whose menu item has this id, returning the
        // first match or null.
        if (view instanceof androidx.appcompat.view.menu.ActionMenuItemView
                && ((androidx.appcompat.view.menu.ActionMenuItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        // A view that is not a ViewGroup fails the instanceof check, so the loop only walks group
        // children.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = barIcon(((android.view.ViewGroup) view).getChildAt(i), itemId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Undo takes the last point back and Redo brings it again, each from its icon in the bar. */
    @Test
    public void undoThenRedoFromTheirIcons() {
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        shadowOf(host).clickMenuItem(39);
        MeasureController measure = host.actionModeController.measureController;
        measure.addPoint(new GeoPoint4(40.0, -105.0));
        measure.addPoint(new GeoPoint4(40.01, -105.0));
        measure.addPoint(new GeoPoint4(40.02, -105.0));
        // The custom view's parent is the bar view that also holds the menu buttons searched
        // below.
        android.view.View bar = (android.view.View) measure.actionMode.getCustomView().getParent();
        // Item 1 removes the last point: three points 0.01 degrees apart, 2.22 km or 1.4 mi,
        // become two, 0.7 mi.
        barIcon(bar, 1).performClick();
        assertEquals(2, measure.measureModel.points.size());
        assertEquals("0.7 mi", measure.lengthValue.getText().toString());
        // Item 2 brings the point back, and 2.22 km is about 1.38 mi, shown as 1.4 mi.
        barIcon(bar, 2).performClick();
        assertEquals(3, measure.measureModel.points.size());
        assertEquals("1.4 mi", measure.lengthValue.getText().toString());
    }

    /** The measure bar's Preferences opens the Units and formats preferences. */
    @Test
    public void preferencesOpensUnitsAndFormats() {
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        shadowOf(host).clickMenuItem(39);
        // Item 4 of the measure bar's menu must start the units and formats preferences activity.
        host.actionModeController.measureController.actionMode.getMenu().performIdentifierAction(4, 0);
        assertEquals(com.miberen.mapapp.prefs.V11UnitsAndFormatsPreferenceActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The line editor adds points to the line and takes them back with undo. */
    @Test
    public void lineEditorAddsAndUndoesPoints() {
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        // A separate ActionModeHelper drives the line editor for this LineItem; the points end up
        // in the item's own list.
        ActionModeHelper helper = new ActionModeHelper(host);
        LineItem line = new LineItem("Ridge", new ArrayList());
        helper.startLineEditing(line);
        LineEditor editor = helper.lineEditor;
        editor.addPoint(new GeoPoint(40.0, -105.0), false);
        editor.addPoint(new GeoPoint(40.01, -105.0), false);
        assertEquals(2, line.points.size());
        // The editor's bar subtitle shows the line's length, 0.7 mi for 0.01 degrees of latitude.
        assertEquals("0.7 mi", editor.actionMode.getSubtitle().toString());
        editor.undo();
        assertEquals(1, line.points.size());
        // Undo removes only the last point, and line editing goes on.
        assertEquals(true, helper.isLineEditing());
    }

    /**
     * Append waypoint (shown once waypoints are stored) picks one nearest the map centre and
     * appends it as a point; Undo takes it back. Unpaid, there is no Save as shape.
     */
    @Test
    public void appendsAPickedWaypointThatUndoTakesBack() throws InterruptedException {
        // Cleared before the activity is built, so the waypoint stored below goes into a store
        // made for this test.
        WaypointStore.holder.instance = null;
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        // The waypoint goes 0.01 degrees north of the map centre, so appending it after the centre
        // point gives 0.7 mi.
        GeoPoint4 centre = ((ScreenTileMapView2) host.findViewById(R.id.mapview)).getMapCenter(new GeoPoint4());
        ((WaypointStore) WaypointStore.holder.get(host)).insertWaypoint(new Waypoint("Spring", centre.latitude + 0.01, centre.longitude, 0L, 0), false);
        shadowOf(host).clickMenuItem(39);
        MeasureController measure = host.actionModeController.measureController;
        measure.addPoint(centre);
        android.view.Menu menu = measure.actionMode.getMenu();
        // Item 12 is shown because a waypoint is stored. Item 10, which saves as a shape in the
        // buyer test, is absent without a purchase.
        assertEquals(true, menu.findItem(12).isVisible());
        org.junit.Assert.assertNull(menu.findItem(10));

        menu.performIdentifierAction(12, 0);
        androidx.recyclerview.widget.RecyclerView list = null;
        // Polls up to 500 times 10 ms for the picker dialog's list. Each pass idles the looper and
        // lays the RecyclerView out, since it makes no rows until laid out.
        for (int n = 0; n < 500 && (list == null || list.getChildCount() == 0); n++) {
            Thread.sleep(10);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            list = ((WaypointSelectFragment) host.getSupportFragmentManager().findFragmentByTag("dialog")).requireView().findViewById(R.id.recyclerview);
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        // The first row is the nearest waypoint, here the only one.
        list.getChildAt(0).performClick();
        assertEquals(2, measure.measureModel.points.size());
        assertEquals("0.7 mi", measure.lengthValue.getText().toString());
        // Item 1 undoes the append and leaves the centre point alone.
        menu.performIdentifierAction(1, 0);
        assertEquals(1, measure.measureModel.points.size());
    }

    /** Bought, Save as shape stores the path with its length and opens the shape list. */
    @Test
    public void buyerSavesThePathAsAShape() throws Exception {
        // The shape store is cleared and purchases are forgotten before becoming a buyer, so only
        // this test's purchase counts.
        ShapeDatabase.instance.instance = null;
        com.miberen.mapapp.MapTestSupport.forgetPurchases();
        com.miberen.mapapp.MapTestSupport.becomeBuyer(org.robolectric.RuntimeEnvironment.getApplication());
        try {
            NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
            shadowOf(host).clickMenuItem(39);
            MeasureController measure = host.actionModeController.measureController;
            measure.addPoint(new GeoPoint4(40.0, -105.0));
            measure.addPoint(new GeoPoint4(40.01, -105.0));
            // Item 10 saves the two-point path as a shape. The record read back below stores the
            // length text as the Length tag of its first path.
            measure.actionMode.getMenu().performIdentifierAction(10, 0);

            ShapeDatabase shapes = (ShapeDatabase) ShapeDatabase.instance.get(host);
            ShapeEntry shape = (ShapeEntry) ShapeDatabase.queryShapes(shapes, null, null, 12).get(0);
            assertEquals("Measure", shape.name);
            assertEquals("Path", shape.label);
            assertEquals("0.7 mi", ((ShapeOverlay.Feature) shapes.loadGeoJson(host, shape.id).paths.get(0)).tags.get("Length"));
            assertEquals(com.miberen.mapapp.shapes.JPCShapeListActivity.class.getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // After saving, the measure mode has ended and its action mode reference is cleared.
            org.junit.Assert.assertNull(measure.actionMode);
        } finally {
            // Purchases are forgotten again even on failure, so later tests run unpaid.
            com.miberen.mapapp.MapTestSupport.forgetPurchases();
        }
    }

    /**
     * Each segment long enough on screen is labelled "distance | bearing" (a short one is not);
     * an area labels its closing segment too.
     */
    @Test
    public void segmentsAreLabelledWithDistanceAndBearing() {
        NorthAmericaFMActivity host = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        shadowOf(host).clickMenuItem(39);
        MeasureController measure = host.actionModeController.measureController;
        ScreenTileMapView2 map = measure.getMapView();
        // The zoom and a centre between the points fix how long each segment is on screen, which
        // decides which segments get labels.
        map.setZoomLevel(14);
        map.setCenter(40.005, -104.995);
        measure.addPoint(new GeoPoint4(40.0, -105.0));
        measure.addPoint(new GeoPoint4(40.01, -105.0));
        measure.addPoint(new GeoPoint4(40.01, -104.99));
        // The fourth point is only 0.00001 degrees east of the third, under a metre, too short on
        // screen for a label.
        measure.addPoint(new GeoPoint4(40.01, -104.98999));
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(512, 512, android.graphics.Bitmap.Config.ARGB_8888));
        measure.measureOverlay.draw(canvas, map, DrawContext.MapView, null);
        ArrayList<String> texts = new ArrayList<>();
        for (Object label : measure.measureOverlay.labels) {
            texts.add(((SegmentLabel) label).label.text);
        }
        // North by 0.01 degrees is 1.11 km at bearing 0. East by 0.01 degrees at 40.01 is about
        // 0.85 km, or 0.53 mi, at bearing 90.
        assertEquals(java.util.Arrays.asList("0.7 mi | 0°", "0.5 mi | 90°"), texts);

        host.findViewById(R.id.bt_type_area).performClick();
        measure.measureOverlay.draw(canvas, map, DrawContext.MapView, null);
        // Area mode adds the closing segment from the last point back to the first, which becomes
        // the third label.
        assertEquals(3, measure.measureOverlay.labels.size());
        // That closing segment runs about 1.11 km south and 0.85 km west, about 1.40 km or 0.87 mi
        // in all. Its bearing is 180 plus 37.5 degrees, which rounds to 218.
        assertEquals("0.9 mi | 218°", ((SegmentLabel) measure.measureOverlay.labels.get(2)).label.text);
    }
}
