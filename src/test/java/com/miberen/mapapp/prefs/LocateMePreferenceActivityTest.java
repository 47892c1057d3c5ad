package com.miberen.mapapp.prefs;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocateMePreferenceActivityTest {

    /** The locate-me screen stores what a fix does and whether it beeps. */
    @Test
    public void storesLocateMeSettings() {
        FragmentActivity a = Robolectric.buildActivity(V11LocateMePreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = PreferenceScreensTest.prefFrag(a);
        ListPreference action = f.findPreference("pkey_wf_locate_me");
        String last = action.getEntryValues()[action.getEntryValues().length - 1].toString();
        PreferenceScreensTest.choose(action, last);
        SwitchPreferenceCompat beep = f.findPreference("cb_beep_on_fix");
        assertTrue(beep.isChecked());
        beep.performClick();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
        assertEquals(last, sp.getString("pkey_wf_locate_me", null));
        assertFalse(sp.getBoolean("cb_beep_on_fix", true));
        assertEquals(action.getEntries()[action.getEntries().length - 1].toString(), action.getSummary().toString());
    }
}
