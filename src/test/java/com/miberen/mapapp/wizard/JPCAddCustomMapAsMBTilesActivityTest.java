/*
 * Tests for the screen that sends a map file to a conversion server and downloads the MBTiles it
 * produces, as used by a free user. convert starts StandInMbTilesConversionServer on a free port
 * and stores its host in the HTTP service preference. It then opens the screen as the map picker
 * does, answers the screen's document request with the file and waits for a given text. pdf()
 * makes a small georeferenced PDF with the GDAL command-line tools, so those tools must be on the
 * PATH. The tests cover a successful conversion, showing the result on the main map, a file the
 * server rejects and stopping a running conversion.
 */
package com.miberen.mapapp.wizard;

import static com.miberen.mapapp.ComposeTestSupport.click;
import static com.miberen.mapapp.ComposeTestSupport.root;
import static com.miberen.mapapp.ComposeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.miberen.mapapp.MBTilesTCInfo;
import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.mapapp.ScreenTileMapView2;

import stubs.mbtconvert.StandInMbTilesConversionServer;
import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.HttpFetcher;
import unnamed.PermissionHelper;

/** A free user, without the MBTiles feature, has a map made by the test converted to MBTiles on the conversion server. */
@RunWith(RobolectricTestRunner.class)
public class JPCAddCustomMapAsMBTilesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by convert and stopped after each test, so no server outlives its test.
     */
    private StandInMbTilesConversionServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        // Nulls the static appConfig so no value set during this test remains for the next one.
        unnamed.BaseMapActivity.appConfig = null;
    }

    /**
     * Merges stderr into stdout and reads all output before waiting, so a full pipe cannot block
     * the process. A non-zero exit fails with the tool's output as the message.
     */
    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        assertEquals(new String(p.getInputStream().readAllBytes()), 0, p.waitFor());
    }

    /** Opens the screen as the add-map dialog's GeoPDF button does (code 4720), picks file, and waits for text. */
    private JPCAddCustomMapAsMBTilesActivity convert(File file, String text) throws Exception {
        // Port 0 lets the system pick a free port; server.host() reports the one chosen.
        server = StandInMbTilesConversionServer.start(0);
        // commit() writes synchronously, so the screen sees the server host when it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpFetcher.PREF_SERVICE_HOST, server.host()).commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Request code 4720 is what the add-map dialog's GeoPDF button uses; the intent recorded
        // on the host is what starts the screen below.
        PermissionHelper.launchMapPicker(host, 4720);
        JPCAddCustomMapAsMBTilesActivity activity = Robolectric.buildActivity(JPCAddCustomMapAsMBTilesActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling composes the first screen before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity).contains("Choose a map to convert"));
        assertTrue(click(root(activity), activity.getString(R.string.pick_map_file)));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // Feeds the file's uri back as the picker's result, which starts the upload.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(activity, text);
        return activity;
    }

    /** Lets the main clock run until a text on the screen holds text. */
    private static void waitFor(Activity activity, String text) throws InterruptedException {
        // Waits up to 20 s of real time, matching by substring. Each round moves the main looper
        // clock on by 250 ms and then sleeps 20 ms, so about three rounds pass per 750 ms poll.
        for (long end = System.currentTimeMillis() + 20000; texts(activity).stream().noneMatch(t -> t.contains(text)) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the polls are 750 ms apart
        }
        // The failure message lists every text on the screen.
        assertTrue(texts(activity).toString(), texts(activity).stream().anyMatch(t -> t.contains(text)));
    }

    /** Clicks the clickable node that holds the given content description (an icon button). */
    private static boolean clickDescribed(SemanticsNode node, String description) {
        // Depth-first, parents before children: the first clickable node whose subtree holds the
        // description is clicked. Because described also looks into children, the outermost
        // clickable ancestor of the icon is the one that matches.
        AccessibilityAction<?> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        if (onClick != null && described(node, description)) {
            ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
            return true;
        }
        return node.getChildren().stream().anyMatch(c -> clickDescribed(c, description));
    }

    private static boolean described(SemanticsNode node, String description) {
        List<String> d = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        // && binds tighter than ||, so the result is true when this node holds the description or
        // any descendant does.
        return d != null && d.contains(description) || node.getChildren().stream().anyMatch(c -> described(c, description));
    }

    /** A small GeoPDF made by GDAL. */
    private File pdf() throws Exception {
        // The GeoTIFF is 8×8 with three bands burned to 255, 0 and 0, in EPSG:4326 over longitudes
        // -110 to -90 and latitudes 45 to 35.
        File dir = new File(app.getCacheDir(), "maps");
        dir.mkdirs();
        File tif = new File(dir, "rockies.tif");
        File pdf = new File(dir, "rockies.pdf");
        run("gdal_create", "-q", "-of", "GTiff", "-outsize", "8", "8", "-bands", "3", "-burn", "255", "-burn", "0", "-burn", "0",
                "-a_srs", "EPSG:4326", "-a_ullr", "-110", "45", "-90", "35", tif.getAbsolutePath());
        // Turns the GeoTIFF into a PDF that keeps its georeference.
        run("gdal_translate", "-q", "-of", "PDF", tif.getAbsolutePath(), pdf.getAbsolutePath());
        return pdf;
    }

    @Test
    public void freeUserConvertsAMapToMBTiles() throws Exception {
        // Before converting, the billing provider must report flag 2048 unset, which puts the test
        // on the free path.
        assertFalse(((BillingManager) CoroutineScopes.getFeatures(app).createProvider(app)).hasFlag(app, 2048));
        // The show-on-map label appears only once the conversion is done, so waiting for it waits
        // for the result file.
        JPCAddCustomMapAsMBTilesActivity activity = convert(pdf(), app.getString(R.string.show_on_map));
        File mbtiles = activity.getViewModel().mapFile;
        // The result is named after the input, rockies.pdf becoming rockies.mbtiles, in a
        // custommaps folder.
        assertEquals("custommaps/rockies.mbtiles", mbtiles.getParentFile().getName() + "/" + mbtiles.getName());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(mbtiles.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT (SELECT count(*) FROM tiles), (SELECT value FROM metadata WHERE name='format')", null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getInt(0) > 0);
            assertEquals("png", c.getString(1));
        }
    }

    /** "Show on map" once converted: the map screen comes back and shows the converted map as its layer, over its area. */
    @Test
    public void showOnMapShowsTheConvertedMapOnTheMainMap() throws Exception {
        // Binds the tracking service before the map screen is built.
        MapTestSupport.bindTrackingService(app);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lic.accepted", true).commit();
        org.robolectric.android.controller.ActivityController<NorthAmericaFMActivity> map = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The map screen is paused and stopped, as if in the background, so the intent back can
        // restart it through newIntent.
        map.pause().stop();
        JPCAddCustomMapAsMBTilesActivity activity = convert(pdf(), app.getString(R.string.show_on_map));
        assertTrue(click(root(activity), app.getString(R.string.show_on_map)));
        for (int n = 0; n < 300 && !activity.isFinishing(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(NorthAmericaFMActivity.class.getName(), back.getComponent().getClassName());
        // Delivers the intent back and then restarts, starts and resumes the map screen, in that
        // order.
        map.newIntent(back).restart().start().resume();
        ScreenTileMapView2 view = map.get().findViewById(R.id.mapview);
        assertEquals(activity.getViewModel().mapFile, ((MBTilesTCInfo) view.getTiledMapLayer()).getFile());
        // The map centre is expected within 1 degree of latitude 40, the middle of 35..45.
        assertEquals(40.0, unnamed.MapViewUtils.getCenter(view).lat, 1.0);
    }

    /** A file the server can't convert ends in the error line with the retry button, nothing downloaded. */
    @Test
    public void unconvertibleFileShowsError() throws Exception {
        // A text file with no map in it, which the server cannot convert.
        File txt = new File(app.getCacheDir(), "notes.txt");
        Files.writeString(txt.toPath(), "no map here");
        JPCAddCustomMapAsMBTilesActivity activity = convert(txt, app.getString(R.string.error_occurred));
        // The Retry label shows next to the error, and no file was kept.
        assertTrue(texts(activity).contains("Retry"));
        assertEquals(null, activity.getViewModel().mapFile);
    }

    /** Back while the server converts asks first; Stop drops the server's job, so the screen ends in the error line. */
    @Test
    public void backAsksThenStopDropsTheConversion() throws Exception {
        JPCAddCustomMapAsMBTilesActivity activity = convert(pdf(), "% ("); // the server's step: "40% (4/10)"
        // The back icon is found by its content description.
        assertTrue(clickDescribed(root(activity), app.getString(R.string.back)));
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is the latest dialog; its decor view is searched as its own semantics
        // tree.
        SemanticsNode dialog = root(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts(dialog).toString(), texts(dialog).contains("Are you sure you want to stop the currently running conversion process?"));
        assertTrue(click(dialog, app.getString(R.string.stop)));
        Thread.sleep(300); // the server's cancel goes out on the IO dispatcher before the next poll
        waitFor(activity, app.getString(R.string.error_occurred));
        // After stopping, the screen stays open on the error instead of finishing.
        assertFalse(activity.isFinishing());
        assertEquals(null, activity.getViewModel().mapFile);
    }
}
