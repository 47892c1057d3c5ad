/*
 * Robolectric tests of drawing a new route on the map and saving it. Each test sets preferences
 * and decides what the routing component ROUTER binds to: the StandInBRouterService binder, a stub
 * that returns an error text, or nothing. It then opens the map screen and presses menu item 11 to
 * start the route editor, taps points across the map view, and checks the editor's fields, the
 * action-mode bar, the dialogs or the RouteDatabase. buyer and forgetPurchases reset purchases and
 * singletons around every test. Route calculations finish asynchronously, so await polls while
 * idling the main looper.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.routing.StandInBRouterService;
import unnamed.AppEnvironment;
import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.GeoPoint;
import unnamed.GeoPoint4;
import unnamed.RouteDatabase;
import unnamed.RouteEditActionModeCallback;
import unnamed.RouteItem;

/** A buyer's new route on the map (menu item 11): two taps calculate it with the routing service; save stores it. */
@RunWith(RobolectricTestRunner.class)
public class CalcRouteOnMapTest {
    /**
     * The routing component the editor binds for calculations; tests register a binder for it or
     * make it unbindable.
     */
    static final ComponentName ROUTER = new ComponentName("btools.routingapp", "btools.routingapp.BRouterService");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void buyer() throws Exception {
        // Runs the @After reset first as well, so purchase state left by an earlier class is
        // cleared before becoming a buyer.
        forgetPurchases(); // an earlier test class may leave its billing manager behind
        // Drops the route database singleton, so each test's save count starts from this test's
        // routes.
        RouteDatabase.holder.instance = null;
        MapTestSupport.becomeBuyer(app);
    }

    @After
    public void forgetPurchases() throws Exception {
        com.android.billingclient.api.StandInBillingClient.clearPurchases();
        unnamed.ProductStore.INSTANCE = null;
        unnamed.ModifierUtils.licensed = false;
        AppEnvironment.fullVersionUnlocked = false;
        // The holder's instance field is private, so reflection clears it.
        java.lang.reflect.Field f = unnamed.BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(unnamed.BillingFactory.holder, null);
    }

    private RouteEditActionModeCallback newRouteWithTwoTaps() {
        // Two points, at a quarter and at three quarters of the map width.
        return newRouteWithTaps(1 / 4f, 3 / 4f);
    }

