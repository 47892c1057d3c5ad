package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaypointStoreTest {
    private Waypoint wp(String name, double lat, double lon) {
        return new Waypoint(-1L, name, lat, lon, false, 1000L, 12);
    }

    @Test
    public void insertedWaypointIsReadBack() {
        WaypointStore store = new WaypointStore(RuntimeEnvironment.getApplication());
        Waypoint w = wp("Spring", 44.1, -110.7);
        w.description = "water";
        long id = store.insertWaypoint(w, false);
        Waypoint r = store.getWaypoint(id);
        assertEquals("Spring", r.name);
        assertEquals("water", r.description);
        assertEquals(44.1, r.location.getLatitude(), 1e-9);
        assertEquals(1, store.countWaypoints());
    }

    @Test
    public void deletingFolderDeletesItsWaypoints() {
        WaypointStore store = new WaypointStore(RuntimeEnvironment.getApplication());
        long folder = store.insertWaypoint(FolderHelper.createFolder(RuntimeEnvironment.getApplication(), "Trip"), false);
        Waypoint a = wp("A", 1, 2);
        a.parentId = folder;
        store.insertWaypoint(a, false);
        long b = store.insertWaypoint(wp("B", 3, 4), false);
        store.deleteWaypoints(new long[]{folder});
        assertEquals(1, store.countWaypoints());
        assertNotNull(store.getWaypoint(b));
    }

    @Test
    public void deletingFolderDeletesTheWaypointsOfItsSubfolders() {
        Application app = RuntimeEnvironment.getApplication();
        WaypointStore store = new WaypointStore(app);
        long folder = store.insertWaypoint(FolderHelper.createFolder(app, "Trip"), false);
        Waypoint day = FolderHelper.createFolder(app, "Day 1");
        day.parentId = folder;
        long sub = store.insertWaypoint(day, false);
        Waypoint a = wp("A", 1, 2);
        a.parentId = sub;
        store.insertWaypoint(a, false);
        long b = store.insertWaypoint(wp("B", 3, 4), false);
        store.deleteWaypoints(new long[]{folder});
        assertEquals(1, store.countWaypoints());
        assertNotNull(store.getWaypoint(b));
    }

    @Test
    public void gpxExportHoldsStoredWaypoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WaypointStore store = new WaypointStore(app);
        long a = store.insertWaypoint(wp("North", 45, -100), false);
        long b = store.insertWaypoint(wp("South", 30, -100), false);
        File f = store.exportWaypoints(app, ExportFormat.GPX, app.getCacheDir(), "mine", new long[]{a, b});
        assertEquals("mine.gpx", f.getName());
        String gpx = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        assertTrue(gpx.contains("<name>North</name>") && gpx.contains("<name>South</name>"));
    }

    @Test
    public void importedGpxWaypointsGoIntoANewFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WaypointStore store = new WaypointStore(app);
        File f = new File(app.getCacheDir(), "in.gpx");
        Files.write(f.toPath(), ("<gpx><wpt lat=\"45.5\" lon=\"-110\"><name>One</name></wpt>"
                + "<wpt lat=\"46\" lon=\"-111\"><name>Two</name><ele>1200</ele></wpt></gpx>").getBytes("UTF-8"));
        long[] ids = store.importFile(app, ExportFormat.GPX, android.net.Uri.fromFile(f), "Imported", null, null);
        assertEquals(2, ids.length);
        Waypoint two = store.getWaypoint(ids[1]);
        assertEquals("Two", two.name);
        assertEquals(1200f, two.getAltitude(), 0.01f);
        assertEquals("Imported", store.getWaypoint(two.parentId).name);
    }

    private long[] importText(WaypointStore store, ExportFormat format, String name, String text, String folder) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return store.importFile(app, format, android.net.Uri.fromFile(f), folder, null, null);
    }

    @Test
    public void singleImportedKmlPlacemarkTakesTheGivenNameAndNoFolder() throws Exception {
        WaypointStore store = new WaypointStore(RuntimeEnvironment.getApplication());
        long[] ids = importText(store, ExportFormat.KML, "p.kml", "<kml><Document><Placemark><name>Cabin</name>"
                + "<Point><coordinates>-105.5,40.25,2400</coordinates></Point></Placemark></Document></kml>", "Home");
        Waypoint w = store.getWaypoint(ids[0]);
        assertEquals("Home", w.name);
        assertEquals(40.25, w.location.getLatitude(), 1e-9);
        assertEquals(-1L, w.parentId);
        assertEquals(1, store.countWaypoints());
    }

    @Test
    public void csvExportReadsBackAndUnsupportedImportStoresNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WaypointStore store = new WaypointStore(app);
        Waypoint w = wp("Ford; east", 41.5, -108.25);
        w.description = "shallow";
        long id = store.insertWaypoint(w, false);
        File csv = store.exportWaypoints(app, ExportFormat.CSV, app.getCacheDir(), "wps", new long[]{id});
        long[] ids = store.importFile(app, ExportFormat.CSV, android.net.Uri.fromFile(csv), null, null, null);
        Waypoint back = store.getWaypoint(ids[0]);
        assertEquals("Ford  east", back.name);
        assertEquals("shallow", back.description);
        assertEquals(-108.25, back.location.getLongitude(), 1e-9);
        assertNull(importText(store, ExportFormat.KMZ, "x.kmz", "x", null));
        assertEquals(2, store.countWaypoints());
    }

    @Test
    public void storedUuidIsNotReusedAndFreeNamesCountUp() {
        WaypointStore store = new WaypointStore(RuntimeEnvironment.getApplication());
        Waypoint a = wp("001", 1, 1);
        a.tag = "same";
        store.insertWaypoint(a, false);
        Waypoint b = wp("B", 2, 2);
        b.tag = "same";
        store.insertWaypoint(b, false);
        assertNotEquals("same", b.tag);
        assertEquals("002", store.nextFreeName("x"));
    }
}
