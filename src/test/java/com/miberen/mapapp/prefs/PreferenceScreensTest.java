/*
 * Drives the settings screens under Robolectric. Each test builds a preference activity, fetches
 * its fragment through prefFrag, changes entries the way a user would, and then checks the default
 * shared preferences and the formatting state that the change feeds. Several checks read static
 * fields of CompassFormat, which change when the unit lists are set. The helpers prefFrag, choose
 * and findSeekBar are static because the tracking service and options tests call them too, so
 * changing them affects those tests as well.
 */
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

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import unnamed.CompassAngleState;
import unnamed.CompassFormat;
import unnamed.CoordsPrefs;

@RunWith(RobolectricTestRunner.class)
public class PreferenceScreensTest {

    /**
     * Looks up the screen's fragment after idling the main looper.
     */
    static PreferenceFragmentCompat prefFrag(FragmentActivity a) {
        // Idling first lets pending fragment transactions commit. Without it findFragmentByTag can
        // return null right after setup.
        ShadowLooper.idleMainLooper();
        // The fragment is found by the tag pref_frag, so a screen that adds its fragment under
        // another tag makes this return null.
        return (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentByTag("pref_frag");
    }

    /** Picks a list entry the way the list dialog does. */
    static void choose(ListPreference p, String value) {
        // callChangeListener runs the preference's listener first, and the value is set only if
        // the listener accepts it. A refused value leaves the stored one untouched.
        if (p.callChangeListener(value)) p.setValue(value);
        // Idling afterwards lets posted summary or enablement updates land before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unitsScreenStoresDistanceUnitAndAppliesIt() {
        FragmentActivity a = Robolectric.buildActivity(V11UnitsAndFormatsPreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = prefFrag(a);
        ListPreference units = f.findPreference("cb_units_list");
        assertNotNull(f.findPreference("cb_units_compass_list"));
        // Choosing 2 and then 1 makes the final pick a real change from the previous value rather
        // than a repeat of whatever was stored.
        choose(units, "2");
        choose(units, "1");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
        assertEquals("1", sp.getString("cb_units_list", null));
        assertEquals(1, CompassFormat.distanceUnitType);
        // 2500 is in metres. With unit type 1 it reads 2.5 km; with type 2 it reads 1.6 mi (2500 /
        // 1609.344 ≈ 1.55, shown to one decimal).
        CompassAngleState shown = CompassFormat.formatDistance(2500, false, null);
        assertEquals("2.5 km", shown.value + " " + shown.unit);
        assertEquals(a.getString(com.miberen.northamerica.free.R.string.units_metric), units.getSummary().toString());
        choose(units, "2");
        shown = CompassFormat.formatDistance(2500, false, null);
        assertEquals("1.6 mi", shown.value + " " + shown.unit);
    }

    @Test
    public void coordinateReferenceOnlyForLatLonFormats() {
        FragmentActivity a = Robolectric.buildActivity(V11UnitsAndFormatsPreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = prefFrag(a);
        ListPreference fmt = f.findPreference("pref_def_coord_format");
        assertTrue(f.findPreference("pref_def_coord_ref").isEnabled());
        // Choosing UTM both stores the key and disables the coordinate reference entry, which
        // stays enabled only for lat/lon formats.
        choose(fmt, "pref_def_coords_utm");
        assertEquals("pref_def_coords_utm",
                PreferenceManager.getDefaultSharedPreferences(a).getString("pref_def_coord_format", null));
        assertFalse(f.findPreference("pref_def_coord_ref").isEnabled());
        // The formatter is obtained after the choice, so the stored UTM format is used at once:
        // 40.0, -105.0 comes out in zone 13T.
        assertEquals("13T 499999 4427757", CoordsPrefs.getFormatter(a).formatCoordinates(40.0, -105.0, " "));
    }

    @Test
    public void unitRules() {
        FragmentActivity a = Robolectric.buildActivity(V11UnitsAndFormatsPreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = prefFrag(a);
        // Unit type 3 is chosen through the list so the later checks start from a known value.
        choose(f.findPreference("cb_units_list"), "3");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
        // a stored value that is no number is ignored, the unit stays
        sp.edit().putString("cb_units_list", "km").commit();
        assertEquals(3, CompassFormat.distanceUnitType);
        // a number that is no distance unit is refused
        try {
            // The IllegalArgumentException has to escape from commit itself, so the rejection runs
            // on the committing thread. Reaching fail means the value was accepted.
            sp.edit().putString("cb_units_list", "7").commit();
            org.junit.Assert.fail();
        } catch (IllegalArgumentException expected) {
        }
        // Even after the refused write, the distance unit is still 3.
        assertEquals(3, CompassFormat.distanceUnitType);
        // The compass unit list is a separate list, and choosing 11 there sets compassUnitType.
        choose(f.findPreference("cb_units_compass_list"), "11");
        assertEquals(11, CompassFormat.compassUnitType);
    }

    @Test
    public void colorsAndStylesEntryOpensItsScreen() {
        FragmentActivity a = Robolectric.buildActivity(V11ColorsAndStylesPreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = prefFrag(a);
        // The Colors and styles screen has seven top-level entries, so adding or removing one
        // changes this count.
        assertEquals(7, f.getPreferenceScreen().getPreferenceCount());
        Preference grid = f.findPreference("prefs_gridoverlay_style");
        // The click fires the entry's intent. The shadow activity records the intent instead of
        // starting anything, and getNextStartedActivity hands it back.
        grid.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("com.miberen.mapapp.prefs.V11GridOverlayStylePreferenceActivity", started.getComponent().getClassName());
    }

    @Test
    public void mapScaleSeekBarStoresFloat() {
        FragmentActivity a = Robolectric.buildActivity(V11MapPreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = prefFrag(a);
        RecyclerView list = f.getListView();
        // The list is measured and laid out by hand at 480 by 1600 so RecyclerView binds its rows.
        // Without a layout it has no child views, and findSeekBar would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        SeekBar bar = findSeekBar(list);
        assertNotNull(bar);
        // min 0.5, step 0.1: progress 10 is 1.5
        bar.setProgress(10);
        ((SeekBar.OnSeekBarChangeListener) f.findPreference("map.scale")).onStopTrackingTouch(bar);
        assertEquals(1.5f, PreferenceManager.getDefaultSharedPreferences(a).getFloat("map.scale", 0f), 0.001f);
    }

    /**
     * Depth-first search that returns the first SeekBar in child order, or null when the tree has
     * none. The test relies on the first bar found being the map.scale one.
     */
    static SeekBar findSeekBar(View v) {
        if (v instanceof SeekBar) return (SeekBar) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                SeekBar b = findSeekBar(g.getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void xmlOnlyScreenListsItsEntries() {
        FragmentActivity a = Robolectric.buildActivity(V11DatafieldsPreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = prefFrag(a);
        ListPreference fmt = f.findPreference("pref_def_coord_format");
        // This screen also carries the coordinate format list. With nothing stored, its summary is
        // the lat/lon label.
        assertEquals(a.getString(com.miberen.northamerica.free.R.string.coords_latlon), fmt.getSummary().toString());
        // The units list belongs to another screen, so it has to be absent here.
        assertNull(f.findPreference("cb_units_list"));
    }

    @Test
    public void cacheMapSwitchStoresUnderKeyTheDownloadReads() {
        FragmentActivity a = Robolectric.buildActivity(V11CacheMapPreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = prefFrag(a);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
        // Reading with default true means a missing key reads true. After one click it has to read
        // false, which proves the switch writes under exactly this key.
        assertTrue(sp.getBoolean("cb_cachemap_restart_on_failures", true));
        f.findPreference("cb_cachemap_restart_on_failures").performClick();
        assertFalse(sp.getBoolean("cb_cachemap_restart_on_failures", true));
    }

    @Test
    public void mapMarkerScreenWithoutTextSizeStoresBearingSwitch() {
        FragmentActivity a = Robolectric.buildActivity(V11MapMarkerPreferenceActivity.class).setup().get();
        PreferenceFragmentCompat f = prefFrag(a);
        // The marker screen has no text size entry.
        assertNull(f.findPreference("mrkr.textsize"));
        f.findPreference("mrkr_bear").performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("mrkr_bear", true));
    }
}
