package com.miberen.mapapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ExitAlertDialogFragment;
import unnamed.GeoPoint4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four jobs of the start: first start, later start, cache root choice, deep link. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void firstStartShowsTermsAndAcceptGoesOnToTheMap() {
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, launcher());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.bt_continue).performClick();
        a.findViewById(R.id.bt_i_accept).performClick();
        idle();
        assertTrue(prefs.getBoolean("lic.accepted", false));
        ListView roots = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        roots.performItemClick(null, 0, 0);
        idle();
        assertEquals(a.getFilesDir().getAbsolutePath(), prefs.getString("sdcard.cache.root", null));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(NorthAmericaFMActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("frst.strt", false));
    }

    @Test
    public void decliningTheTermsAsksToExitAndStartsNoMap() {
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, launcher());
        a.findViewById(R.id.bt_no).performClick();
        idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("exit") instanceof ExitAlertDialogFragment);
        assertFalse(prefs.getBoolean("lic.accepted", false));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesStraightToTheMapWithTheGeoPoint() {
        prefs.edit().putBoolean("lic.accepted", true).commit();
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:45.5,-73.6")).putExtra("recovery_mode", true);
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, geo);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(NorthAmericaFMActivity.class.getName(), map.getComponent().getClassName());
        GeoPoint4 p = map.getParcelableExtra("map_start_location");
        assertEquals(45.5, p.lat, 1e-9);
        assertEquals(-73.6, p.lon, 1e-9);
        assertTrue(map.getBooleanExtra("recovery_mode", false));
        assertFalse(map.hasExtra("frst.strt"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void chosenCacheRootIsStoredAndTheStartRunsAgain() {
        CacheRootSelectionActivity a = start(CacheRootSelectionActivity.class, new Intent());
        ListView roots = a.findViewById(android.R.id.list);
        roots.performItemClick(null, 0, 0);
        assertEquals(a.getFilesDir().getAbsolutePath(), prefs.getString("sdcard.cache.root", null));
        assertEquals(MapAppStartActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deepLinkIsForwardedToTheLauncher() {
        Uri link = Uri.parse("https://www.vendor.example/gopro");
        FollowGoProDeepLinkActivity a = start(FollowGoProDeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MapAppStartActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
        assertTrue(a.isFinishing());
    }

    @Test
    public void geoPointWithQueryGivesNoStartLocation() {
        prefs.edit().putBoolean("lic.accepted", true).commit();
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:45.5,-73.6?z=9")));
        assertFalse(shadowOf(a).getNextStartedActivity().hasExtra("map_start_location"));
    }

    @Test
    public void shortcutActionIsPassedOnToTheMap() {
        prefs.edit().putBoolean("lic.accepted", true).commit();
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, new Intent("start_trackrecord"));
        assertEquals("start_trackrecord", shadowOf(a).getNextStartedActivity().getStringExtra("as_action"));
    }

    @Test
    public void deepLinkAtTheLauncherAsksForGoPro() {
        prefs.edit().putBoolean("lic.accepted", true).commit();
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/gopro")));
        assertEquals("gopro", shadowOf(a).getNextStartedActivity().getStringExtra("dl_go_pro"));
    }
}
