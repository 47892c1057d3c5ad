/*
 * Opens the map activity and a list screen for a user with no purchase and checks the free-version
 * gates. These are the go-pro drawer entry, settings without the navigation category, ad banners,
 * a buy that unlocks nothing, and the ten-waypoint limit. freeUser clears the billing, product and
 * waypoint singletons, the ModifierUtils.licensed flag and the recorded purchases. openMap binds a
 * real TrackingService, stores one map layer and the preferences that start the map on it, builds
 * the activity and idles the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.StandInBillingClient;
import com.google.android.gms.ads.AdView;
import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.ComposeTestSupport;
import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.lists.WaypointListActivity;
import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A free user on the map (the billing stand-in has no purchase): the gates the map shows. */
@RunWith(RobolectricTestRunner.class)
public class FreeUserMapTest {
    private Application app;

    @Before
    @After
    public void freeUser() {
        app = RuntimeEnvironment.getApplication();
        ProductStore.INSTANCE = null;
        BillingFactory.holder.instance = null;
        ModifierUtils.licensed = false;
        WaypointStore.holder.instance = null;
        StandInBillingClient.clearPurchases();
    }

    private NorthAmericaFMActivity openMap() {
        // The map binds TrackingService, and registering the created service's binder lets that
        // bind connect inside Robolectric.
        TrackingService service = Robolectric.buildService(TrackingService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TrackingService.class), service.onBind(new Intent()));
        // Cleared so the layer database helper is opened again for the row inserted below.
        LayerDao.HOLDER.instance = null;
        ContentValues cv = new ContentValues();
        cv.put("label", "Topo");
        cv.put("class", LayerDaoTest.TestLayer.class.getName());
        cv.put("burl", "http://127.0.0.1:1/tile/");
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("max_zoom", 15);
        // insert returns the new row id, which the map.layer.id preference then points at.
        long id = ((LayerDao) LayerDatabaseHelper.getDatabaseHelper(app)).database.insert("layers", "_id", cv);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("lic.accepted", true).putLong("map.layer.id", id).commit();
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        // Runs work the map posts during setup before the test inspects it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    @Test
    public void freeUserSeesGoProEntryAndAdBanner() {
        NorthAmericaFMActivity map = openMap();
        assertFalse(BillingFactory.holder.getInstance(app).isPremium(app));
        ListView drawer = map.findViewById(R.id.nav_list);
        // The result is ORed over every drawer entry, so it is true if any title matches the
        // go-pro string.
        boolean goPro = false;
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            goPro |= map.getString(R.string.bt_go_pro).equals(((DrawerListItem) drawer.getAdapter().getItem(i)).title);
        }
        assertTrue(goPro);
        // the settings the drawer opens hold no navigation category without flag 32768
        assertTrue(MapTestSupport.clickDrawerEntry(map, R.string.preferences));
        // Clicking the preferences entry only records the started intent; the intent is replayed
        // here to build the settings activity.
        Intent settings = Shadows.shadowOf(map).getNextStartedActivity();
        V11OptionsActivity options = Robolectric.buildActivity(V11OptionsActivity.class, settings).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((PreferenceFragmentCompat) options.getSupportFragmentManager().findFragmentByTag("pref_frag"))
                .findPreference("ps_cat_navigation") == null);
        ViewGroup ads = map.findViewById(R.id.adview_container);
        // isShown needs the container and all its ancestors visible, so the banner is actually on
        // screen.
        assertTrue(ads.isShown());
        assertTrue(ads.getChildCount() == 1 && ads.getChildAt(0) instanceof AdView);
    }

    /** The drawer's go-pro entry shows the offer screen with the stand-in store's products; buying unlocks nothing. */
    @Test
    public void goProInTheDrawerOffersTheProductsAndBuyingUnlocksNothing() throws InterruptedException {
        // the start screen's launch prerequisite connects the store before the map opens
        BillingFactory.holder.getInstance(app).request(app, (ResultCallback) result -> { });
        NorthAmericaFMActivity map = openMap();
        assertTrue(MapTestSupport.clickDrawerEntry(map, R.string.bt_go_pro));
        // The offer screen is the fragment tagged "dialog". Its view is measured and laid out at
        // 1080 × 4000 by hand so its composed content gets a size in Robolectric.
        View offer = map.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        offer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        offer.layout(0, 0, 1080, 4000);
        // The loop runs at most 500 rounds and stops as soon as the discounted price appears in
        // the collected texts.
        String texts = "";
        for (int i = 0; i < 500 && !texts.contains("$4.99"); i++) { // the store lists its products off the main thread
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // and the screen shows them on the next frame
            texts = ComposeTestSupport.texts(ComposeTestSupport.root(offer)).toString();
            if (!texts.contains("$4.99")) Thread.sleep(10);
        }
        // The collected texts are also the failure message, so a miss shows what the screen held.
        assertTrue(texts, texts.contains("PRO version") && texts.contains("$9.99") && texts.contains("$4.99"));
        // click must find and press the node carrying the buy string.
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(offer), map.getString(R.string.buy)));
        ShadowLooper.idleMainLooper();
        BillingManager billing = BillingFactory.holder.getInstance(app);
        // After the purchase flow the user is still free: no premium and no flag 8.
        assertFalse(billing.isPremium(app));
        assertFalse(billing.hasFlag(app, 8));
    }

    /** The lists the map opens for a free user (show_ads) carry the banner; back leaves when no interstitial came. */
    @Test
    public void freeUsersListShowsTheBannerAndBackLeavesWithoutAnInterstitial() {
        WaypointListActivity list = Robolectric.buildActivity(WaypointListActivity.class,
                new Intent(app, WaypointListActivity.class).putExtra("show_ads", true)).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup ads = list.findViewById(R.id.adview_container);
        assertTrue(ads.getChildCount() == 1 && ads.getChildAt(0) instanceof AdView);
        // With adLoader unbound, a back press must finish the list directly.
        assertFalse(list.adLoader.bound);
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
    }

    @Test
    public void eleventhWaypointShowsTheFreeVersionLimit() {
        WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(app);
        // Ten stored waypoints fill the free allowance, so saving one more must be refused.
        for (int i = 0; i < 10; i++) {
            store.insertWaypoint(new Waypoint(-1L, "W" + i, 45, -73, false, 1000L, 12), false);
        }
        NorthAmericaFMActivity map = openMap();
        // Menu item id 35 is clicked on the map, and the waypoint action mode's save button is
        // pressed next.
        Shadows.shadowOf(map).clickMenuItem(35);
        ShadowLooper.idleMainLooper();
        ((android.view.View) map.actionModeController.waypointCallback.saveButton).performClick();
        ShadowLooper.idleMainLooper();
        // The count is still 10, so the eleventh waypoint was not inserted.
        assertEquals(10L, store.countWaypoints());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The expected message is the resource formatted with 10, the same count the store holds.
        assertEquals(map.getString(R.string.dlg_free_version_restricted_to_0_waypoints_msg, 10),
                Shadows.shadowOf(dialog).getMessage().toString());
    }
}
