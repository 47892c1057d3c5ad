package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.CompoundButton;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import unnamed.Check;
import unnamed.ModifierUtils;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the app's one applies the stored night mode at start, which recreates
// activities other test classes left open.
@Config(application = android.app.Application.class)
// The JVM lets one class loader load a native library (GDAL, PROJ): every test that loads them runs in the
// same Robolectric sandbox, the one of native graphics (GeoTiffLayerTest draws the map).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemCheckActivityTest {
    private SystemCheckActivity opened;

    /** The checks run on in the background and redraw the list: they end within the test that started them. */
    @After
    public void waitForChecks() throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (opened != null && opened.getChecksRunning() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opening the screen runs every check and lists each with its result; failed ones say why. */
    @Test
    public void runsEveryCheckAndListsItsResult() throws Exception {
        SystemCheckActivity activity = opened = Robolectric.buildActivity(SystemCheckActivity.class).setup().get();
        waitForChecks();
        assertFalse(activity.getChecksRunning());
        // Some checks fail here, which the About screen's menu icon shows.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("all_syschecks_passed", true));

        GridView grid = activity.gridView;
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Check check = (Check) grid.getAdapter().getItem(i);
            assertFalse(check.getInProgress());
            View cell = grid.getAdapter().getView(i, null, grid);
            shown.put(check.getLabel().englishText,
                    ((TextView) cell.findViewById(R.id.tv_label)).getText() + " | "
                            + ((TextView) cell.findViewById(R.id.tv_took)).getText());
        }
        // Every check the screen builds is listed once (network ones since Robolectric has a network).
        assertEquals(grid.getAdapter().getCount(), shown.size());
        assertEquals(new TreeSet<>(Arrays.asList("Network", "Cache Root Path", "Storage block size", "Location Access",
                "Background location access", "Notifications", "Checking battery optimization", "Projection registry",
                "In-app billing", "Maps", "PROJ", "Atloweb connection", "System Time", "Offline search")), shown.keySet());
        // PROJ (its library's version) and billing come from the app's own checks; GDAL only with the PRO version.
        assertTrue(shown.toString(), shown.get("PROJ").matches("PROJ \\| \\d+\\.\\d+\\.\\d+"));
        assertFalse(shown.containsKey("GDAL"));
        assertEquals("In-app billing : Failed! | Failed", shown.get("In-app billing"));
        // Every built-in layer and overlay class could be created.
        assertEquals("Maps | 9 layers, 9 Overlays", shown.get("Maps"));
        assertEquals("Projection registry | merc, utm, tmerc, lcc, aea", shown.get("Projection registry"));
        assertTrue(shown.toString(), shown.get("Checking battery optimization").contains("Battery optimization is on"));
        assertEquals("Map data folder | " + ModifierUtils.getCacheRoot(activity).getAbsolutePath(), shown.get("Cache Root Path"));
    }

    /** The location check passed, then GPS is switched off: tapping the failed check opens the location settings. */
    @Test
    public void failedLocationCheckOpensSettingsWhenGpsIsOff() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<SystemCheckActivity> controller = Robolectric.buildActivity(SystemCheckActivity.class).setup();
        SystemCheckActivity activity = opened = controller.get();
        waitForChecks();
        int pos = 0;
        while (!((Check) activity.gridView.getAdapter().getItem(pos)).getLabel().englishText.equals("Location Access")) pos++;
        assertTrue(((Check) activity.gridView.getAdapter().getItem(pos)).getPassed());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        waitForChecks();
        assertFalse(((Check) activity.gridView.getAdapter().getItem(pos)).getPassed());
        activity.gridView.performItemClick(null, pos, pos);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The menu opens the location provider diagnostics, which show the permission and the fixes of the provider. */
    @Test
    public void diagnosticsShowPermissionAndFixes() {
        SystemCheckActivity checks = opened = Robolectric.buildActivity(SystemCheckActivity.class).setup().get();
        shadowOf(checks).clickMenuItem(1);
        Intent next = shadowOf(checks).getNextStartedActivity();
        assertEquals(ALocationProviderDiagnosticsActivity.class.getName(), next.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ALocationProviderDiagnosticsActivity a = Robolectric.buildActivity(ALocationProviderDiagnosticsActivity.class, next).setup().get();
        assertEquals("true", a.coarsePermissionView.getValueText().toString());
        assertEquals("false", a.finePermissionView.getValueText().toString());
        ((CompoundButton) a.findViewById(R.id.switch_update)).setChecked(true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(44.5);
        fix.setLongitude(-110.25);
        fix.setTime(System.currentTimeMillis());
        shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("44.500000° N, 110.250000° W", a.locationView.getValueText().toString());
        ((CompoundButton) a.findViewById(R.id.switch_update)).setChecked(false);
        assertEquals("-", a.locationView.getValueText().toString());
    }
}
