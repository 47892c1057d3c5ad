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
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        new ImportGeoDataActivityTest().tearDown();
    }

    private ImportSwitchActivity open(String name, String type) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), "<gpx version=\"1.1\"><wpt lat=\"45.5\" lon=\"-110.25\"/></gpx>".getBytes("UTF-8"));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), type);
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(ImportSwitchActivity.class.getName(), target.activityInfo.name);
        view.setClassName(app, target.activityInfo.name);
        ImportSwitchActivity a = Robolectric.buildActivity(ImportSwitchActivity.class, view).setup().get();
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
        androidx.fragment.app.FragmentActivity map = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        Uri picked = Uri.parse("content://docs/route.gpx");
        assertTrue(unnamed.ImportResultHandler.handleImportResult(map, 9846, android.app.Activity.RESULT_OK, new Intent().setData(picked)));
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(ImportSwitchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picked, next.getData());
        assertTrue(next.getBooleanExtra("start_from_app", false));
    }

    @Test
    public void fileOfUnknownNameOffersTheFormats() throws Exception {
        ImportSwitchActivity a = open("download", "application/gpx+xml");
        assertFalse(a.isFinishing());
        assertEquals(ImportJobKt.getOPENABLE_FORMATS(), a.getViewModel().uiState.getValue());
        assertNull(shadowOf(a).getNextStartedActivity());
        // the formats are offered; choosing the backup and OK opens the backup's restore
        ShadowLooper.idleMainLooper();
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(a), app.getString(R.string.backup)));
        ShadowLooper.idleMainLooper();
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(a), app.getString(R.string.ok)));
        assertEquals(RestoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A file manager opening a file the import takes, by its name alone: a dotted folder and a .zip reach the switch too. */
    @Test
    public void viewFiltersTakeZipAndDottedFolders() {
        for (String path : new String[]{"/files/my.trip/camps.geojson", "/files/my.trip/v1.2/shapes.zip", "/files/trip.gpx"}) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://files.provider" + path), "application/octet-stream");
            ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
            assertNotNull(path, target);
            assertEquals(ImportSwitchActivity.class.getName(), target.activityInfo.name);
        }
    }
}
