/*
 * Checks the tracking service settings screen through the shared helpers of PreferenceScreensTest.
 * The provider list has to store its choice, and the altitude category's summary has to follow the
 * pkey_ts_alts_in_msl flag.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrackingServicePreferenceFragmentActivityTest {

    /** The tracking service settings store the location provider and show the altitude reference in use. */
    @Test
    public void storesProviderAndShowsAltitudeReference() {
        ActivityController<TrackingServicePreferenceFragmentActivity> c =
                Robolectric.buildActivity(TrackingServicePreferenceFragmentActivity.class).setup();
        PreferenceFragmentCompat f = PreferenceScreensTest.prefFrag(c.get());
        // With no flag stored, the summary reads WGS84.
        assertEquals("WGS84", f.findPreference("ps_cat_trackingservice_altitudes").getSummary().toString());
        assertNotNull(f.findPreference("ps_loc_provider_settings"));

        ListPreference provider = f.findPreference("location_provider_typeid");
        PreferenceScreensTest.choose(provider, "ALocationProviderALM");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c.get());
        assertEquals("ALocationProviderALM", sp.getString("location_provider_typeid", null));

        // The flag is written directly, bypassing the screen. The pause and resume then let the
        // screen refresh before the summary is read again.
        sp.edit().putBoolean("pkey_ts_alts_in_msl", true).commit();
        c.pause().resume();
        assertEquals("MSL (EGM96)", f.findPreference("ps_cat_trackingservice_altitudes").getSummary().toString());
    }
}
