/*
 * Checks the screen that sets what happens after a track is saved. The export switch's summary
 * must show the export folder, and the format list must be enabled only once export is on. Each
 * choice made must land in the default shared preferences under its key.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AfterTrackSavePreferenceActivityTest {

    @Test
    public void screenStoresExportAndFollowUpAction() {
        FragmentActivity a = Robolectric.buildActivity(AfterTrackSavePreferenceActivity.class).setup().get();
        // The shared helper from PreferenceScreensTest returns the activity's preference fragment.
        PreferenceFragmentCompat f = PreferenceScreensTest.prefFrag(a);
        SwitchPreferenceCompat export = f.findPreference("pkey_wf_track_save_export");
        // The summary is the public downloads directory name followed by the app's track
        // subfolder.
        assertEquals(Environment.DIRECTORY_DOWNLOADS + "/Topo Maps North America/Tracks", export.getSummary().toString());
        ListPreference format = f.findPreference("pkey_wf_track_save_export_format");
        // The format only applies once export is switched on.
        assertFalse(format.isEnabled());
        // The switch starts off, and a click turns it on and persists it; that enables the format
        // list.
        export.performClick();
        assertTrue(format.isEnabled());
        // Picks an entry by its stored value, here "kmz", and then sets the follow-up action the
        // same way.
        PreferenceScreensTest.choose(format, "kmz");
        PreferenceScreensTest.choose(f.findPreference("pkey_wf_track_save"), "pref_wf_show_details");
        // Reads back from the same default shared preferences the screen writes to.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
        assertTrue(sp.getBoolean("pkey_wf_track_save_export", false));
        assertEquals("kmz", sp.getString("pkey_wf_track_save_export_format", null));
        assertEquals("pref_wf_show_details", sp.getString("pkey_wf_track_save", null));
    }
}
