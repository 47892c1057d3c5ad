/*
 * Robolectric tests that open ImportGeoDataActivity with a VIEW intent on a file in the cache
 * directory, wait for its analysis, and then check the analysis result, the screen's widgets, and
 * what the waypoint, track or route stores hold after import is pressed. Every test except
 * freeTierKeepsImportOffAndOffersPro first records a "pro_version" purchase; without one, analysis
 * still succeeds but import stays disabled. Billing state is static, so setUp and tearDown clear
 * it around each test. Tests that read TrackDatabase or RouteDatabase null its cached holder
 * instance before and after. Most tests share one path: open writes the file and starts the
 * activity, and waitFor polls until a condition holds.
 */
package com.miberen.mapapp.wizard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.android.billingclient.api.StandInBillingClient;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BillingFactory;
import unnamed.ModifierUtils;
import unnamed.ProductStore;
import unnamed.Waypoint;
import unnamed.WaypointStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportGeoDataActivityTest {
    /**
     * Two waypoints, only Summit with an elevation, and one track with two points. Tests therefore
     * expect 2 waypoints and 1 primary item, and the name field starts with the track's name,
     * "Ridge".
     */
    static final String GPX = "<gpx version=\"1.1\"><wpt lat=\"45.5\" lon=\"-110.25\"><name>Spring</name></wpt>"
            + "<wpt lat=\"46\" lon=\"-111\"><name>Summit</name><ele>2100</ele></wpt>"
            + "<trk><name>Ridge</name><trkseg><trkpt lat=\"45.5\" lon=\"-110.2\"><ele>1800</ele></trkpt>"
            + "<trkpt lat=\"45.6\" lon=\"-110.3\"><ele>1900</ele></trkpt></trkseg></trk></gpx>";

    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The reset runs before each test as well as after, so a test starts with cleared billing
        // state even when the test before it belonged to another class that reset nothing.
        tearDown();
    }

    /** A fresh billing manager per test, so one test's purchases don't carry over. */
    @After
    public void tearDown() throws Exception {
        // BillingFactory keeps its manager in a private field named "instance" on its holder, so
        // the field is nulled through reflection. The next lookup then cannot hand back the
        // manager an earlier test used.
        java.lang.reflect.Field f = BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(BillingFactory.holder, null);
        // The product store, the premium flag and every recorded purchase go too, so a test
        // without a purchase sees none.
        ProductStore.INSTANCE = null;
        ModifierUtils.premiumUnlocked = false;
        StandInBillingClient.clearPurchases();
    }

    /**
     * Writes the content to a file of this name, runs the activity through its full setup with a
     * VIEW intent on the file's Uri, and returns once analysisResult is set. A .kmz is encoded as
     * ISO-8859-1, which maps each char 0-255 to exactly one byte, so a String made from zip bytes
     * with that charset is written back byte for byte. Any other name is written as UTF-8.
     */
    private ImportGeoDataActivity open(String name, String content) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes(name.endsWith(".kmz") ? "ISO-8859-1" : "UTF-8"));
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.fromFile(f), app, ImportGeoDataActivity.class);
        ImportGeoDataActivity a = Robolectric.buildActivity(ImportGeoDataActivity.class, i).setup().get();
        waitFor(() -> a.analysisResult != null);
        return a;
    }

    /**
     * Polls up to 500 times, each time running the main looper's pending tasks and then sleeping
     * 10 ms. Work on other threads gets about five seconds to post back. One last idle runs
     * whatever was posted after the final check, and the assert fails the test here rather than
     * letting it go on with a null result or an unfinished import.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 500 && !done.getAsBoolean(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void gpxFromViewIntentImportsItsWaypoints() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        ImportGeoDataActivity a = open("trip.gpx", GPX);
        // The two wpt elements are the waypoints; the one trk is the single primary item and
        // supplies the default name.
        assertEquals(2, a.analysisResult.getWaypointCount());
        assertEquals(1, a.analysisResult.getPrimaryCount());
        assertEquals("Ridge", a.nameEdit.getText().toString());
        assertTrue(a.importButton.isEnabled());

        // Choosing waypoints sets selectedType to 2. After import, the stores are read only once
        // the activity is finishing.
        a.waypointsRadio.performClick();
        assertEquals(2, a.selectedType);
        a.nameEdit.setText("Trip");
        a.importButton.performClick();
        waitFor(a::isFinishing);

        // Reads stored waypoints with itemType 0. The test expects them in file order, so index 1
        // is Summit with elevation 2100.
        ArrayList stored = WaypointStore.findWaypoints$default(new WaypointStore(app), "itemType=?", new String[]{"0"}, null, 12);
        assertEquals(2, stored.size());
        Waypoint summit = (Waypoint) stored.get(1);
        assertEquals("Summit", summit.name);
        assertEquals(2100f, summit.getAltitude(), 0.01f);
        // A finished waypoint import opens the waypoint list.
        assertEquals("com.miberen.mapapp.lists.WaypointListActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAppsOwnWaypointExportIsRead() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        // The waypoint, tag included, is written by GpxFileExporter, so the import has to read the
        // app's own GPX output rather than hand-written XML.
        Waypoint spring = new Waypoint(1, "Spring", 45.5, -110.25, false, 0, 0);
        spring.tag = "6f1c0a52-3d4e-4b7a-9c1d-2e5f8a9b0c1d";
        File f = new unnamed.GpxFileExporter("app", (byte) 1).exportToFile(app, new File(app.getCacheDir(), "own.gpx"), java.util.Arrays.asList(spring), "wps");
        ImportGeoDataActivity a = open("own.gpx", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        // The message is the assert text, so a failure shows why the analysis was refused.
        assertTrue(a.analysisResult.message, a.analysisResult.success);
        assertEquals(1, a.analysisResult.getWaypointCount());
    }

    @Test
    public void malformedFileShowsErrorAndStoresNothing() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        // The name element is never closed, so the XML cannot be parsed. The result's message must
        // show in tv_status, import stays off and no waypoint is stored.
        ImportGeoDataActivity a = open("broken.gpx", "<gpx><wpt lat=\"45\" lon=\"-110\"><name>X</wpt>");
        assertFalse(a.analysisResult.success);
        assertEquals(a.analysisResult.message, ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        assertFalse(a.importButton.isEnabled());
        assertEquals(0, new WaypointStore(app).countWaypoints());
    }

    /** A file that can't be read shows its error in one dialog, and still in one after the screen turns. */
    @Test
    public void malformedFileShowsOneErrorDialogAlsoAfterATurn() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        File f = new File(app.getCacheDir(), "broken.gpx");
        Files.write(f.toPath(), "<gpx><wpt lat=\"45\" lon=\"-110\"><name>X</wpt>".getBytes("UTF-8"));
        // Built without open because the controller is needed to recreate the activity.
        org.robolectric.android.controller.ActivityController<ImportGeoDataActivity> c = Robolectric.buildActivity(
                ImportGeoDataActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(f), app, ImportGeoDataActivity.class)).setup();
        waitFor(() -> c.get().analysisResult != null);
        assertEquals(1, errorDialogs(c.get()));
        // recreate destroys and rebuilds the activity as a rotation does; afterwards the count
        // must still be 1, not a restored dialog plus a new one.
        c.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, errorDialogs(c.get()));
    }

    /**
     * Counts fragments tagged "dialog", the tag these tests look up both the error dialog and the
     * pro offer under.
     */
    private static long errorDialogs(ImportGeoDataActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().filter(d -> "dialog".equals(d.getTag())).count();
    }

    @Test
    public void unknownFileTypeIsRefused() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        // A .txt name gets the unknown_type text and no import.
        ImportGeoDataActivity a = open("notes.txt", "hello");
        assertEquals(app.getString(R.string.unknown_type), a.statusView.getText().toString());
        assertFalse(a.importButton.isEnabled());
    }

    @Test
    public void freeTierKeepsImportOffAndOffersPro() throws Exception {
        // No purchase is recorded, so the file is analysed but import is off and a dialog fragment
        // is shown.
        ImportGeoDataActivity a = open("trip.gpx", GPX);
        assertTrue(a.analysisResult.success);
        assertFalse(a.importButton.isEnabled());
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void kmlPlacemarksImportAsWaypoints() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        // KML coordinates run longitude, latitude, altitude, so -110.5,44.4,0 must be stored with
        // latitude 44.4.
        ImportGeoDataActivity a = open("spots.kml", "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>"
                + "<Placemark><name>Lake</name><Point><coordinates>-110.5,44.4,0</coordinates></Point></Placemark>"
                + "</Document></kml>");
        assertEquals(1, a.analysisResult.getWaypointCount());
        assertEquals("Lake", a.nameEdit.getText().toString());
        a.importButton.performClick();
        waitFor(a::isFinishing);
        Waypoint lake = (Waypoint) WaypointStore.findWaypoints$default(new WaypointStore(app), "name=?", new String[]{"Lake"}, null, 12).get(0);
        assertEquals(44.4, lake.getLatitude2(), 1e-6);
    }

    @Test
    public void kmzPlacemarksImportAsWaypoints() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        // Builds a KMZ in memory as a zip whose one entry, doc.kml, holds a placemark named Pass.
        // The bytes are written directly, so no charset conversion touches them.
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("doc.kml"));
            zip.write(("<kml><Document><Placemark><name>Pass</name><Point><coordinates>-111,45,0</coordinates>"
                    + "</Point></Placemark></Document></kml>").getBytes("UTF-8"));
        }
        File f = new File(app.getCacheDir(), "pass.kmz");
        Files.write(f.toPath(), bytes.toByteArray());
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.fromFile(f), app, ImportGeoDataActivity.class);
        ImportGeoDataActivity a = Robolectric.buildActivity(ImportGeoDataActivity.class, i).setup().get();
        waitFor(() -> a.analysisResult != null);
        a.importButton.performClick();
        waitFor(a::isFinishing);
        assertEquals(1, WaypointStore.findWaypoints$default(new WaypointStore(app), "name=?", new String[]{"Pass"}, null, 12).size());
    }

    /** A placemark's photo (its description's img, beside the file) stays with it; the next placemark, with none, gets none. */
    @Test
    public void kmlPlacemarkPhotoIsNotGivenToTheNextPlacemark() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        // The photo is written beside the KML in the cache dir, where the description's relative
        // img src points.
        Files.write(new File(app.getCacheDir(), "lake.jpg").toPath(), new byte[]{1, 2, 3});
        ImportGeoDataActivity a = open("spots.kml", "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>"
                + "<Placemark><name>Lake</name><description><![CDATA[<img src=\"lake.jpg\">]]></description>"
                + "<Point><coordinates>-110.5,44.4,0</coordinates></Point></Placemark>"
                + "<Placemark><name>Pass</name><Point><coordinates>-111,45,0</coordinates></Point></Placemark>"
                + "</Document></kml>");
        a.importButton.performClick();
        waitFor(a::isFinishing);
        WaypointStore store = new WaypointStore(app);
        Waypoint lake = (Waypoint) WaypointStore.findWaypoints$default(store, "name=?", new String[]{"Lake"}, null, 12).get(0);
        Waypoint pass = (Waypoint) WaypointStore.findWaypoints$default(store, "name=?", new String[]{"Pass"}, null, 12).get(0);
        // Lake must get exactly one photo and Pass none, so a photo found for one placemark is not
        // carried on to the next.
        assertEquals(1, store.findPhotos(lake.id).size());
        assertTrue(store.findPhotos(pass.id).isEmpty());
    }

    /**
     * One LineString with three coordinate triples, so the stored track or route must hold 3
     * points.
     */
    static final String KML_LINE = "<kml><Document><Placemark><name>Trail</name><LineString><coordinates>"
            + "-110,45,0 -110.1,45.1,0 -110.2,45.2,0</coordinates></LineString></Placemark></Document></kml>";

    @Test
    public void kmlLineImportsAsTrackWithItsPoints() throws Exception {
        // TrackDatabase caches its instance, so clearing it before and after makes this test use
        // one built on the current application.
        unnamed.TrackDatabase.holder.instance = null;
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        ImportGeoDataActivity a = open("trail.kml", KML_LINE);
        // A line in KML preselects the track option.
        assertTrue(a.trackRadio.isChecked());
        a.importButton.performClick();
        waitFor(a::isFinishing);
        unnamed.TrackDatabase db = (unnamed.TrackDatabase) unnamed.TrackDatabase.holder.getInstance(app);
        unnamed.TrackInfo t = (unnamed.TrackInfo) db.queryTracks("itemType=0", null, null).get(0);
        assertEquals("Trail", t.name);
        assertEquals(3, db.pointsOfTrack(t.id).size());
        unnamed.TrackDatabase.holder.instance = null;
    }

    /** A single track imported with the name field cleared keeps its own name, not a blank one. */
    @Test
    public void trackImportedWithClearedNameKeepsItsOwnName() throws Exception {
        unnamed.TrackDatabase.holder.instance = null;
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        ImportGeoDataActivity a = open("trail.kml", KML_LINE);
        // The name field is emptied, yet the stored track must still be named "Trail" from the
        // file.
        a.nameEdit.setText("");
        a.importButton.performClick();
        waitFor(a::isFinishing);
        unnamed.TrackDatabase db = (unnamed.TrackDatabase) unnamed.TrackDatabase.holder.getInstance(app);
        assertEquals("Trail", ((unnamed.TrackInfo) db.queryTracks("itemType=0", null, null).get(0)).name);
        unnamed.TrackDatabase.holder.instance = null;
    }

    /** A GPX track whose points carry times (in UTC or with their offset) is stored with the time from its first point to its last. */
    @Test
    public void gpxTrackWithTimesIsStoredWithItsDuration() throws Exception {
        unnamed.TrackDatabase.holder.instance = null;
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        ImportGeoDataActivity a = open("walk.gpx", "<gpx version=\"1.1\"><trk><name>Walk</name><trkseg>"
                + "<trkpt lat=\"45.5\" lon=\"-110.2\"><time>2024-05-01T10:00:00Z</time></trkpt>"
                + "<trkpt lat=\"45.52\" lon=\"-110.25\"><time>2024-05-01T04:40:00.250-06:00</time></trkpt>"
                + "<trkpt lat=\"45.6\" lon=\"-110.3\"><time>2024-05-01T05:30:00-06:00</time></trkpt></trkseg></trk></gpx>");
        assertTrue(a.trackRadio.isChecked());
        a.importButton.performClick();
        waitFor(a::isFinishing);
        unnamed.TrackDatabase db = (unnamed.TrackDatabase) unnamed.TrackDatabase.holder.getInstance(app);
        // Times 10:00Z, 04:40:00.250-06:00 (10:40:00.250Z) and 05:30-06:00 (11:30Z) put the first
        // point 90 minutes, 5,400,000 ms, before the last. This holds only if offsets are applied;
        // the middle point's fraction does not change it.
        assertEquals(90 * 60000L, ((unnamed.TrackInfo) db.queryTracks("itemType=0", null, null).get(0)).duration);
        unnamed.TrackDatabase.holder.instance = null;
    }

    @Test
    public void kmzLineImportsAsRouteWithItsPoints() throws Exception {
        // RouteDatabase caches its instance too, so it is cleared around this test.
        unnamed.RouteDatabase.holder.instance = null;
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("doc.kml"));
            zip.write(KML_LINE.getBytes("UTF-8"));
        }
        // The zip bytes pass through open as ISO-8859-1 text, which writes them back unchanged.
        ImportGeoDataActivity a = open("trail.kmz", new String(bytes.toByteArray(), "ISO-8859-1"));
        // The route option is set by hand because a line preselects the track option.
        a.routeRadio.setChecked(true);
        a.importButton.performClick();
        waitFor(a::isFinishing);
        unnamed.RouteDatabase db = new unnamed.RouteDatabase(app);
        unnamed.RouteItem r = (unnamed.RouteItem) db.queryRoutes(null, null, null, null).get(0);
        assertEquals("Trail", r.name);
        assertEquals(3, db.getRoutePoints(r.id).size());
        unnamed.RouteDatabase.holder.instance = null;
    }

    @Test
    public void tcxActivityIsFoundAsATrack() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        // A TCX activity with two trackpoints. It must count as the one primary item, give 2
        // points in its stats, and preselect the track option.
        ImportGeoDataActivity a = open("run.tcx", "<TrainingCenterDatabase xmlns=\"http://www.garmin.com/xmlschemas/TrainingCenterDatabase/v2\">"
                + "<Activities><Activity Sport=\"Running\"><Id>2024-05-01T10:00:00Z</Id><Lap><Track>"
                + "<Trackpoint><Time>2024-05-01T10:00:00Z</Time><Position><LatitudeDegrees>45.1</LatitudeDegrees><LongitudeDegrees>-110.1</LongitudeDegrees></Position></Trackpoint>"
                + "<Trackpoint><Time>2024-05-01T10:01:00Z</Time><Position><LatitudeDegrees>45.2</LatitudeDegrees><LongitudeDegrees>-110.2</LongitudeDegrees></Position></Trackpoint>"
                + "</Track></Lap></Activity></Activities></TrainingCenterDatabase>");
        assertEquals(1, a.analysisResult.getPrimaryCount());
        assertEquals(2, a.analysisResult.stats.pointCount);
        assertTrue(a.trackRadio.isChecked());
    }
    /** The features list marks per feature whether the file has it (the check icon), found counts in bold. */
    @Test
    public void featuresListShowsChecksAndBoldCounts() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        ImportGeoDataActivity a = open("trip.gpx", GPX);
        a.waypointsRadio.performClick();
        // Rows are taken straight from the grid's adapter. Row 0 is the waypoint count in bold.
        // Row 1 shows the check-on icon in the plain typeface.
        android.widget.GridView grid = a.featuresGrid;
        android.view.View count = grid.getAdapter().getView(0, null, grid);
        android.view.View altitudes = grid.getAdapter().getView(1, null, grid);
        assertEquals("2 waypoints", ((TextView) count.findViewById(R.id.tv_feature)).getText().toString());
        assertSame(android.graphics.Typeface.DEFAULT_BOLD, ((TextView) count.findViewById(R.id.tv_feature)).getTypeface());
        assertEquals(R.drawable.ic_listitem_check_on_vector, shadowOf(((android.widget.ImageView) altitudes.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        assertSame(android.graphics.Typeface.DEFAULT, ((TextView) altitudes.findViewById(R.id.tv_feature)).getTypeface());

        // Switching to the track option rebuilds the rows; row 5 then reads Speeds with the
        // check-off icon.
        a.trackRadio.performClick();
        android.view.View speeds = grid.getAdapter().getView(5, null, grid);
        assertEquals("Speeds", ((TextView) speeds.findViewById(R.id.tv_feature)).getText().toString());
        assertEquals(R.drawable.ic_listitem_check_off_vector, shadowOf(((android.widget.ImageView) speeds.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
    }
}
