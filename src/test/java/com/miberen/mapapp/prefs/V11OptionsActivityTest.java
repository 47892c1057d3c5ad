/*
 * Tests the options root screen. collect walks its preference tree, clicks every entry that
 * carries an intent and records which activity each one starts. Other tests cover the map data
 * folder picker, which stores sdcard.cache.root and then shows a restart dialog, and the
 * navigation entry once a purchase is recorded. The purchase state sits in static holders, so
 * forgetPurchases resets them after every test.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.SystemCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CacheRootDialog;

@RunWith(RobolectricTestRunner.class)
public class V11OptionsActivityTest {

    /** The options root lists the settings screens (the tracking service's, locate me, waypoints and after-track-save among them);
     *  each entry opens its screen; the menu opens the system check. */
    @Test
    public void rootListsEntriesThatOpenTheirScreens() throws Exception {
        V11OptionsActivity a = Robolectric.buildActivity(V11OptionsActivity.class).setup().get();
        PreferenceFragmentCompat f = PreferenceScreensTest.prefFrag(a);
        List<String> opened = new ArrayList<>();
        collect(f.getPreferenceScreen(), a, opened);
        // The expected order is the tree order, since collect visits groups depth first.
        assertEquals(List.of("V11CommonPreferenceActivity", "V11UnitsAndFormatsPreferenceActivity", "TrackingServicePreferenceFragmentActivity",
                "V11LocateMePreferenceActivity", "WaypointPreferenceActivity", "AfterTrackSavePreferenceActivity", "BackupActivity", "V11MapPreferenceActivity",
                "V11MapZoomPreferenceActivity", "V11MapMarkerPreferenceActivity", "V11DatafieldsPreferenceActivity",
                "V11ColorsAndStylesPreferenceActivity", "V11CacheMapPreferenceActivity"), opened);
        // Free tier: no restore, no subscription entry, no tablet entry on a phone.
        assertNull(f.findPreference("prefs_restore"));
        assertNull(f.findPreference("prefs_subscription"));
        assertNull(f.findPreference("prefs_tablet"));

        // Menu item id 5 has to start the system check activity.
        shadowOf(a).clickMenuItem(5);
        assertEquals(SystemCheckActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static void collect(PreferenceGroup group, V11OptionsActivity a, List<String> opened) throws Exception {
        // Nested groups are entered recursively, and plain entries without an intent are skipped.
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (p instanceof PreferenceGroup) {
                collect((PreferenceGroup) p, a, opened);
            } else if (p.getIntent() != null) {
                p.performClick();
                Intent started = shadowOf(a).getNextStartedActivity();
                // Class.forName throws if the named screen class does not exist.
                Class<?> screen = Class.forName(started.getComponent().getClassName());
                // getActivityInfo throws when the activity is not declared in the manifest, so an
                // undeclared screen fails here.
                assertTrue(screen.getName(), a.getPackageManager().getActivityInfo(started.getComponent(), 0) != null);
                opened.add(screen.getSimpleName());
            }
        }
    }

    /** Picking the map data folder stores it under sdcard.cache.root and asks for a restart. */
    @Test
    public void cacheRootPickStoresFolderAndAsksForRestart() {
        V11OptionsActivity a = Robolectric.buildActivity(V11OptionsActivity.class).setup().get();
        PreferenceFragmentCompat f = PreferenceScreensTest.prefFrag(a);
        f.findPreference("tileCacheRoot").performClick();
        ShadowLooper.idleMainLooper();
        // The picker is a dialog fragment tagged dialog; the first folder it offers is the one
        // selected.
        CacheRootDialog pick = (CacheRootDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        File folder = pick.folders(a).get(0).file;
        pick.selectFolder(pick.folders(a).get(0));
        ShadowLooper.idleMainLooper();

        // Selecting a folder opens a confirmation tagged dlg, and its positive button stores the
        // folder.
        positive((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dlg"));
        assertEquals(folder.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(a).getString("sdcard.cache.root", null));
        // The same tag then holds the restart dialog, whose positive button shows the restart_now
        // text.
        AlertDialog restart = (AlertDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dlg")).getDialog();
        assertEquals(a.getString(com.miberen.northamerica.free.R.string.restart_now),
                restart.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /** The folder in use is listed in the settings' map data folder list, greyed, and a tap on it does nothing; another folder is taken. */
    @Test
    public void cacheRootInUseCantBeChosenAgain() {
        V11OptionsActivity a = Robolectric.buildActivity(V11OptionsActivity.class).setup().get();
        // The files directory is stored as the current root, so the list marks it as the folder in
        // use.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("sdcard.cache.root", a.getFilesDir().getAbsolutePath()).commit();
        PreferenceScreensTest.prefFrag(a).findPreference("tileCacheRoot").performClick();
        ShadowLooper.idleMainLooper();
        android.widget.ListView list = (android.widget.ListView) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        // Row 0 is the folder in use and is drawn in a different text colour from row 1.
        assertTrue(((android.widget.TextView) list.getChildAt(0)).getCurrentTextColor() != ((android.widget.TextView) list.getChildAt(1)).getCurrentTextColor());
        // Tapping the in-use row opens no confirmation; tapping row 1 does.
        tapRow(list, 0);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dlg"));
        tapRow(list, 1);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("dlg") != null);
    }

    /**
     * Sends a down and then an up 50 ms later at the row's centre, so the list sees a tap. The
     * looper is then idled for a second so the click the list posts gets to run.
     */
    private static void tapRow(android.widget.ListView list, int position) {
        android.view.View row = list.getChildAt(position);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** With navigation bought, its entry opens its screen in place; the chosen reroute strategy is stored and shown. */
    @Test
    public void navigationEntryOpensScreenThatStoresRerouteStrategy() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The product store is cleared and a pro_version purchase is recorded, so the billing
        // request below finds it bought.
        unnamed.ProductStore.INSTANCE = null;
        com.android.billingclient.api.StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        ((unnamed.BillingManager) unnamed.CoroutineScopes.getFeatures(app).createProvider(app)).request(app, (unnamed.ResultCallback) r -> { });
        ShadowLooper.idleMainLooper();
        V11OptionsActivity a = Robolectric.buildActivity(V11OptionsActivity.class).setup().get();
        PreferenceScreensTest.prefFrag(a).findPreference("ps_cat_navigation").performClick();
        ShadowLooper.idleMainLooper();
        // The navigation screen replaces the content in place instead of starting an activity, so
        // it is looked up by container id rather than by tag.
        PreferenceFragmentCompat nav = (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(nav instanceof unnamed.NavigationPreferencesFragment);
        ListPreference strategy = nav.findPreference("reroute_strategy");
        PreferenceScreensTest.choose(strategy, "none");
        assertEquals("none", PreferenceManager.getDefaultSharedPreferences(a).getString("reroute_strategy", null));
        // The summary shows the label that belongs to the stored value.
        assertEquals(a.getString(com.miberen.northamerica.free.R.string.reroute_strategy_none), strategy.getSummary().toString());
    }

    /** The bought state lives in process-wide holders: forget it after each test. */
    @org.junit.After
    public void forgetPurchases() throws Exception {
        // Each purchase holder is reset. BillingFactory's instance field is private and is reached
        // through reflection.
        com.android.billingclient.api.StandInBillingClient.clearPurchases();
        unnamed.ProductStore.INSTANCE = null;
        unnamed.ModifierUtils.licensed = false;
        java.lang.reflect.Field f = unnamed.BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(unnamed.BillingFactory.holder, null);
    }

    /**
     * Clicks the positive button of a dialog fragment's AlertDialog, then idles so work posted by
     * its handler runs.
     */
    private static void positive(DialogFragment dlg) {
        ((AlertDialog) dlg.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
