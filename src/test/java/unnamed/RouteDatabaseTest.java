/*
 * Checks a RouteDatabase built on the Robolectric application context. A route saved through store
 * is read back with its name, point count, length and turn instructions. Deleting one route leaves
 * the other in place, and a GPX export holds the route's points while a CSV export of the same
 * route returns null. Each test makes its own database object.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteDatabaseTest {
    /**
     * Saves a three-point route made of two 0.1-degree legs, with one instruction per given turn.
     * Instruction i gets distance 100 × (i + 1) and covers points i to i + 1. Returns the value
     * saveRoute gives back, which the tests use as the route id.
     */
    static long store(RouteDatabase db, String name, TurnType... turns) {
        RouteItem item = new RouteItem(name, -1L);
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.0, -109.9), new GeoPoint4(45.1, -109.9)));
        ArrayList instructions = new ArrayList();
        for (int i = 0; i < turns.length; i++) {
            TrackItem t = new TrackItem();
            t.text = "step " + i;
            t.distance = 100 * (i + 1);
            t.turnType = turns[i];
            t.intervalStart = i;
            t.intervalEnd = i + 1;
            instructions.add(t);
        }
        return db.saveRoute(new RouteOption(item, BoundsCodec.boundsOf(points), points, null, instructions));
    }

    @Test
    public void savedRouteKeepsPointsLengthAndTurnsInOrder() {
        RouteDatabase db = new RouteDatabase(RuntimeEnvironment.getApplication());
        long id = store(db, "Loop", TurnType.TurnLeft, TurnType.UseRoundabout, TurnType.Finish);
        RouteItem r = db.getRouteById(id);
        assertEquals("Loop", r.name);
        assertEquals(3, r.points);
        assertTrue(r.hasInstructions);
        // The first leg is 0.1 degrees of longitude at latitude 45 (about 7870 m) and the second
        // is 0.1 degrees of latitude (about 11120 m); the stored length must match their sum
        // within 60 m.
        assertEquals(7870 + 11120, r.distance, 60);
        assertEquals(3, db.getRoutePoints(id).size());
        ArrayList turns = db.getInstructions(id);
        assertEquals(TurnType.UseRoundabout, ((TrackItem) turns.get(1)).turnType);
        assertEquals(TurnType.Finish, ((TrackItem) turns.get(2)).turnType);
        // store set each intervalStart to the instruction's index, so the third one reading 2
        // shows that both order and intervals survive the round trip.
        assertEquals(2, ((TrackItem) turns.get(2)).intervalStart);
    }

    @Test
    public void deleteRemovesRouteAndPoints() {
        RouteDatabase db = new RouteDatabase(RuntimeEnvironment.getApplication());
        long a = store(db, "A");
        long b = store(db, "B");
        db.deleteRoutes(new long[]{a});
        assertNull(db.getRouteById(a));
        assertTrue(db.getRoutePoints(a).isEmpty());
        assertEquals(1, db.countRoutes());
        // The name still gets the " 1" suffix even though neither stored route is named "Route".
        assertEquals("Route 1", db.uniqueRouteName("Route"));
        assertNotNull(db.getRouteById(b));
    }

    @Test
    public void gpxExportWritesRoutePoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteDatabase db = new RouteDatabase(app);
        long id = store(db, "Ridge");
        File f = db.exportWaypoints(app, ExportFormat.GPX, app.getCacheDir(), "ridge", new long[]{id});
        String gpx = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        assertTrue(gpx.contains("<name>Ridge</name>"));
        // Splitting on the tag gives one more piece than there are tags, so three route points
        // give four pieces.
        assertEquals(3, gpx.split("<rtept ").length - 1);
        assertNull(db.exportWaypoints(app, ExportFormat.CSV, app.getCacheDir(), "ridge", new long[]{id}));
    }
}
