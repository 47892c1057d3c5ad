/*
 * Robolectric tests that feed VIEW intents and a picked-file result to ImportSwitchActivity, then
 * check which import screen it forwards to, or that it offers a list of formats when the type does
 * not decide. The open helpers write a small GPX file, resolve the VIEW intent through the package
 * manager, build the switch and poll the main looper until it finishes or shows formats. Tests
 * that need paid features first record a pro_version purchase through StandInBillingClient. The
 * analysed helper carries a forwarded intent into ImportGeoDataActivity and waits for its
 * analysis.
 */
package com.miberen.mapapp.wizard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.miberen.mapapp.ComposeTestSupport;
import com.miberen.mapapp.backup.RestoreActivity;
import com.miberen.northamerica.free.R;

import unnamed.ImportJobKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportSwitchActivityTest {
    /**
     * The Robolectric application; its cache dir holds every file the tests write, and its package
     * manager resolves the intents.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Runs ImportGeoDataActivityTest's teardown on a fresh instance, so this class resets
        // whatever that one resets after each test.
        new ImportGeoDataActivityTest().tearDown();
    }

    private ImportSwitchActivity open(String name, String type) throws Exception {
        File f = new File(app.getCacheDir(), name);
        // The content is always the same one-waypoint GPX whatever the name or type, so a test
        // changes only the file name and the declared MIME type.
        Files.write(f.toPath(), "<gpx version=\"1.1\"><wpt lat=\"45.5\" lon=\"-110.25\"/></gpx>".getBytes("UTF-8"));
        return open(Uri.fromFile(f), type);
    }

    private ImportSwitchActivity open(Uri uri, String type) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
        // Resolving before building checks the manifest's filters as well: the data and type must
        // route to ImportSwitchActivity, not merely let the class be built.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(ImportSwitchActivity.class.getName(), target.activityInfo.name);
        // Pins the resolved class on the intent so buildActivity receives an explicit intent for
        // the activity found above.
        view.setClassName(app, target.activityInfo.name);
        ImportSwitchActivity a = Robolectric.buildActivity(ImportSwitchActivity.class, view).setup().get();
        // Polls for up to 300 rounds of 10 ms. It stops early when the switch finishes, which
        // means it forwarded the file, or when uiState, read as a raw List, stops being empty,
        // which means formats are offered.
        for (int n = 0; n < 300 && !a.isFinishing() && ((java.util.List) a.getViewModel().uiState.getValue()).isEmpty(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return a;
    }

    @Test
    public void viewIntentForGpxOpensGeoDataImport() throws Exception {
        ImportSwitchActivity a = open("trip.gpx", "application/gpx+xml");
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImportGeoDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trip.gpx", next.getData().getLastPathSegment());
    }

    /** A file picked in the app (document picker, request 9846) goes to the import switch too. */
    @Test
    public void pickedFileGoesToTheSwitch() {
        // A bare FragmentActivity is the host that receives the picker's result.
        androidx.fragment.app.FragmentActivity map = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        Uri picked = Uri.parse("content://docs/route.gpx");
        // handleImportResult returns true when it takes request 9846 with RESULT_OK and the picked
        // uri.
        assertTrue(unnamed.ImportResultHandler.handleImportResult(map, 9846, android.app.Activity.RESULT_OK, new Intent().setData(picked)));
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(ImportSwitchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picked, next.getData());
        // The default false makes a missing extra fail the assertion as well as a false one.
        assertTrue(next.getBooleanExtra("start_from_app", false));
    }

    /** A free user's zip of unknown name: the formats are offered. */
    @Test
    public void fileOfUnknownNameOffersTheFormats() throws Exception {
        ImportSwitchActivity a = open("download", "application/zip");
        assertFalse(a.isFinishing());
        // The whole OPENABLE_FORMATS list is offered, compared by equality, and nothing has been
        // started yet.
        assertEquals(ImportJobKt.getOPENABLE_FORMATS(), a.getViewModel().uiState.getValue());
        assertNull(shadowOf(a).getNextStartedActivity());
        // the formats are offered; choosing the backup and OK opens the backup's restore
        ShadowLooper.idleMainLooper();
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(a), app.getString(R.string.backup)));
        ShadowLooper.idleMainLooper();
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(a), app.getString(R.string.ok)));
        assertEquals(RestoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The geo import reads a file as the type the switch found: a name without one opened as GPX, a KMZ behind a document uri. */
    @Test
    public void geoImportTakesTheTypeTheSwitchFound() throws Exception {
        // Records a pro_version purchase, so this test runs as a buyer, unlike the free user in
        // the test above.
        com.android.billingclient.api.StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        // The name has no extension, so only the GPX type tells the switch what the file is; the
        // single wpt in the written GPX gives a waypoint count of 1.
        ImportSwitchActivity a = open("download", "application/gpx+xml");
        assertEquals(1, analysed(shadowOf(a).getNextStartedActivity()).analysisResult.getWaypointCount());

        File kmz = new File(app.getCacheDir(), "rim.kmz");
        // Builds a KMZ: a zip holding one doc.kml entry with a single placemark named Rim.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(kmz))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("doc.kml"));
            zip.write("<kml><Document><Placemark><name>Rim</name><Point><coordinates>-112.1,36.1,0</coordinates></Point></Placemark></Document></kml>".getBytes("UTF-8"));
        }
        // OneFileProvider is pointed at the KMZ through its static field and registered under
        // authority test.documents, so the document uri below reads this file.
        AddMapAssistantActivityTest.OneFileProvider.file = kmz;
        Robolectric.setupContentProvider(AddMapAssistantActivityTest.OneFileProvider.class, "test.documents");
        // The last path segment, msf:1201, carries no extension, so only the KMZ type can steer
        // the import.
        a = open(Uri.parse("content://test.documents/document/msf:1201"), "application/vnd.google-earth.kmz");
        ImportGeoDataActivity geo = analysed(shadowOf(a).getNextStartedActivity());
        // The name field is filled from the placemark's name.
        assertEquals("Rim", geo.nameEdit.getText().toString());
        geo.importButton.performClick();
        // The import ends by finishing the screen; the loop waits up to 300 rounds of 10 ms for
        // that before the store is queried.
        for (int n = 0; n < 300 && !geo.isFinishing(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Exactly one stored waypoint named Rim shows the import wrote the placemark once.
        assertEquals(1, unnamed.WaypointStore.findWaypoints$default(new unnamed.WaypointStore(app), "name=?", new String[]{"Rim"}, null, 12).size());
    }

    /** A buyer opens a GeoJSON and a zip by their type alone, from a provider whose names have no extension: each goes to its shape import. */
    @Test
    public void geoJsonAndZipWithoutExtensionOpenByTheirType() throws Exception {
        com.android.billingclient.api.StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        Robolectric.setupContentProvider(AddMapAssistantActivityTest.OneFileProvider.class, "test.documents");
        // Each case holds a file name without an extension, its MIME type and the expected target.
        // The same GeoJSON text is written for both, so the expected target follows from the type.
        String[][] cases = {{"camps", "application/geo+json", JPCImportShapeActivity.class.getName()},
                {"shapes", "application/zip", JPCImportMultipleShapesActivity.class.getName()}};
        for (String[] c : cases) {
            File f = new File(app.getCacheDir(), c[0]);
            Files.write(f.toPath(), "{\"type\":\"FeatureCollection\",\"features\":[]}".getBytes("UTF-8"));
            AddMapAssistantActivityTest.OneFileProvider.file = f;
            ImportSwitchActivity a = open(Uri.parse("content://test.documents/document/msf:" + c[0]), c[1]);
            // Uses the type as the failure message, so a failure names the case that broke.
            assertTrue(c[1], a.isFinishing());
            assertEquals(c[2], shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Asserts the intent targets ImportGeoDataActivity, builds that screen and waits up to 300
     * rounds for analysisResult. A failed analysis then fails the test with the analysis's own
     * message.
     */
    private static ImportGeoDataActivity analysed(Intent next) throws InterruptedException {
        assertEquals(ImportGeoDataActivity.class.getName(), next.getComponent().getClassName());
        ImportGeoDataActivity geo = Robolectric.buildActivity(ImportGeoDataActivity.class, next).setup().get();
        for (int n = 0; n < 300 && geo.analysisResult == null; n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(geo.analysisResult.message, geo.analysisResult.success);
        return geo;
    }

    /** A file manager opening a file the import takes, by its name alone: dotted folders and a .zip reach the switch too; so do a zip and a GeoJSON by their type alone. */
    @Test
    public void viewFiltersTakeZipAndDottedFolders() {
        // Dotted folders such as my.trip, v1.2 and trip.2024 come before the real extension, and
        // the type is only octet-stream, so the manifest's path patterns have to match on the
        // file's ending.
        for (String path : new String[]{"/files/my.trip/camps.geojson", "/files/my.trip/v1.2/shapes.zip", "/files/trip.gpx",
                "/Android/media/com.example.files.app/trip.2024/rim.kmz"}) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://files.provider" + path), "application/octet-stream");
            ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
            assertNotNull(path, target);
            assertEquals(ImportSwitchActivity.class.getName(), target.activityInfo.name);
        }
        // The same document uri has no extension, so the zip and GeoJSON types must resolve to the
        // switch by type alone.
        for (String type : new String[]{"application/zip", "application/geo+json"}) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://downloads/document/msf:1202"), type);
            ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
            assertNotNull(type, target);
            assertEquals(ImportSwitchActivity.class.getName(), target.activityInfo.name);
        }
    }
}
