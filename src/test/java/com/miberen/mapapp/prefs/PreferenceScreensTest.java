package com.miberen.mapapp.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UnitFormats;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferenceScreensTest {

    static PreferenceFragmentCompat prefFrag(FragmentActivity a) {
        ShadowLooper.idleMainLooper();
        return (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentByTag("pref_frag");
    }

    /** Picks a list entry the way the list dialog does. */
    static void choose(ListPreference p, String value) {
        if (p.callChangeListener(value)) p.setValue(value);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unitsScreenStoresDistanceUnitAndAppliesIt() {
        FragmentActivity a = Robolectric.buildActivity(V11UnitsAndFormatsPreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = prefFrag(a);
        ListPreference units = f.findPreference("cb_units_list");
        assertNotNull(f.findPreference("cb_units_compass_list"));
        choose(units, "1");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
        assertEquals("1", sp.getString("cb_units_list", null));
        assertEquals(1, UnitFormats.distanceUnit);
        assertEquals(1, UnitFormats.unitConfig.unit);
        assertEquals(a.getString(com.miberen.northamerica.free.R.string.units_metric), units.getSummary().toString());
    }

    @Test
    public void coordinateReferenceOnlyForLatLonFormats() {
        FragmentActivity a = Robolectric.buildActivity(V11UnitsAndFormatsPreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = prefFrag(a);
        ListPreference fmt = f.findPreference("pref_def_coord_format");
        assertTrue(f.findPreference("pref_def_coord_ref").isEnabled());
        choose(fmt, "pref_def_coords_utm");
        assertEquals("pref_def_coords_utm",
                PreferenceManager.getDefaultSharedPreferences(a).getString("pref_def_coord_format", null));
        assertFalse(f.findPreference("pref_def_coord_ref").isEnabled());
    }
}
