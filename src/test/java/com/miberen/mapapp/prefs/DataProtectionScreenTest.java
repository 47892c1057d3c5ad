/*
 * Checks the data protection entry of the settings screen. Clicking it replaces the content with
 * the data protection fragment. With no ads consent stored, that fragment hides the consent
 * options entry and shows the unknown status. Its search entry starts the activity that deletes
 * search history entries.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceFragmentCompat;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DataProtectionScreenTest {

    /** The settings' data protection entry opens its screen, which shows the stored ads consent (none yet) and the search history entry. */
    @Test
    public void dataProtectionEntryShowsAdsConsent() {
        V11OptionsActivity a = Robolectric.buildActivity(V11OptionsActivity.class).setup().get();
        // The click swaps the fragment held in android.R.id.content.
        PreferenceScreensTest.prefFrag(a).findPreference("pkey_dataprotection").performClick();
        // The fragment transaction runs on the main looper, so it must be drained before the new
        // fragment can be looked up.
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(f instanceof unnamed.DataProtectionPreferencesFragment);
        // With no consent stored, the consent options entry is not on the screen.
        assertNull(f.findPreference("pkey_ad_consent_options"));
        assertEquals(a.getString(R.string.ad_consent_unknown), f.findPreference("pkey_ad_consent_status").getSummary().toString());
        // The search history entry starts an activity; the next started intent's component names
        // the expected class.
        f.findPreference("ps_cat_dataprotection_search").performClick();
        assertEquals(DeleteSearchHistoryEntriesActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
