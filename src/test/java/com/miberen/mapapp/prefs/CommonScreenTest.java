/*
 * Checks the common settings screen, whose theme choice depends on the SDK level. At level 34 the
 * chosen night theme is stored and applied when the application starts again. At 35 the choice is
 * absent while the keep-display-active switch remains. The tests change Build.VERSION.SDK_INT
 * through reflection, so an After hook sets it back.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.SplitCompatMapApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommonScreenTest {
    @After
    public void restoreSdk() {
        // SDK_INT is a static field shared across tests; without this reset the lowered level
        // would leak into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /**
     * Starts the common preference activity and returns its preference fragment; it must run after
     * any SDK override so the screen is built for that level.
     */
    static PreferenceFragmentCompat open() {
        V11CommonPreferenceActivity a = Robolectric.buildActivity(V11CommonPreferenceActivity.class).setup().get();
        return PreferenceScreensTest.prefFrag(a);
    }

    @Test
    public void nightThemeIsStoredAndAppliedAtAppStart() {
        // the theme choice exists below API 35
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        PreferenceFragmentCompat f = open();
        // The custom locale switch is absent at this level.
        assertNull(f.findPreference("cb_custom_locale"));
        PreferenceScreensTest.choose(f.findPreference("app_theme"), "night");
        assertEquals("night", PreferenceManager.getDefaultSharedPreferences(f.requireContext()).getString("app_theme", null));
        ((SplitCompatMapApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void noThemeChoiceFromApi35() {
        // No override is made here; the level is the runner's default, which the After hook
        // restores to 35 after the other test.
        PreferenceFragmentCompat f = open();
        assertNull(f.findPreference("app_theme"));
        assertNotNull(f.findPreference("cb_keep_display_active"));
    }
}