    private RouteEditActionModeCallback newRouteWithTaps(float... xs) {
        MapTestSupport.bindTrackingService(app);
        // Tiles point at port 1 of the loopback address, where these tests run no server; the
        // tests need the map view, not its tiles.
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        Intent start = new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(45.5, -110.0));
        // visible() gives the map view a size, which tap needs to place its touches.
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // Menu item 11 starts the new-route editor; the assert fails if the item is not handled.
        assertTrue(shadowOf(map).clickMenuItem(11));
        ShadowLooper.idleMainLooper();
        // Kept in the field so tap and later taps in a test use this map view.
        view = map.findViewById(R.id.mapview);
        for (float fx : xs) {
            tap(fx);
        }
        // The callback the controller holds for the editor just started.
        return map.actionModeController.routeEditCallback;
    }

    private ScreenTileMapView2 view;

    /** A tap on the map at fx of its width, halfway down. */
    private void tap(float fx) {
        // fx is a fraction of the width, so 1 / 4f taps a quarter of the way across, halfway down.
        float x = view.getWidth() * fx;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot 50 ms apart read as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        // Advances the main looper by a second, so callbacks the view posts with a delay after the
        // tap also run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Save (action item 1), confirm, and wait for the stored route. */
    private static RouteItem save(RouteEditActionModeCallback editor, RouteDatabase db) throws InterruptedException {
        // Item 1 is Save; it opens the name dialog, confirmed with its default name by the
        // positive button.
        editor.onActionItemClicked(editor.actionMode, new RoboMenuItem(1));
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Blocks until the database holds one route, which is the route just saved because the
        // database was reset.
        await(() -> db.countRoutes() == 1);
        return (RouteItem) db.queryRoutes(null, null, null, null).get(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of 10 ms, about 15 s. The looper idles before each check, so posted
        // results are seen.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // On failure the message shows the latest toast, where routing errors appear.
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    @Test
    public void twoTapsCalculateTheRouteAndSaveStoresItWithItsTurns() throws InterruptedException {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(ROUTER), ROUTER, new StandInBRouterService().onBind(null));
        RouteEditActionModeCallback editor = newRouteWithTwoTaps();
        // routeAlternatives is set once the calculation returns.
        await(() -> editor.routeAlternatives != null);
        // the bottom container: the calculate-route switch on, the engine's five profiles
        assertTrue(editor.bottomContainer.isShown() && editor.cbCalcRoute.isChecked());
        // The route-type spinner lists five profiles.
        assertEquals(5, editor.spinnerRouteType.getAdapter().getCount());

        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        RouteItem stored = save(editor, db);
        // The saved route records the offline routing engine as its provider.
        assertEquals("brouter_offline", stored.provider);
        GeoPoint4 a = (GeoPoint4) db.getRoutePoints(stored.id).get(0), b = (GeoPoint4) db.getRoutePoints(stored.id).get(1);
        float[] leg = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, leg);
        assertEquals(2, db.getRoutePoints(stored.id).size());
        // The stored distance must match the straight-line leg between the two stored points,
        // within 1 m.
        assertEquals(leg[0], stored.distance, 1);
        // Two instructions for the two-point route returned by the engine.
        assertEquals(2, db.getInstructions(stored.id).size());
    }

    @Test
    public void withoutTheRoutingServiceItsMessageIsShownInTheBar() throws InterruptedException {
        // Binding ROUTER now fails, so the calculation reports that the service is not connected.
        shadowOf(app).declareComponentUnbindable(ROUTER);
        RouteEditActionModeCallback editor = newRouteWithTwoTaps();
        // The message arrives as a toast first; the bar below must show the same text.
        await(() -> "BRouter service not connected".equals(ShadowToast.getTextOfLatestToast()));
        TextView bar = editor.actionMode.getCustomView().findViewById(R.id.tv_route_dist);
        assertEquals("BRouter service not connected", bar.getText().toString());
    }

    @Test
    public void theEnginesErrorTextIsShownInTheBar() throws InterruptedException {
        String error = "datafile E-110_N45.rd5 not found";
        // A stub binder whose getTrack returns an error text instead of a track.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(ROUTER), ROUTER, new unnamed.IBRouterService.Stub() {
            @Override
            public String getTrack(android.os.Bundle params) {
                return error;
            }
        });
        RouteEditActionModeCallback editor = newRouteWithTwoTaps();
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        TextView bar = editor.actionMode.getCustomView().findViewById(R.id.tv_route_dist);
        assertEquals(error, bar.getText().toString());
    }

    @Test
    public void theOnlineProviderChosenHasNoEngineHereSoThePlainRouteIsStored() throws InterruptedException {
        // With this provider no engine runs, so the points are stored as tapped and without
        // instructions.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("routeprovider_id", "miberen_route_mediator").commit();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(ROUTER), ROUTER, new StandInBRouterService().onBind(null));
        RouteEditActionModeCallback editor = newRouteWithTwoTaps();
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        RouteItem stored = save(editor, db);
        assertEquals(2, db.getRoutePoints(stored.id).size());
        assertEquals(null, db.getInstructions(stored.id));
    }

    @Test
    public void undoRecalculatesSoTheStoredRouteHasTheRemainingTurns() throws InterruptedException {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(ROUTER), ROUTER, new StandInBRouterService().onBind(null));
        // Taps at a quarter and half of the width; the third point is added only after this route
        // exists.
        RouteEditActionModeCallback editor = newRouteWithTaps(1 / 4f, 1 / 2f);
        // each tap starts a calculation; the third point waits for the second's route, so the two can't finish out of order
        await(() -> editor.routeAlternatives != null && ((unnamed.RouteOption) editor.routeAlternatives.items.get(0)).points.size() == 2);
        // The third point, at three quarters of the width, starts a second calculation over three
        // points.
        tap(3 / 4f);
        await(() -> ((unnamed.RouteOption) editor.routeAlternatives.items.get(0)).points.size() == 3);
        // Item 5 is Undo; it drops the third point and recalculates with the remaining two.
        editor.onActionItemClicked(editor.actionMode, new RoboMenuItem(5));
        await(() -> ((unnamed.RouteOption) editor.routeAlternatives.items.get(0)).points.size() == 2);
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        RouteItem stored = save(editor, db);
        // The stored route has the two turns of the two-point route, not those of the undone
        // three-point one.
        assertEquals(2, db.getInstructions(stored.id).size());
    }

    /** The bar's Append waypoint adds the picked waypoint as point 3 under its name; Reverse, Undo, Redo and Clear work on the points. */
    @Test
    public void theBarAppendsAWaypointReversesUndoesRedoesAndClears() throws InterruptedException {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("routeprovider_id", "miberen_route_mediator").commit();
        // A fresh waypoint store holds just "Summit", so the picker's first row is that waypoint.
        unnamed.WaypointStore.holder.instance = null;
        ((unnamed.WaypointStore) unnamed.WaypointStore.holder.getInstance(app)).insertWaypoint(new unnamed.Waypoint("Summit", 45.6, -110.1, 1000L, -1), false);
        RouteEditActionModeCallback editor = newRouteWithTwoTaps();
        assertEquals("Append waypoint", editor.actionMode.getMenu().findItem(7).getTitle().toString());
        editor.onActionItemClicked(editor.actionMode, editor.actionMode.getMenu().findItem(7));
        androidx.recyclerview.widget.RecyclerView list = null;
        // The picker dialog's list is measured and laid out by hand on each round, up to 2000
        // times, until it has child rows to click.
        for (int n = 0; n < 2000 && (list == null || list.getChildCount() == 0); n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            list = editor.activity.getSupportFragmentManager().findFragmentByTag("dialog").requireView().findViewById(R.id.recyclerview);
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        // Picks Summit, which is appended as the third point.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        java.util.ArrayList points = editor.editRouteOverlay.points;
        assertEquals(3, points.size());
        assertEquals("3: Summit", editor.editRouteOverlay.pointLabel(2));

        // Item 3 is Reverse: Summit, latitude 45.6, moves to the front.
        editor.onActionItemClicked(editor.actionMode, new RoboMenuItem(3));
        assertEquals(45.6, ((GeoPoint) points.get(0)).lat, 1e-9);
        // Undo reverts the reverse, so Summit is last again.
        editor.onActionItemClicked(editor.actionMode, new RoboMenuItem(5));
        assertEquals(45.6, ((GeoPoint) points.get(2)).lat, 1e-9);
        assertTrue(editor.actionMode.getMenu().findItem(6).isEnabled());
        // Redo applies the reverse again, after the check that Redo was enabled by the undo.
        editor.onActionItemClicked(editor.actionMode, new RoboMenuItem(6));
        assertEquals(45.6, ((GeoPoint) points.get(0)).lat, 1e-9);
        // Item 4 is Clear; the following Undo brings all three points back.
        editor.onActionItemClicked(editor.actionMode, new RoboMenuItem(4));
        assertEquals(0, points.size());
        editor.onActionItemClicked(editor.actionMode, new RoboMenuItem(5));
        assertEquals(3, points.size());
    }

    @Test
    public void theEditingBarShowsTheLengthInTheUnitsChosen() {
        // Units choice "2" gives miles in the assertion below; no engine runs, so the length comes
        // from the tapped points.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cb_units_list", "2")
                .putString("routeprovider_id", "miberen_route_mediator").commit();
        RouteEditActionModeCallback editor = newRouteWithTwoTaps();
        GeoPoint a = (GeoPoint) editor.editRouteOverlay.points.get(0), b = (GeoPoint) editor.editRouteOverlay.points.get(1);
        float[] leg = new float[1];
        Location.distanceBetween(a.lat, a.lon, b.lat, b.lon, leg);
        TextView bar = editor.actionMode.getCustomView().findViewById(R.id.tv_route_dist);
        // 1609.344 m per mile. Locale.US keeps the decimal point a dot, e.g. 3218.7 m gives
        // "Length: 2.0 mi".
        assertEquals(String.format(Locale.US, "Length: %.1f mi", leg[0] / 1609.344), bar.getText().toString());
    }
    /**
     * The provider with no engine here, as in the plain-route test above.
     */
    private static final String NO_ENGINE = "miberen_route_mediator";

    /** The name dialog's title and field, after Save. */
    private static androidx.appcompat.app.AlertDialog saveDialog(RouteEditActionModeCallback editor) {
        // Uses the real menu item, unlike save, which passes a RoboMenuItem.
        editor.onActionItemClicked(editor.actionMode, editor.actionMode.getMenu().findItem(1));
        ShadowLooper.idleMainLooper();
        // The name dialog is the EditNameDialogFragment under tag "dialog"; the latest shadow
        // dialog is its AlertDialog.
        assertTrue(editor.activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof unnamed.EditNameDialogFragment);
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(androidx.appcompat.app.AlertDialog dialog) {
        // The title view of an appcompat AlertDialog.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** While editing, the map's toolbar and info button are hidden, the newest point's number is bold in a white 2 dp border, the other's in a white_transparent 1 dp one, Redo is an icon always shown; leaving shows them again. */
    @Test
    public void editingHidesTheMapsBarsNumbersTheSelectedPointInBoldWithABorderAndShowsRedo() {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("routeprovider_id", NO_ENGINE).commit();
        RouteEditActionModeCallback editor = newRouteWithTwoTaps();
        // Editing hides the toolbar and the info button; leaving restores them at the end of the
        // test.
        assertEquals(android.view.View.GONE, editor.activity.getToolbar().getVisibility());
        assertEquals(android.view.View.GONE, editor.activity.btInfo.getVisibility());

        java.util.List<android.graphics.Paint> bubbles = new java.util.ArrayList<>();
        // Records every paint passed to drawRoundRect. The override skips the shadow's own
        // recording, while drawn text is still recorded.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(float l, float t, float r, float b, float rx, float ry, android.graphics.Paint paint) {
                bubbles.add(paint);
            }
        };
        // Draws the editor overlay by itself onto the recording canvas.
        editor.editRouteOverlay.draw(canvas, view, null, null);
        org.robolectric.shadows.ShadowCanvas drawn = shadowOf(canvas);
        // Two labels, "1" and "2". The newest point's label is the second text event and uses the
        // bold typeface.
        assertEquals(2, drawn.getTextHistoryCount());
        assertEquals("2", drawn.getDrawnTextEvent(1).text);
        assertEquals(android.graphics.Typeface.DEFAULT_BOLD, drawn.getDrawnTextEvent(1).paint.getTypeface());
        // two bubbles, each with a border: the first label's white_transparent, 1 dp; the selected label's white, 2 dp
        assertEquals(4, bubbles.size());
        android.graphics.Paint border = bubbles.get(1);
        assertEquals(android.graphics.Paint.Style.STROKE, border.getStyle());
        assertEquals(app.getColor(R.color.white_transparent), border.getColor());
        // One dp in pixels equals the display density, so a 1 dp stroke width equals the density.
        assertEquals(app.getResources().getDisplayMetrics().density, border.getStrokeWidth(), 0.01);
        border = bubbles.get(3);
        assertEquals(android.graphics.Paint.Style.STROKE, border.getStyle());
        assertEquals(android.graphics.Color.WHITE, border.getColor());
        assertEquals(2 * app.getResources().getDisplayMetrics().density, border.getStrokeWidth(), 0.01);

        androidx.appcompat.view.menu.MenuItemImpl redo = (androidx.appcompat.view.menu.MenuItemImpl) editor.actionMode.getMenu().findItem(6);
        // requiresActionButton means Redo is always shown as an action icon, not in the overflow.
        assertTrue(redo.getIcon() != null && redo.requiresActionButton());

        // Finishing the action mode ends the editor.
        editor.actionMode.finish();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, editor.activity.getToolbar().getVisibility());
        assertEquals(android.view.View.VISIBLE, editor.activity.btInfo.getVisibility());
    }

    /** The editor keeps the current (portrait) orientation while it runs, so turning the device keeps the map and its unsaved points, and frees it when it ends. */
    @Test
    public void editingKeepsTheCurrentOrientationAndLeavingFreesIt() {
        // the tutorial, which holds the orientation too, was seen
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("routeprovider_id", NO_ENGINE).putInt("pres.tut.version", 2).commit();
        RouteEditActionModeCallback editor = newRouteWithTwoTaps();
        // The editor locks the orientation it found, which is portrait here.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, editor.activity.getRequestedOrientation());
        editor.actionMode.finish();
        ShadowLooper.idleMainLooper();
        // Leaving the editor releases the lock.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, editor.activity.getRequestedOrientation());
    }

    /** Save asks the name in EditNameDialogFragment: an empty name stores nothing; a name stores the route, ends the editor and opens the route list. */
    @Test
    public void saveRefusesAnEmptyNameThenStoresTheRouteAndOpensTheRouteList() throws InterruptedException {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("routeprovider_id", NO_ENGINE).commit();
        RouteEditActionModeCallback editor = newRouteWithTwoTaps();
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        androidx.appcompat.app.AlertDialog dialog = saveDialog(editor);
        assertEquals("New route", title(dialog));
        ((TextView) dialog.findViewById(R.id.name)).setText(" ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, db.countRoutes());

        dialog = saveDialog(editor);
        ((TextView) dialog.findViewById(R.id.name)).setText("Ridge loop");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the route to be stored and the editor to end.
        await(() -> db.countRoutes() == 1 && !editor.active);
        assertEquals("Ridge loop", ((RouteItem) db.queryRoutes(null, null, null, null).get(0)).name);
        Intent list = shadowOf(editor.activity).getNextStartedActivity();
        assertEquals(com.miberen.mapapp.lists.RouteListActivity.class.getName(), list.getComponent().getClassName());
        // The route list started after the save carries the show_ads extra.
        assertTrue(list.hasExtra("show_ads"));
    }

    /** Route list > Edit on map, a point added and calculated: the calculation gives a new route, so Save asks "New route" and stores it beside the edited one. */
    @Test
    public void savingACalculatedEditOfAStoredRouteStoresANewRouteBesideIt() throws InterruptedException {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(ROUTER), ROUTER, new StandInBRouterService().onBind(null));
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        java.util.ArrayList points = new java.util.ArrayList(java.util.Arrays.asList(new GeoPoint4(45.49, -110.0), new GeoPoint4(45.51, -110.0)));
        RouteItem canyon = new RouteItem("Canyon", -1L);
        canyon.desc = "Along the creek";
        // A stored two-point route with a description; the test later checks that it keeps both
        // unchanged.
        long id = db.saveRoute(new unnamed.RouteOption(canyon, unnamed.BoundsCodec.boundsOf(points), points, null, null));
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // ACTION_VIEW with the edit-route extra and the route id opens the map with the editor on
        // that route.
        Intent edit = new Intent(app, NorthAmericaFMActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra("com.miberen.view.what", "com.miberen.edit.route").putExtra("routeIds", new long[]{id});
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, edit).setup().visible().get();
        ShadowLooper.idleMainLooper();
        view = map.findViewById(R.id.mapview);
        RouteEditActionModeCallback editor = map.actionModeController.routeEditCallback;
        // Save starts disabled while the loaded route is unchanged.
        assertTrue(!editor.actionMode.getMenu().findItem(1).isEnabled());
        // The tap adds a third point and starts a calculation through the StandInBRouterService
        // binder.
        tap(3 / 4f);
        // isDefault marks the result of the finished calculation.
        await(() -> editor.routeAlternatives != null && editor.routeAlternatives.isDefault);
        androidx.appcompat.app.AlertDialog dialog = saveDialog(editor);
        // A calculated result counts as a new route, so the dialog offers "New route" instead of
        // updating the stored one.
        assertEquals("New route", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two routes: the original still has its two points and its description, and the added one
        // has three points.
        await(() -> db.countRoutes() == 2);
        assertEquals(2, db.getRoutePoints(id).size());
        assertEquals("Along the creek", db.getRouteById(id).desc);
        RouteItem added = null;
        for (Object o : db.queryRoutes(null, null, null, null)) {
            // Any route whose id differs from the original is the one the save added.
            if (((RouteItem) o).id != id) added = (RouteItem) o;
        }
        assertEquals("Canyon", added.name);
        assertEquals(3, db.getRoutePoints(added.id).size());
    }
}
