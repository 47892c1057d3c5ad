/*
 * Walks from the tracking-service settings to the altitude screen and back under Robolectric. The
 * settings entry's click is captured as an intent rather than launched, and that intent starts the
 * altitude screen. Clicks on the screen's Compose options then write a boolean preference, and the
 * settings screen's summary is read after a pause and resume. The main looper is idled after each
 * step because the screens and clicks post work to it.
 */
package com.miberen.mapapp.jpc;

import static com.miberen.mapapp.ComposeTestSupport.click;
import static com.miberen.mapapp.ComposeTestSupport.root;
import static com.miberen.mapapp.ComposeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.prefs.TrackingServicePreferenceFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AltitudeSettingsActivityTest {

    /** The altitude entry of the tracking-service settings opens the altitude screen; choosing MSL there stores it. */
    @Test
    public void altitudeEntryOpensScreenThatStoresTheReference() throws Exception {
        // the view model factory keeps the first application of the process (one on a device, one a test here)
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        // The field is private static, so its access is opened and it is set on a null receiver.
        factory.setAccessible(true);
        factory.set(null, null);
        ActivityController<TrackingServicePreferenceFragmentActivity> prefsScreen =
                Robolectric.buildActivity(TrackingServicePreferenceFragmentActivity.class).setup();
        TrackingServicePreferenceFragmentActivity prefs = prefsScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper was idled first so the fragment's transaction has run and the tag lookup
        // finds it.
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) prefs.getSupportFragmentManager().findFragmentByTag("pref_frag");
        Preference altitudes = f.findPreference("ps_cat_trackingservice_altitudes");
        altitudes.performClick();
        Intent started = shadowOf(prefs).getNextStartedActivity();
        assertEquals(AltitudeSettingsActivity.class.getName(), started.getComponent().getClassName());

        // Building from the captured intent gives the altitude screen the same component and
        // extras the settings entry sent.
        AltitudeSettingsActivity activity = Robolectric.buildActivity(AltitudeSettingsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = texts(activity);
        assertTrue(texts.contains("Altitudes"));
        assertTrue(texts.contains("WGS84"));

        assertTrue(click(root(activity), "MSL (EGM96)"));
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // A default of false means true here can come only from the stored value; the later check
        // uses true as the default for the same reason.
        assertTrue(sp.getBoolean("pkey_ts_alts_in_msl", false));
        // The summary is compared only after the settings screen goes through pause and resume,
        // where it is expected to reread the stored reference.
        prefsScreen.pause().resume();
        assertEquals("MSL (EGM96)", altitudes.getSummary().toString());

        assertTrue(click(root(activity), "WGS84"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sp.getBoolean("pkey_ts_alts_in_msl", true));
    }




}
