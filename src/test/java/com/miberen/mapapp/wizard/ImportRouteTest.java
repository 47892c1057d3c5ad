/*
 * Robolectric tests that import a GPX route, and a long GPX track, as routes through
 * ImportGeoDataActivity and read them back from RouteDatabase. Each test records a "pro_version"
 * purchase, passes import.PREF_TYPE 4 in the intent, polls until analysis is done, selects the
 * route option, presses import, and polls until the activity finishes. RouteDatabase's cached
 * instance is cleared before each test, and billing state is cleared after it.
 */
package com.miberen.mapapp.wizard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.StandInBillingClient;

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

import unnamed.RouteDatabase;
import unnamed.RouteItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportRouteTest {
    @org.junit.Before
    public void freshStore() {
        // the store is made once per process; each test has a fresh application and files
        RouteDatabase.holder.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        // Reuses the other class's reset of billing factory, product store, premium flag and
        // recorded purchases, because these tests record a purchase too.
        new ImportGeoDataActivityTest().tearDown();
    }

    @Test
    public void gpxRouteImportedAsRouteIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        File f = new File(app.getCacheDir(), "ridge.gpx");
        // Three rtept points, so the stored route must be named Ridge and hold 3 points.
        Files.write(f.toPath(), ("<gpx version=\"1.1\"><rte><name>Ridge</name><rtept lat=\"45.5\" lon=\"-110.2\"/>"
                + "<rtept lat=\"45.6\" lon=\"-110.3\"/><rtept lat=\"45.7\" lon=\"-110.3\"/></rte></gpx>").getBytes("UTF-8"));
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.fromFile(f), app, ImportGeoDataActivity.class);
        i.putExtra("import.PREF_TYPE", 4);
        ImportGeoDataActivity a = Robolectric.buildActivity(ImportGeoDataActivity.class, i).setup().get();
        // Up to 500 polls of 10 ms. There is no final assert here, so a timeout surfaces as a
        // failed assert or a missing row further down.
        for (int n = 0; n < 500 && a.analysisResult == null; n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The route option is set explicitly before import.
        a.routeRadio.setChecked(true);
        a.importButton.performClick();
        for (int n = 0; n < 500 && !a.isFinishing(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        RouteDatabase db = new RouteDatabase(app);
        RouteItem r = (RouteItem) db.queryRoutes(null, null, null, null).get(0);
        assertEquals("Ridge", r.name);
        assertEquals(3, db.getRoutePoints(r.id).size());
        // A finished route import opens the route list.
        assertEquals("com.miberen.mapapp.lists.RouteListActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A long track imported as a route is generalized; the full path kept beside it keeps its heights. */
    @Test
    public void longGpxTrackImportedAsRouteKeepsTheHeightsOfItsPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        StringBuilder gpx = new StringBuilder("<gpx version=\"1.1\"><trk><name>Climb</name><trkseg>");
        // 120 points heading north 0.001 degree apart, with elevations from 1000 to 1119, rising
        // by one per point.
        for (int p = 0; p < 120; p++) {
            gpx.append("<trkpt lat=\"").append(45.5 + p * 0.001).append("\" lon=\"-110.2\"><ele>").append(1000 + p).append("</ele></trkpt>");
        }
        File f = new File(app.getCacheDir(), "climb.gpx");
        Files.write(f.toPath(), gpx.append("</trkseg></trk></gpx>").toString().getBytes("UTF-8"));
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.fromFile(f), app, ImportGeoDataActivity.class);
        i.putExtra("import.PREF_TYPE", 4);
        ImportGeoDataActivity a = Robolectric.buildActivity(ImportGeoDataActivity.class, i).setup().get();
        for (int n = 0; n < 500 && a.analysisResult == null; n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        a.routeRadio.setChecked(true);
        a.importButton.performClick();
        for (int n = 0; n < 500 && !a.isFinishing(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        RouteDatabase db = new RouteDatabase(app);
        RouteItem r = (RouteItem) db.queryRoutes(null, null, null, null).get(0);
        // The contour keeps the full path beside the generalized route: all 120 points, from 1000
        // at index 0 to 1000 + 119 = 1119 at index 119.
        java.util.ArrayList contour = db.getRouteContour(r.id);
        assertEquals(120, contour.size());
        assertEquals(1000f, ((unnamed.GeoPoint4) contour.get(0)).altitude, 0.01f);
        assertEquals(1119f, ((unnamed.GeoPoint4) contour.get(119)).altitude, 0.01f);
    }
}
