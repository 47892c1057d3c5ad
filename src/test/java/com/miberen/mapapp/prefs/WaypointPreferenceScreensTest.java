/*
 * Opens two waypoint settings screens under Robolectric and checks that their preferences write to
 * the default shared preferences and that one preference disables another.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaypointPreferenceScreensTest {
    private static PreferenceFragmentCompat frag(FragmentActivity a) {
        // Idling the main looper first lets the activity's pending fragment transaction run, so
        // the fragment tagged pref_frag can be found.
        ShadowLooper.idleMainLooper();
        return (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentByTag("pref_frag");
    }

    @Test
    public void waypointScreenStoresReverseGeocode() {
        FragmentActivity a = Robolectric.buildActivity(WaypointPreferenceActivity.class).setup().get();
        CheckBoxPreference p = frag(a).findPreference("wp.reverse_geocode");
        assertTrue(p.isChecked());
        p.performClick();
        // With true as the default, only a written false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("wp.reverse_geocode", true));
    }

    @Test
    public void shareScreenStoresCoordinateFormat() {
        FragmentActivity a = Robolectric.buildActivity(V11ShareWaypointsPreferenceActivity.class).setup().get();
        ListPreference formats = frag(a).findPreference("pref_list_share_wp_coordinate_formats");
        // setValue alone does not call the change listener, so the listener is asked first and the
        // value is set only if it accepts, as a user pick would.
        if (formats.callChangeListener("default")) formats.setValue("default");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(a);
        assertEquals("default", sp.getString("pref_list_share_wp_coordinate_formats", null));
        CheckBoxPreference coords = frag(a).findPreference("cb_share_wp_text_include_coordinates");
        coords.performClick();
        // Clicking the include-coordinates box must leave the format list disabled.
        assertFalse(formats.isEnabled());
    }
}
