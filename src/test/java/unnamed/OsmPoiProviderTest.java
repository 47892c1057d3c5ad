/*
 * Runs OsmPoiProvider.search against a local POI server whose host is written into the shared
 * preferences before each test, then checks the parsed places and the exact requests the server
 * saw. Without a location the centre of the map bounds is searched, and a given location replaces
 * it. A blank term sends nothing and returns null. A server error, or a term with no match, gives
 * an empty list after one request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.search.StandInPoiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OsmPoiProviderTest {
    private StandInPoiServer server;
    private Application app;
    // the visible map around Old Faithful
    private final GeoBounds bounds = new GeoBounds(44.50, -110.78, 44.42, -110.88);

    @Before
    public void setUp() throws Exception {
        server = StandInPoiServer.start(0);
        app = RuntimeEnvironment.getApplication();
        ContextHelper.attach(app, false);
        // commit writes the host synchronously, so it is stored before the first search reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpFetcher.PREF_SERVICE_HOST, server.host()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void termListsMatchingPlacesAroundTheMapCentre() {
        List<?> found = new OsmPoiProvider().search(app, "old faithful", bounds, null);

        assertEquals(3, found.size());
        SearchItem first = (SearchItem) found.get(0);
        assertEquals("Old Faithful Inn", first.name);
        assertEquals(44.4598, first.lat, 1e-9);
        assertEquals("Nearby", first.category);
        assertEquals("hotel", first.tags.get("kind"));
        assertEquals("https://inn.example", first.website);
        assertEquals("Mo-Su 08:00-20:00", ((SearchItem) found.get(2)).openingHours);
        // The centre comes from the bounds: (44.50 + 44.42) / 2 = 44.46 and (-110.78 + -110.88) /
        // 2 = -110.83. Only the start of the path is matched, so later query parameters do not
        // matter.
        assertTrue(server.requests().get(0), server.requests().get(0).startsWith(
                "/api/poi/search?lat=44.46&lon=-110.83&xt=5000&lang=en&limit=25&autoExpand=5&t=old+faithful"));
    }

    @Test
    public void knownLocationIsSearchedInsteadOfTheMapCentre() {
        Location here = new Location("gps");
        here.setLatitude(44.7356);
        here.setLongitude(-110.488);

        // The location's latitude 44.7356 lies outside the bounds' 44.42 to 44.50, so a single hit
        // near it shows the location replaced the map centre.
        List<?> found = new OsmPoiProvider().search(app, "campground", bounds, here);

        assertEquals("Canyon Village Campground", ((SearchItem) found.get(0)).name);
        assertEquals(1, found.size());
    }

    @Test
    public void blankTermIsNotSent() {
        assertNull(new OsmPoiProvider().search(app, "  ", bounds, null));
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void serverErrorGivesNoPlaces() {
        server.fail(true);
        assertTrue(new OsmPoiProvider().search(app, "hotel", bounds, null).isEmpty());
        // Exactly one request shows the term was sent, and the empty list came from the error
        // response rather than from skipping the call.
        assertEquals(1, server.requests().size());
    }

    @Test
    public void termWithoutMatchGivesNoPlaces() {
        assertTrue(new OsmPoiProvider().search(app, "lighthouse", bounds, null).isEmpty());
        assertEquals(1, server.requests().size());
    }
}
