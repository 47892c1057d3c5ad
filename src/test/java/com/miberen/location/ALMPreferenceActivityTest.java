/*
 * Walks from the tracking service settings to the ALM settings and on to the provider diagnostics,
 * checking which activity each preference click starts. Each settings activity is built through
 * its lifecycle, and the main looper is idled so its preference fragment is attached. frag then
 * fetches that fragment by its tag to find the preference to click.
 */
package com.miberen.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceFragmentCompat;

import com.miberen.mapapp.ALocationProviderDiagnosticsActivity;
import com.miberen.mapapp.prefs.TrackingServicePreferenceFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ALMPreferenceActivityTest {

    /** The provider-settings entry of the tracking service settings opens the ALM settings, which lead to the provider diagnostics. */
    @Test
    public void providerSettingsOpenAlmScreenWithDiagnostics() {
        TrackingServicePreferenceFragmentActivity prefs = Robolectric.buildActivity(TrackingServicePreferenceFragmentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        frag(prefs).findPreference("ps_loc_provider_settings").performClick();
        Intent started = shadowOf(prefs).getNextStartedActivity();
        assertEquals(ALMPreferenceActivity.class.getName(), started.getComponent().getClassName());

        // The ALM screen is started with the very intent the previous click produced.
        ALMPreferenceActivity alm = Robolectric.buildActivity(ALMPreferenceActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        frag(alm).findPreference("ps_loc_alm_diagnostics").performClick();
        assertEquals(ALocationProviderDiagnosticsActivity.class.getName(), shadowOf(alm).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the fragment registered under the pref_frag tag, or null if the activity has none.
     */
    static PreferenceFragmentCompat frag(androidx.fragment.app.FragmentActivity a) {
        return (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentByTag("pref_frag");
    }
}
