/*
 * Covers the single-file GeoJSON import. openWithApp writes the file to the cache folder and opens
 * it through ImportSwitchActivity; open records the purchase first, then follows the started
 * intent into JPCImportShapeActivity and waits until its view model has either a repository or an
 * error. Tests then read the screen text, confirm the name dialog and check the stored shape in
 * ShapeDatabase. Without the purchase the switch screen stays open with its format list. A
 * recreated activity is checked to still show its shapes on the map's ReferenceOverlay.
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
import android.view.View;

import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.shapes.JPCShapeListActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import com.android.billingclient.api.StandInBillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FeatureStore;
import unnamed.ShapeDatabase;
import unnamed.ShapeEntry;

/**
 * A GeoJSON file opened with the app goes to the shape import screen for a buyer of the shapes
 * feature; Import asks for the name and stores it as one shape. A free user is offered the other formats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPCImportShapeActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Reuses ImportGeoDataActivityTest's cleanup through a throwaway instance.
        new ImportGeoDataActivityTest().tearDown();
    }

    private ImportSwitchActivity openWithApp(String name, String geoJson) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), geoJson.getBytes("UTF-8"));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(f), app, ImportSwitchActivity.class);
        ImportSwitchActivity sw = Robolectric.buildActivity(ImportSwitchActivity.class, view).setup().get();
        // Stops at whichever comes first, within 300 rounds of 10 ms: the switch activity
        // finishing, as for a buyer whose file moves on, or its uiState list filling, as for a
        // free user's format list. The value is cast to a raw List to test emptiness.
        for (int n = 0; n < 300 && !sw.isFinishing() && ((List) sw.getViewModel().uiState.getValue()).isEmpty(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return sw;
    }

    private JPCImportShapeActivity open(String name, String geoJson) throws Exception {
        // Must come before openWithApp, because the switch screen routes the file when it opens.
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        ImportSwitchActivity sw = openWithApp(name, geoJson);
        Intent next = shadowOf(sw).getNextStartedActivity();
        assertEquals(JPCImportShapeActivity.class.getName(), next.getComponent().getClassName());
        JPCImportShapeActivity a = Robolectric.buildActivity(JPCImportShapeActivity.class, next).setup().visible().get();
        // Polls without idling the looper. A repository means the file loaded and an errorFlow
        // value means it failed; either one ends the wait.
        for (int n = 0; n < 300 && a.getViewModel().repository == null && a.getViewModel().errorFlow.getValue() == null; n++) {
            Thread.sleep(10);
        }
        // One looper pass then delivers the new state to the screen before layout.
        ShadowLooper.idleMainLooper();
        layOut(a);
        return a;
    }

    @Test
    public void importStoresTheFileAsOneShape() throws Exception {
        // One feature of each geometry kind, so the summary lists Points (1), Paths (1) and
        // Polygons (1). Only the first feature has a title.
        JPCImportShapeActivity a = open("trails.geojson", "{\"type\":\"FeatureCollection\",\"features\":["
                + "{\"type\":\"Feature\",\"properties\":{\"title\":\"Hut\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[-110.5,45.25]}},"
                + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[-110.5,45.25],[-110.4,45.3]]}},"
                + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[-110,45],[-109,45],[-109,46],[-110,45]]]}}]}");
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.containsAll(List.of("Shapes", "CRS", "Points (1)", "Paths (1)", "Polygons (1)")));
        assertTrue(click(root(a), "Import"));
        ShadowLooper.idleMainLooper();
        // Import asks for the shape's name (the file's name at first) in a dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(root(dialog)).contains("Name"));
        // The dialog's own Import button accepts the default name, so the shape is stored under
        // the full file name, trails.geojson, with its extension.
        assertTrue(click(root(dialog), "Import"));
        ShadowLooper.idleMainLooper();

        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        List<ShapeEntry> stored = ShapeDatabase.queryShapes(db, "name=?", new String[]{"trails.geojson"}, 12);
        assertEquals(1, stored.size());
        FeatureStore features = db.loadGeoJson(app, stored.get(0).id);
        assertEquals(3, features.features.size());
        // The title property becomes the feature's name, and the features keep the file's order.
        assertEquals("Hut", features.features.get(0).name);
        assertEquals(JPCShapeListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After storing, the screen opens the shape list and finishes itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void freeUserIsOfferedTheOtherFormats() throws Exception {
        // No purchase is recorded here, so the same kind of file keeps the switch screen open.
        ImportSwitchActivity sw = openWithApp("trails.geojson", "{\"type\":\"FeatureCollection\",\"features\":[]}");
        assertFalse(sw.isFinishing());
        // uiState holds exactly the OPENABLE_FORMATS list, and no next activity was started.
        assertEquals(unnamed.ImportJobKt.getOPENABLE_FORMATS(), sw.getViewModel().uiState.getValue());
        assertNull(shadowOf(sw).getNextStartedActivity());
    }

    @Test
    public void fileWithoutFeaturesShowsTheErrorAndCantBeImported() throws Exception {
        // The .json name is also routed to the shape screen. An empty FeatureCollection gives the
        // error text, and loading ends instead of spinning on.
        JPCImportShapeActivity a = open("empty.json", "{\"type\":\"FeatureCollection\",\"features\":[]}");
        assertTrue(texts(a).contains("No features found."));
        assertFalse((Boolean) a.getViewModel().loadingFlow.getValue());
    }

    @Test
    public void theMapShowsTheShapesAgainAfterATurn() throws Exception {
        // Set up by hand instead of through open, because the ActivityController is needed for
        // recreate.
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        Intent next = shadowOf(openWithApp("hut.geojson", "{\"type\":\"FeatureCollection\",\"features\":["
                + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"Point\",\"coordinates\":[-110.5,45.25]}}]}")).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<JPCImportShapeActivity> c = Robolectric.buildActivity(
                JPCImportShapeActivity.class, next).setup().visible();
        for (int n = 0; n < 300 && c.get().getViewModel().repository == null; n++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        layOut(c.get());
        // The map side is set up before the turn.
        assertNotNull(c.get().getViewModel().dispatcher);
        // recreate destroys and rebuilds the activity, as on a screen turn. Layout is then redone
        // before the map is searched.
        c.recreate();
        ShadowLooper.idleMainLooper();
        layOut(c.get());
        unnamed.ReferenceOverlay shown = null;
        // Keeps the last ReferenceOverlay found. If there is none, shown stays null and the
        // assertion below throws.
        for (unnamed.MapOverlay2 o : MapTestSupport.findMap(c.get().getWindow().getDecorView()).getMapOverlays()) {
            if (o instanceof unnamed.ReferenceOverlay) shown = (unnamed.ReferenceOverlay) o;
        }
        // The file held one point, so exactly one feature must be drawn again.
        assertEquals(1, shown.features.size());
    }
}
