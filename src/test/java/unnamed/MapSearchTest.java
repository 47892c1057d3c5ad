/*
 * Runs the main map activity under Robolectric with a local POI server whose address is stored as
 * the service host, so the app's searches go to it. Each search test opens the map at a start
 * location and submits a query through the search action mode's SearchView. It then waits for
 * overlay 28, cast to SearchResultsOverlay, to fill. await idles the main looper between sleeps so
 * results handed back from background work reach the screen. The checks cover the hits, the
 * request sent, the map centre, the stored term, a tapped hit's sheet, hits kept across
 * recreation, results from a view intent, and a reverse-geocoded waypoint description.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.geocoding.StandInGeocodingServer;
import stubs.search.StandInPoiServer;

/** Place search and reverse lookup from the main map screen. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest {
    private Application app;
    private StandInPoiServer poi;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server take any free port; host() reports the address actually used.
        poi = StandInPoiServer.start(0);
        // SearchManager keeps a static instance, and clearing it makes this test open a fresh one
        // with its own database.
        SearchManager.instance = null;
        com.miberen.mapapp.MapTestSupport.bindTrackingService(app);
        com.miberen.mapapp.MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // commit() writes the preference at once, before any activity is built, so the first
        // search already goes to this server.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpFetcher.PREF_SERVICE_HOST, poi.host()).commit();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test frees its port and thread.
        poi.stop();
    }

    private NorthAmericaFMActivity openMap(Intent intent) {
        intent.setClass(app, NorthAmericaFMActivity.class);
        // setup() runs the lifecycle through to resume. Idling the main looper then runs whatever
        // the activity posted while starting.
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 20 ms, about three seconds. Each round idles the main looper so
        // callbacks posted from background work run before the condition is checked again.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(SearchResultsOverlay overlay) {
        List<String> names = new ArrayList<>();
        // A null overlay, before any search has created one, reads as no names.
        if (overlay != null) {
            for (Object o : overlay.items) {
                names.add(((SearchResult2) o).item.name);
            }
        }
        return names;
    }

    @Test
    public void queryInTheMapsSearchShowsTheMatchingPlacesOnTheMap() throws Exception {
        NorthAmericaFMActivity map = openMap(new Intent().putExtra("map_start_location", new GeoPoint4(44.46, -110.83)));
        // the map as drawn on the screen: the search goes to the part shown
        map.getMapView().layout(0, 0, 480, 800);
        map.getMapView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        // Selecting menu item 300 has to leave searchActionMode set, since the next line reads its
        // custom view.
        map.onOptionsItemSelected(new RoboMenuItem(300));
        SearchView field = map.actionModeController.searchActionMode.getCustomView().findViewById(R.id.searchview);
        // Passing true submits the query instead of only filling the field.
        field.setQuery("campground", true);

        await(() -> !names((SearchResultsOverlay) map.getOverlayManager().getOverlay(28)).isEmpty());
        assertEquals(List.of("Madison Campground"), names((SearchResultsOverlay) map.getOverlayManager().getOverlay(28)));
        // The first request the server saw must carry the query as its t parameter; on failure,
        // the request itself is the message.
        assertTrue(poi.requests().get(0), poi.requests().get(0).contains("t=campground"));
        // the map moves onto the hit
        GeoPoint4 centre = new GeoPoint4(0, 0);
        map.getMapView().getMapCenter(centre);
        assertEquals(44.6453, centre.latitude, 0.001);
        assertEquals(-110.8611, centre.longitude, 0.001);
        // The submitted term must be in the searches table of SearchManager's database.
        // try-with-resources closes the cursor.
        try (android.database.Cursor c = SearchManager.instance(app).searchDatabase.rawQuery("SELECT term FROM searches", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("campground", c.getString(0));
        }
    }

    @Test
    public void aTappedHitShowsItsSheet() throws Exception {
        // visible() attaches the activity to a window, so the map view has a real width and height
        // from which the tap position is taken.
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, new Intent(app, NorthAmericaFMActivity.class)
                .putExtra("map_start_location", new GeoPoint4(44.46, -110.83))).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTileMapView2 view = map.getMapView();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        map.onOptionsItemSelected(new RoboMenuItem(300));
        SearchView field = map.actionModeController.searchActionMode.getCustomView().findViewById(R.id.searchview);
        field.setQuery("campground", true);
        await(() -> !names((SearchResultsOverlay) map.getOverlayManager().getOverlay(28)).isEmpty());
        // the map stands on the single hit: once its marker is drawn, a tap in its middle hits it
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // The marker may appear only after a later draw, so each poll draws the view again before
        // asking findHit at the centre.
        await(() -> {
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
            return ((SearchResultsOverlay) map.getOverlayManager().getOverlay(28)).findHit(x, y) != null;
        });
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 50 ms apart, make a tap. Idling for a second lets
        // handlers posted with a delay run before the sheet is looked up.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        androidx.fragment.app.Fragment sheet = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
        // The sheet's string form is the failure message, so a wrong fragment or null is shown in
        // the report.
        assertTrue(String.valueOf(sheet), sheet instanceof SearchResultBottomSheet);
        assertEquals("Madison Campground", ((android.widget.TextView) sheet.requireView().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theHitsAndTheSelectedHitOutliveTurningTheScreen() throws Exception {
        org.robolectric.android.controller.ActivityController<NorthAmericaFMActivity> controller = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(44.46, -110.83))).setup().visible();
        NorthAmericaFMActivity map = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTileMapView2 view = map.getMapView();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        map.onOptionsItemSelected(new RoboMenuItem(300));
        SearchView field = map.actionModeController.searchActionMode.getCustomView().findViewById(R.id.searchview);
        field.setQuery("campground", true);
        await(() -> !names((SearchResultsOverlay) map.getOverlayManager().getOverlay(28)).isEmpty());
        SearchResultsOverlay hits = (SearchResultsOverlay) map.getOverlayManager().getOverlay(28);
        // a place that is not among the hits selects none
        hits.select(new SearchItem("OSM", "Elsewhere", 1, 1, null));
        // A place outside the hits leaves the selection null instead of pointing at a record the
        // overlay does not hold.
        assertEquals(null, hits.selectedItem);
        hits.select(((SearchResult2) hits.items.get(0)).item);

        // recreate() destroys the activity and builds a new one, as on a configuration change. The
        // hits and the chosen one must come back in the new activity's overlay.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SearchResultsOverlay kept = (SearchResultsOverlay) controller.get().getOverlayManager().getOverlay(28);
        assertEquals(List.of("Madison Campground"), names(kept));
        assertEquals("Madison Campground", kept.selectedItem.item.name);
    }

    @Test
    public void chosenPlaceIsShownWithTheMapCentredOnIt() throws Exception {
        ArrayList<SearchItem> chosen = new ArrayList<>();
        chosen.add(new SearchItem("OSM", "Madison Campground", 44.6453, -110.8611, null));
        // A VIEW intent whose what extra names search results and which carries the chosen places
        // as a parcelable list. The map shows these places and centres on the only one.
        NorthAmericaFMActivity map = openMap(new Intent("android.intent.action.VIEW")
                .putExtra("com.miberen.view.what", "com.miberen.view.searchresults").putParcelableArrayListExtra("searchResults", chosen));

        await(() -> !names((SearchResultsOverlay) map.getOverlayManager().getOverlay(28)).isEmpty());
        assertEquals(List.of("Madison Campground"), names((SearchResultsOverlay) map.getOverlayManager().getOverlay(28)));
        GeoPoint4 centre = new GeoPoint4(0, 0);
        map.getMapView().getMapCenter(centre);
        assertEquals(44.6453, centre.latitude, 0.001);
        assertEquals(-110.8611, centre.longitude, 0.001);
    }

    @Test
    public void waypointAddedAtTheMapPositionGetsItsPlaceName() throws Exception {
        StandInGeocodingServer geocoding = StandInGeocodingServer.start(0);
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpFetcher.PREF_SERVICE_HOST, geocoding.host()).commit();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The connectivity shadow reports a connected Wi-Fi network, so the app sees itself
            // online when it asks for the place name.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NorthAmericaFMActivity map = openMap(new Intent().putExtra("map_start_location", new GeoPoint4(44.4601, -110.829)));
            // Menu item 35 must start addWaypointActionMode, whose action 101 is performed next.
            // The edit dialog then opens under the tag "dialog", which await polls for.
            map.onOptionsItemSelected(new RoboMenuItem(35));
            map.actionModeController.addWaypointActionMode.getMenu().performIdentifierAction(101, 0);

            await(() -> map.getSupportFragmentManager().findFragmentByTag("dialog") instanceof WaypointEditDialog);
            DialogFragment dialog = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
            EditText description = dialog.getDialog().findViewById(R.id.wp_desc);
            // The description field holds the display text the geocoding server returned for this
            // point.
            assertEquals("Old Faithful, Grand Loop Road, Upper Geyser Basin, Teton County, Wyoming, 82190, United States", description.getText().toString());
            // The reverse request carries the map position's latitude and longitude exactly as
            // they were given in the start location.
            assertTrue(geocoding.requests().get(0), geocoding.requests().get(0).startsWith("/reverse?format=json&lat=44.4601&lon=-110.829"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            geocoding.stop();
        }
    }
}
