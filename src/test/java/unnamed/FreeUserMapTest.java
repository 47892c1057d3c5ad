package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.StandInBillingClient;
import com.google.android.gms.ads.AdView;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.mapapp.TrackingService;

/** A free user on the map: not premium, the drawer offers going pro, and the ad banner is shown. */
@RunWith(RobolectricTestRunner.class)
public class FreeUserMapTest {
    @Test
    public void freeUserSeesGoProEntryAndAdBanner() {
        Application app = RuntimeEnvironment.getApplication();
        ProductStore.INSTANCE = null;
        BillingFactory.holder.instance = null;
        StandInBillingClient.clearPurchases();
        TrackingService service = Robolectric.buildService(TrackingService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TrackingService.class), service.onBind(new Intent()));
        LayerStore.holder.instance = null;
        ContentValues cv = new ContentValues();
        cv.put("label", "Topo");
        cv.put("class", LayerStoreTest.TestLayer.class.getName());
        cv.put("burl", "http://127.0.0.1:1/tile/");
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("max_zoom", 15);
        long id = ((LayerStore) LayerDatabaseHelper.getDatabaseHelper(app)).database.insert("layers", "_id", cv);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("lic.accepted", true).putLong("map.layer.id", id).commit();
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BillingFactory.holder.getInstance(app).isPremium(app));
        ListView drawer = map.findViewById(R.id.nav_list);
        boolean goPro = false;
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            goPro |= map.getString(R.string.bt_go_pro).equals(drawer.getAdapter().getItem(i));
        }
        assertTrue(goPro);
        ViewGroup ads = map.findViewById(R.id.adview_container);
        assertTrue(ads.isShown());
        assertTrue(ads.getChildCount() == 1 && ads.getChildAt(0) instanceof AdView);
    }
}
