/*
 * Drives a whole place search through SearchManager: results come from the local POI server, and
 * the results screen is built with Robolectric. The search history is read straight from the
 * manager's database. The tests cover choosing a hit and sending it to NorthAmericaFMActivity, and
 * numbering hits by distance from a position. They also cover skipping blank queries and showing
 * the search position as a place name from a reverse geocoding server. The service host preference
 * is pointed at whichever server a step needs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.mapapp.SearchResultFragmentActivity2;
import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.geocoding.StandInGeocodingServer;
import stubs.search.StandInPoiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaceSearchTest {
    private StandInPoiServer poi;
    private Application app;
    // the visible map around Old Faithful
    private final GeoBounds bounds = new GeoBounds(44.50, -110.78, 44.42, -110.88);

    @Before
    public void setUp() throws Exception {
        poi = StandInPoiServer.start(0);
        app = RuntimeEnvironment.getApplication();
        ContextHelper.attach(app, false);
        // Clearing the shared instance makes SearchManager.instance(app) build a new manager for
        // each test, so history and results from an earlier test do not carry over.
        SearchManager.instance = null;
        host(poi.host());
    }

    @After
    public void tearDown() {
        poi.stop();
    }

    private void host(String host) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpFetcher.PREF_SERVICE_HOST, host).commit();
    }

    /** The map shows the results of the last search in the results screen, as BaseMapActivity.showSearchResults does. */
    private SearchResultFragmentActivity2 showResults(Location location) {
        Intent intent = new Intent(app, SearchResultFragmentActivity2.class).putExtra("title", "campground");
        if (location != null) {
            // The position goes in under the "loc.prc" extra only when one is given.
            intent.putExtra("loc.prc", location);
        }
        return Robolectric.buildActivity(SearchResultFragmentActivity2.class, intent).setup().get();
    }

    private List<String> history() {
        List<String> terms = new ArrayList<>();
        try (Cursor c = SearchManager.instance(app).searchDatabase.rawQuery("SELECT term FROM searches", null)) {
            while (c.moveToNext()) {
                terms.add(c.getString(0));
            }
        }
        return terms;
    }

    @Test
    public void queryListsPlacesChoosingOneShowsItOnTheMapAndTheQueryIsStored() throws Exception {
        SearchManager.instance(app).search(app, "Campground", bounds, null);
        SearchResultFragmentActivity2 activity = showResults(null);

        ExpandableListView list = activity.findViewById(android.R.id.list);
        // Measuring and laying out the list makes it create its row views; without this,
        // getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // There are two rows: the "Nearby" group header at 0 and the one campground hit at 1.
        assertEquals(2, list.getCount());
        assertEquals("Nearby", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Madison Campground", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // Idling the main looper runs the work the click posted, so the "Show on map" view exists
        // before it is looked up by its text.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> showOnMap = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(showOnMap, "Show on map", View.FIND_VIEWS_WITH_TEXT);
        showOnMap.get(0).performClick();

        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(NorthAmericaFMActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("com.miberen.view.searchresults", map.getStringExtra("com.miberen.view.what"));
        // Only the chosen hit is sent to the map, with its coordinates. The query is stored once
        // in the history exactly as typed, capital letter included.
        ArrayList<SearchItem> chosen = map.getParcelableArrayListExtra("searchResults");
        assertEquals(1, chosen.size());
        assertEquals("Madison Campground", chosen.get(0).name);
        assertEquals(44.6453, chosen.get(0).lat, 1e-9);
        assertEquals(-110.8611, chosen.get(0).lon, 1e-9);
        assertEquals(List.of("Campground"), history());
    }

    @Test
    public void withAPositionHitsAreLabelledNearestFirst() throws Exception {
        Location here = new Location("gps");
        here.setLatitude(44.4566);
        here.setLongitude(-110.8297);
        List<?> groups = SearchManager.instance(app).search(app, "old faithful", bounds, here);

        List<?> hits = ((ResultGroup) groups.get(0)).items;
        assertEquals(3, hits.size());
        SearchItem nearest = (SearchItem) hits.get(0);
        assertEquals("Old Faithful Visitor Education Center", nearest.name);
        // Labels count from 1 in order of distance from the given position, so the nearest hit
        // carries "1" and the third carries "3".
        assertEquals("1", nearest.label);
        assertEquals("3", ((SearchItem) hits.get(2)).label);
        assertTrue(nearest.distance < ((SearchItem) hits.get(1)).distance);
    }

    @Test
    public void emptyQueryIsNotSentNorStored() throws Exception {
        List<?> groups = SearchManager.instance(app).search(app, "  ", bounds, null);

        // OsmPoiProvider returns null for a blank term, but the manager returns an empty list,
        // reaches no server and leaves the history empty.
        assertTrue(groups.isEmpty());
        assertTrue(poi.requests().isEmpty());
        assertTrue(history().isEmpty());
    }

    @Test
    public void searchPositionIsShownByItsPlaceName() throws Exception {
        StandInGeocodingServer geocoding = StandInGeocodingServer.start(0);
        try {
            SearchManager.instance(app).search(app, "campground", bounds, null);
            // The host is switched only after the search. The results therefore come from the POI
            // server, and the reverse lookup made by the results screen goes to the geocoding
            // server.
            host(geocoding.host());
            Location here = new Location("gps");
            here.setLatitude(44.4601);
            here.setLongitude(-110.8290);
            SearchResultFragmentActivity2 activity = showResults(here);
            TextView place = activity.findViewById(R.id.tv_location);
            // The place name arrives asynchronously. This loop polls up to 100 times with 20 ms
            // sleeps, about 2 seconds in all, and idles the main looper each time so a posted
            // update can reach the TextView.
            for (int i = 0; i < 100 && place.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("Old Faithful, Grand Loop Road, Upper Geyser Basin, Teton County, Wyoming, 82190, United States", place.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.location).getVisibility());
            // The longitude -110.8290 appears as -110.829 because a double prints without the
            // trailing zero.
            assertTrue(geocoding.requests().get(0), geocoding.requests().get(0).startsWith("/reverse?format=json&lat=44.4601&lon=-110.829&zoom=18"));
        } finally {
            geocoding.stop();
        }
    }
}
