/*
 * Drives the several-shapes import end to end under Robolectric. Each test builds a zip in the
 * app's files folder, opens it through ImportSwitchActivity, follows the intent that activity
 * starts into JPCImportMultipleShapesActivity, and waits until the view model stops loading. The
 * server field is started when the test object is built, and open points the service host
 * preference at it; tearDown stops the server and removes that preference again. Results are
 * checked on screen through the ComposeTestSupport text and click helpers, and in the
 * ShapeDatabase the import writes to.
 */
package com.miberen.mapapp.wizard;

import static com.miberen.mapapp.ComposeTestSupport.click;
import static com.miberen.mapapp.ComposeTestSupport.layOut;
import static com.miberen.mapapp.ComposeTestSupport.root;
import static com.miberen.mapapp.ComposeTestSupport.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.StandInBillingClient;
import com.miberen.mapapp.shapes.JPCShapeListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.shapeconvert.StandInShapeConversionServer;
import unnamed.ContextHelper;
import unnamed.HttpFetcher;
import unnamed.ShapeDatabase;
import unnamed.ShapeEntry;

/**
 * A zip of two KML files opened with the app goes (for a buyer of the shapes feature) to the
 * several-shapes import, which has the conversion server turn them into GeoJSON; Import with the
 * folder dialog stores both shapes in a folder named after the zip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPCImportMultipleShapesActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started in the field initializer, so each test method gets its own server before open runs,
     * because JUnit builds a new instance for every test.
     */
    final StandInShapeConversionServer server = start();

    /**
     * Wraps the checked exception of starting the server so the field initializer can call it. A
     * failed start fails the construction of the test instance.
     */
    static StandInShapeConversionServer start() {
        try {
            return StandInShapeConversionServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The main looper is drained first, then the server is stopped. After that the host preference
     * is removed so a later test doesn't reach this stopped server.
     */
    @After
    public void tearDown() throws Exception {
        // The screen's lazy list may leave a dispatch posted to the main looper.
        ShadowLooper.idleMainLooper();
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove(HttpFetcher.PREF_SERVICE_HOST).commit();
        // Runs ImportGeoDataActivityTest's tearDown on a throwaway instance, so this class shares
        // that cleanup.
        new ImportGeoDataActivityTest().tearDown();
    }

    /**
     * Wraps one KML geometry in a document with a single Placemark named A. The shape names the
     * tests look for, huts and trails, therefore come from the zip entry names, not from the
     * placemark.
     */
    static String kml(String geometry) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><Placemark><name>A</name>"
                + geometry + "</Placemark></Document></kml>";
    }

    /** Opens a zip of the given files (name, text, ...) with the app, as a buyer, and waits for the server's answer. */
    private JPCImportMultipleShapesActivity open(String... files) throws Exception {
        ContextHelper.attach(app, false);
        // Sends the conversion request to the local server instead of the configured service host.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpFetcher.PREF_SERVICE_HOST, server.host()).commit();
        // Records the pro_version purchase before the switch screen opens the zip, which makes
        // this a buyer's import.
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        // The zip's base name, yellowstone, is the folder name the first test looks up.
        File zip = new File(app.getFilesDir(), "yellowstone.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            // files must have an even length: entry i is a name and entry i+1 is its text, written
            // as UTF-8.
            for (int i = 0; i < files.length; i += 2) {
                z.putNextEntry(new ZipEntry(files[i]));
                z.write(files[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        // Opens the zip as an ACTION_VIEW file URI, the way a file manager would hand it over.
        ImportSwitchActivity sw = Robolectric.buildActivity(ImportSwitchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(zip), app, ImportSwitchActivity.class)).setup().get();
        // Polls up to 300 rounds of about 10 ms until the switch activity is finishing, then reads
        // the one intent it started.
        for (int n = 0; n < 300 && !sw.isFinishing(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Intent next = shadowOf(sw).getNextStartedActivity();
        assertEquals(JPCImportMultipleShapesActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started intents, so the recorded intent is built into a real,
        // visible activity by hand.
        JPCImportMultipleShapesActivity a = Robolectric.buildActivity(JPCImportMultipleShapesActivity.class, next).setup().visible().get();
        // Waits up to 1000 rounds of 10 ms for loading to turn false. This covers the round trip
        // to the conversion server.
        for (int n = 0; n < 1000 && a.getViewModel().loading.getValue(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Lays out the activity before returning so callers can read its texts and click at once.
        layOut(a);
        return a;
    }

    @Test
    public void zipOfTwoFilesIsStoredAsTwoShapesInAFolder() throws Exception {
        // A point with one coordinate and a line with three. The final loop tells the two stored
        // shapes apart by those counts.
        JPCImportMultipleShapesActivity a = open("huts.kml", kml("<Point><coordinates>-110.5,44.6</coordinates></Point>"),
                "trails.kml", kml("<LineString><coordinates>-110.5,44.6 -110.4,44.7 -110.3,44.7</coordinates></LineString>"));
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.containsAll(List.of("Shapes", "huts", "trails")));
        // Import opens a folder dialog; its OK stores the shapes and moves on to the shape list.
        assertTrue(click(root(a), "Import"));
        ShadowLooper.idleMainLooper();
        // The dialog has its own window, so its OK button is searched from that window's decor
        // view, not from the activity's root.
        assertTrue(click(root(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "OK"));
        ShadowLooper.idleMainLooper();
        assertEquals(JPCShapeListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        // Polls without idling the looper, up to 300 rounds of 10 ms, until at least two rows have
        // a parentId above zero, meaning both shapes sit in a folder.
        for (int n = 0; n < 300 && ShapeDatabase.queryShapes(db, "parentId>0", null, 12).size() < 2; n++) {
            Thread.sleep(10);
        }
        // The folder takes the zip's base name without the .zip extension.
        List<ShapeEntry> folder = ShapeDatabase.queryShapes(db, "name=?", new String[]{"yellowstone"}, 12);
        assertTrue(folder.get(0).isFolder);
        List<ShapeEntry> stored = ShapeDatabase.queryShapes(db, "parentId=?", new String[]{String.valueOf(folder.get(0).id)}, 12);
        assertEquals(2, stored.size());
        for (ShapeEntry e : stored) {
            // huts must hold a single point and trails three, so each stored shape's first feature
            // must have the matching point count.
            assertEquals(e.name.equals("huts") ? 1 : 3, db.loadGeoJson(app, e.id).features.get(0).points.size());
        }
    }

    @Test
    public void tappedShapeShowsWhatItHolds() throws Exception {
        JPCImportMultipleShapesActivity a = open("huts.kml", kml("<Point><coordinates>-110.5,44.6</coordinates></Point>"),
                "trails.kml", kml("<LineString><coordinates>-110.5,44.6 -110.4,44.7 -110.3,44.7</coordinates></LineString>"));
        // Tapping a row shows its details: the Name label, the name, and a count such as 1 path
        // for the single LineString.
        assertTrue(click(root(a), "trails"));
        ShadowLooper.idleMainLooper();
        layOut(a);
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.containsAll(List.of("Name", "trails", "1 path")));
    }

    @Test
    public void zipWithoutShapesShowsTheServersErrorAndStoresNothing() throws Exception {
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        // Counts every stored shape first, so the last check can show that the failed import added
        // none.
        int before = ShapeDatabase.queryShapes(db, null, null, 12).size();
        // A zip with no shape file in it. The server rejects it, and its status, HTTP 422, is
        // shown as text on the screen.
        JPCImportMultipleShapesActivity a = open("readme.txt", "no shapes here");
        assertTrue(texts(a).contains("HTTP 422"));
        assertFalse(a.getViewModel().hasSelection.getValue());
        assertEquals(before, ShapeDatabase.queryShapes(db, null, null, 12).size());
    }
}
