/*
 * Saves one two-point route, opens the route list and long-presses its row into selection. It then
 * triggers the export action through the list's action-mode menu, picks the KML row of the dialog
 * and presses its share button. The written file in the routes export folder is read and checked
 * for the route's name, style, first coordinate and closing tag.
 */
package com.miberen.mapapp.lists;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BoundsCodec;
import unnamed.DbItemDialog;
import unnamed.GeoPoint4;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteListMenu;
import unnamed.RouteOption;
import unnamed.StorageDirs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteKmlExportTest {
    /** A selected route exported with the KML row of the export dialog is written as a KML placemark with its line. */
    @Test
    public void selectedRouteIsExportedAsKml() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reset so the route database is built fresh for this test's application.
        RouteDatabase.holder.instance = null;
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.1, -109.9)));
        db.saveRoute(new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null, null));

        RouteListActivity a = Robolectric.buildActivity(RouteListActivity.class, new Intent(app, RouteListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.getRecyclerView();
        list.measure(0, 0);
        // RecyclerView makes its rows only during layout, so without measure and layout the view
        // holder lookup returns null.
        list.layout(0, 0, 480, 800);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        // The menu callback is called directly with a fake item of id 10, which is expected to
        // open the export dialog tagged "dialog".
        new RouteListMenu(a).onActionItemClicked(a.actionMode, new RoboMenuItem(10));
        ShadowLooper.idleMainLooper();
        DbItemDialog export = (DbItemDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView formats = export.requireView().findViewById(R.id.recyclerview);
        formats.measure(0, 0);
        formats.layout(0, 0, 480, 800);
        // the rows are GPX, KML, KMZ
        formats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radioButton).performClick();
        export.requireView().findViewById(R.id.btShare).performClick();

        String kml = new String(Files.readAllBytes(new File(StorageDirs.getExportDir(app, "routes"), "Ridge.kml").toPath()), "UTF-8");
        assertTrue(kml, kml.contains("<name>Ridge</name>"));
        assertTrue(kml, kml.contains("<styleUrl>#track</styleUrl>"));
        // KML writes coordinates as longitude, latitude, then altitude, so the first point (45.0,
        // -110.0) appears as -110.0,45.0 followed by a comma.
        assertTrue(kml, kml.contains("-110.0,45.0,"));
        assertTrue(kml, kml.trim().endsWith("</kml>"));
    }
}
