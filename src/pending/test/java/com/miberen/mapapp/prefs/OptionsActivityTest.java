package com.miberen.mapapp.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import unnamed.CacheRootDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OptionsActivityTest {

    static PreferenceFragmentCompat root(V11OptionsActivity a) {
        ShadowLooper.idleMainLooper();
        return (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentByTag("pref_frag");
    }

    @Test
    public void rootListsEntriesAndEachOpensItsScreen() {
        V11OptionsActivity a = Robolectric.buildActivity(V11OptionsActivity.class).setup().get();
        PreferenceFragmentCompat f = root(a);
        String[][] entries = {
                {"prefs_common", "com.miberen.mapapp.prefs.V11CommonPreferenceActivity"},
                {"prefs_units_and_formats", V11UnitsAndFormatsPreferenceActivity.class.getName()},
                {"prefs_map", V11MapPreferenceActivity.class.getName()},
                {"prefs_map_zoom", V11MapZoomPreferenceActivity.class.getName()},
                {"prefs_map_marker", "com.miberen.mapapp.prefs.V11MapMarkerPreferenceActivity"},
                {"prefs_map_datafields", V11DatafieldsPreferenceActivity.class.getName()},
                {"prefs_colors_and_styles", V11ColorsAndStylesPreferenceActivity.class.getName()},
                {"prefs_cache_map", V11CacheMapPreferenceActivity.class.getName()},
        };
        for (String[] e : entries) {
            Preference p = f.findPreference(e[0]);
            p.performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(e[1], started.getComponent().getClassName());
        }
        // the tablet entry is not offered, nor are restore and subscription for a free user
        assertNull(f.findPreference("prefs_tablet"));
        assertNull(f.findPreference("prefs_restore"));
        assertNull(f.findPreference("prefs_subscription"));
    }

    @Test
    public void cacheRootPickStoresFolderAndAsksForRestart() {
        V11OptionsActivity a = Robolectric.buildActivity(V11OptionsActivity.class).setup().get();
        PreferenceFragmentCompat f = root(a);
        f.findPreference("tileCacheRoot").performClick();
        ShadowLooper.idleMainLooper();
        CacheRootDialog picker = (CacheRootDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(picker);
        File folder = a.getExternalFilesDir(null);
        a.folderSelected(folder);
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dlg");
        ((android.app.AlertDialog) confirm.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(folder.getAbsolutePath(),
                PreferenceManager.getDefaultSharedPreferences(a).getString("sdcard.cache.root", null));
        DialogFragment restart = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dlg");
        assertTrue(restart != confirm);
        assertEquals(24, ((unnamed.BaseActionDialogFragment) restart).getActionCode());
    }
}
