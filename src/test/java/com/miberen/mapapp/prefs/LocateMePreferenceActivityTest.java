/*
 * Checks the locate-me settings screen. The first test picks the last action, switches beeping on
 * a fix off, and checks both stored values and the summary shown. The second test runs the map
 * with the tracking service bound and switches the beep off from the settings screen while the map
 * is still open. It then triggers a fix and checks that the service reaches the expected state
 * flags and that no tone plays.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.NorthAmericaFMActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class LocateMePreferenceActivityTest {

    /** The locate-me screen stores what a fix does and whether it beeps. */
    @Test
    public void storesLocateMeSettings() {
        FragmentActivity a = Robolectric.buildActivity(V11LocateMePreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = PreferenceScreensTest.prefFrag(a);
        ListPreference action = f.findPreference("pkey_wf_locate_me");
        // Takes the last entry value from the list itself, so the test follows the list's
        // contents.
        String last = action.getEntryValues()[action.getEntryValues().length - 1].toString();
        PreferenceScreensTest.choose(action, last);
        SwitchPreferenceCompat beep = f.findPreference("cb_beep_on_fix");
        // Beeping is on by default; the click below turns it off.
        assertTrue(beep.isChecked());
        beep.performClick();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
        assertEquals(last, sp.getString("pkey_wf_locate_me", null));
        assertFalse(sp.getBoolean("cb_beep_on_fix", true));
        // The summary shows the label at the same index as the chosen value, the last entry.
        assertEquals(action.getEntries()[action.getEntries().length - 1].toString(), action.getSummary().toString());
    }

    /** Beep on fix switched off while the tracking service runs: the next locate-me fix is quiet. */
    @Test
    public void beepOnFixSwitchedOffCountsAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and an enabled GPS provider are both set so the map can ask for
        // fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapTestSupport.bindTrackingService(app);
        // Stores a last used layer for the map, with a local tile address.
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        FragmentActivity a = Robolectric.buildActivity(V11LocateMePreferenceActivity.class).setup().get();
        ((SwitchPreferenceCompat) PreferenceScreensTest.prefFrag(a).findPreference("cb_beep_on_fix")).performClick();

        // Clicks the map's menu item with id 2; clickMenuItem must report that the item was
        // handled. Two seconds of main-looper time then pass.
        assertTrue(shadowOf(map).clickMenuItem(2));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.7);
        fix.setLongitude(-73.6);
        fix.setAccuracy(5f);
        // Delivers a GPS fix with an accuracy of 5 metres through the shadow location manager.
        shadowOf(lm).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        // Compares the whole flags value, so an extra or missing flag fails the test.
        assertEquals(4096, map.navigationBinder.service.stateFlags);
        // The shadow tone generator records each tone played; an empty record means the fix made
        // no sound.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
    }
}
