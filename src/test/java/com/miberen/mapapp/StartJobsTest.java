/*
 * Robolectric tests for the start flow: terms on first start, the cache root choice, forwarding of
 * geo points, actions and deep links, message loading, ads for free and paying users, and the low
 * space warning. Start-up work and billing run on other threads, so next() polls the
 * started-activity queue while idling the main looper. The setup resets a static view model
 * factory and registers free space for the app's folders. Tests that touch static singletons
 * (message repository, billing factory, product store, licence flags) reset them in finally
 * blocks, since they outlive the test inside the JVM.
 */
package com.miberen.mapapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import com.miberen.northamerica.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import com.miberen.mapapp.messages.MessageListActivity;

import com.android.billingclient.api.StandInBillingClient;
import stubs.messages.StandInMessageServer;
import unnamed.AppConfig;
import unnamed.ExitAlertDialogFragment;
import unnamed.MessageRepository;
import unnamed.GeoPoint4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four jobs of the start: first start, later start, cache root choice, deep link. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The app's default shared preferences; each test writes the flags it needs, such as
     * lic.accepted.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Room in the cache folders (Robolectric reports none by default); a fresh view model factory. */
    @Before
    public void freeSpace() throws Exception {
        // the view model factory keeps the first test's application in a static
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        // The field is private and static, so reflection is the only way to null it; a null makes
        // the next use build a factory for the current application.
        factory.setAccessible(true);
        factory.set(null, null);
        // Registers 1000 blocks total, free and available, for both folders, so the start finds
        // room; lowSpaceWarnsAndContinueAnywayOpensTheMap undoes this with reset.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1000, 1000, 1000);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1000, 1000, 1000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app starts next; the start-up work and billing run on other threads. */
    private static Intent next(Activity a) throws InterruptedException {
        // Polls up to 800 times with 25 ms sleeps, about 20 s, and returns null if no activity was
        // started.
        for (int i = 0; i < 800; i++) {
            idle();
            Intent n = shadowOf(a).getNextStartedActivity();
            if (n != null) {
                return n;
            }
            Thread.sleep(25);
        }
        return null;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume, and idle then runs what those
        // steps posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void firstStartShowsTermsAndAcceptGoesOnToTheMap() throws Exception {
        // No lic.accepted is stored, so the launcher start must show the terms first.
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, launcher());
        // Nothing may start before the terms are accepted.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.bt_continue).performClick();
        a.findViewById(R.id.bt_i_accept).performClick();
        idle();
        assertTrue(prefs.getBoolean("lic.accepted", false));
        // Accepting brings up a dialog listing cache roots, and choosing row 0 stores the app's
        // files folder.
        ListView roots = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        roots.performItemClick(null, 0, 0);
        idle();
        assertEquals(a.getFilesDir().getAbsolutePath(), prefs.getString("sdcard.cache.root", null));
        Intent map = next(a);
        assertEquals(NorthAmericaFMActivity.class.getName(), map.getComponent().getClassName());
        // frst.strt marks the map intent of a first start; later starts must not carry it.
        assertTrue(map.getBooleanExtra("frst.strt", false));
    }

    @Test
    public void decliningTheTermsAsksToExitAndStartsNoMap() {
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, launcher());
        a.findViewById(R.id.bt_no).performClick();
        idle();
        // The exit question appears as a fragment tagged "exit", and no map is started.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("exit") instanceof ExitAlertDialogFragment);
        assertFalse(prefs.getBoolean("lic.accepted", false));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesStraightToTheMapWithTheGeoPoint() throws Exception {
        // Accepted terms skip straight to the start work.
        prefs.edit().putBoolean("lic.accepted", true).commit();
        // The geo URI's coordinates become map_start_location, and the recovery_mode extra is
        // passed on as it is.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:45.5,-73.6")).putExtra("recovery_mode", true);
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, geo);
        Intent map = next(a);
        assertEquals(NorthAmericaFMActivity.class.getName(), map.getComponent().getClassName());
        GeoPoint4 p = map.getParcelableExtra("map_start_location");
        assertEquals(45.5, p.latitude, 1e-9);
        assertEquals(-73.6, p.longitude, 1e-9);
        assertTrue(map.getBooleanExtra("recovery_mode", false));
        assertFalse(map.hasExtra("frst.strt"));
        assertTrue(a.isFinishing());
        // the start's step 9 starts the tracking service
        assertEquals(TrackingService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** The start loads the messages of the app's tier that the message server holds, and the app then offers them. */
    @Test
    public void startLoadsTheNewMessagesOfTheMessageServer() throws Exception {
        StandInMessageServer server = StandInMessageServer.start(0);
        try {
            // Two messages are queued, differing by id and by the tier in the fifth argument; the
            // free app must keep only id 7.
            server.add("northamerica", 7, 1000, "all", "all", 30, "# Trail closed\nThe north trail is closed.");
            server.add("northamerica", 8, 2000, "all", "pro", 30, "# For buyers\nOnly for buyers.");
            prefs.edit().putBoolean("lic.accepted", true).putString("service.host", server.host()).commit();
            android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
            android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
            // Gives the active network a Wi-Fi transport, so the start sees a Wi-Fi connection
            // when it loads messages.
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
            MapAppStartActivity2 a = start(MapAppStartActivity2.class, launcher());
            Intent mapIntent = next(a);
            assertNotNull(mapIntent);
            android.database.sqlite.SQLiteDatabase db = MessageRepository.Companion.getInstance(a.getApplication()).getDatabase();
            // Id 7 is stored with state 0, and id 8, meant for the pro tier, is not stored.
            assertEquals(1L, db.compileStatement("SELECT COUNT(*) FROM messages WHERE _id=7 AND state=0").simpleQueryForLong());
            assertEquals(0L, db.compileStatement("SELECT COUNT(*) FROM messages WHERE _id=8").simpleQueryForLong());
            // the map's drawer offers them
            MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
            // The map is built from the intent the start produced, so its extras are the real
            // ones.
            NorthAmericaFMActivity map = start(NorthAmericaFMActivity.class, mapIntent);
            assertTrue(MapTestSupport.clickDrawerEntry(map, R.string.messages));
            assertEquals(MessageListActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
            // the repository and the flag live on in this JVM: the next test starts without messages
            MessageRepository.Companion.getInstance(RuntimeEnvironment.getApplication()).getDatabase().delete("messages", null, null);
            AppConfig.messagesEnabled = false;
        }
    }

    /** From the launcher, a buyer (bought once or subscribed) gets no banner on the map and lists without ads; a free user gets both. */
    @Test
    public void buyerGetsNoAdsOnTheMapNorInItsListsAndAFreeUserDoes() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        prefs.edit().putBoolean("lic.accepted", true).commit();
        java.lang.reflect.Field billing = unnamed.BillingFactory.class.getDeclaredField("instance");
        billing.setAccessible(true);
        try {
            // null stands for a free user; the other two record a one-time purchase or a
            // subscription, and all three runs go through the same start.
            for (String product : new String[]{null, "pro_version", "pro_subscription_year"}) {
                // Each round clears purchases, the product store, the billing factory singleton
                // and the licence flags, so no round inherits the previous round's state.
                StandInBillingClient.clearPurchases();
                unnamed.ProductStore.INSTANCE = null;
                // The field is private, so reflection is the only way to clear the factory's
                // instance.
                billing.set(unnamed.BillingFactory.holder, null);
                unnamed.ModifierUtils.licensed = unnamed.ModifierUtils.premiumUnlocked = false;
                if (product != null) {
                    StandInBillingClient.recordPurchase(app.getPackageName(), product, System.currentTimeMillis());
                }
                Intent mapIntent = next(start(MapAppStartActivity2.class, launcher()));
                MapTestSupport.bindTrackingService(app);
                NorthAmericaFMActivity map = start(NorthAmericaFMActivity.class, mapIntent);
                android.view.ViewGroup ads = map.findViewById(R.id.adview_container);
                // The product name is the failure message; only a free user may have exactly one
                // AdView in the container.
                assertEquals(product, product == null, ads.getChildCount() == 1 && ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
                assertTrue(MapTestSupport.clickDrawerEntry(map, R.string.waypoints));
                // The default passed is the opposite of the expected value, so a missing show_ads
                // extra fails as well.
                assertEquals(product, product == null, shadowOf(map).getNextStartedActivity().getBooleanExtra("show_ads", product != null));
            }
        } finally {
            StandInBillingClient.clearPurchases();
            unnamed.ProductStore.INSTANCE = null;
            billing.set(unnamed.BillingFactory.holder, null);
            unnamed.ModifierUtils.licensed = unnamed.ModifierUtils.premiumUnlocked = false;
        }
    }

    @Test
    public void chosenCacheRootIsStoredAndTheStartRunsAgain() {
        // Row 0 chooses the app's files folder, which is stored; the start activity then starts
        // again and this activity finishes.
        CacheRootSelectionActivity a = start(CacheRootSelectionActivity.class, new Intent());
        ListView roots = a.findViewById(android.R.id.list);
        roots.performItemClick(null, 0, 0);
        assertEquals(a.getFilesDir().getAbsolutePath(), prefs.getString("sdcard.cache.root", null));
        assertEquals(MapAppStartActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deepLinkIsForwardedToTheLauncher() {
        Uri link = Uri.parse("https://www.vendor.example/gopro");
        // The forwarded intent keeps the link as its data.
        FollowGoProDeepLinkActivity a = start(FollowGoProDeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MapAppStartActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
        assertTrue(a.isFinishing());
    }

    @Test
    public void geoPointWithQueryGivesTheStartLocation() throws Exception {
        prefs.edit().putBoolean("lic.accepted", true).commit();
        // A query after the coordinates must not change the parsed point.
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:45.5,-73.6?z=9")));
        GeoPoint4 p = next(a).getParcelableExtra("map_start_location");
        assertEquals(45.5, p.latitude, 1e-9);
        assertEquals(-73.6, p.longitude, 1e-9);
    }

    @Test
    public void shortcutActionIsPassedOnToTheMap() throws Exception {
        prefs.edit().putBoolean("lic.accepted", true).commit();
        // The action of the starting intent reaches the map as the as_action extra.
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, new Intent("start_trackrecord"));
        assertEquals("start_trackrecord", next(a).getStringExtra("as_action"));
    }

    @Test
    public void deepLinkAtTheLauncherAsksForGoPro() throws Exception {
        prefs.edit().putBoolean("lic.accepted", true).commit();
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/gopro")));
        // A deep link arriving at the start activity becomes the dl_go_pro extra on the map
        // intent.
        assertEquals("gopro", next(a).getStringExtra("dl_go_pro"));
    }

    @Test
    public void lowSpaceWarnsAndContinueAnywayOpensTheMap() throws Exception {
        // Removes the free space registered in setup, so the start finds no room and warns.
        ShadowStatFs.reset();
        prefs.edit().putBoolean("lic.accepted", true).commit();
        MapAppStartActivity2 a = start(MapAppStartActivity2.class, launcher());
        // Waits about 5 s at most for the warning's dialog fragment.
        for (int i = 0; i < 200 && a.getSupportFragmentManager().findFragmentByTag("dialog") == null; i++) {
            Thread.sleep(25);
            idle();
        }
        // The warning is a framework AlertDialog; ShadowDialog returns the most recently shown
        // dialog.
        android.app.AlertDialog warning = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.continue_anyway), warning.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button is continue anyway, and pressing it must still lead to the map.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(NorthAmericaFMActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
