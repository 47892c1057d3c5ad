/*
 * Robolectric tests of the MBTiles wizard's licence gate and of its save path for a buyer. The
 * free-user test starts the activity without any purchase and expects it to close with the PRO
 * notice. The buyer test writes a small SQLite file shaped like an MBTiles archive and passes its
 * absolute path as the "fPath" extra. It then checks the prefilled fields, saves an edited label
 * and reads the result back from the layer store and the app config. Billing and licence state
 * live in static fields, so the @After method clears them after each test.
 */
package com.miberen.mapapp.wizard;

import com.miberen.mapapp.MapTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import com.miberen.mapapp.MBTilesTCInfo;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import unnamed.BaseMapActivity;
import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerOptions;
import unnamed.LayerDao;

/** Adding an MBTiles layer needs the licensed feature 2048: a free user is stopped with the PRO notice, a buyer stores the file as a layer. */
@RunWith(RobolectricTestRunner.class)
public class AddMBTilesLayerFragmentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetPurchases() throws Exception {
        // Static fields outlive a single test in the same Robolectric sandbox, so everything
        // becomeBuyer can set is cleared here; otherwise a later free-user test could pass the
        // gate.
        BaseMapActivity.appConfig = null;
        com.android.billingclient.api.StandInBillingClient.clearPurchases();
        unnamed.ProductStore.INSTANCE = null;
        unnamed.ModifierUtils.licensed = false;
        unnamed.AppEnvironment.fullVersionUnlocked = false;
        // The BillingFactory "instance" field is not accessible from here, so it is nulled through
        // reflection on the holder object.
        java.lang.reflect.Field f = unnamed.BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(unnamed.BillingFactory.holder, null);
    }

    @Test
    public void freeUserIsStoppedAtTheFeatureGate() {
        // No purchase has been made, so the gate acts during setup and leaves the activity
        // finishing.
        AddMBTilesLayerFragmentActivity activity = Robolectric.buildActivity(AddMBTilesLayerFragmentActivity.class,
                new Intent(app, AddMBTilesLayerFragmentActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
        // The notice is a toast whose text equals the PRO feature dialog title string.
        assertEquals(app.getString(R.string.dlg_pro_version_feature_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyerStoresTheAssistantsMbtilesFileAsALayer() throws Exception {
        MapTestSupport.becomeBuyer(app);
        // Dropping the cached DAO makes the next lookup build a fresh store.
        LayerDao.HOLDER.instance = null;
        File archive = new File(app.getFilesDir(), "canyons.mbtiles");
        // Try-with-resources closes the database before the wizard opens the same file.
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(archive, null)) {
            db.execSQL("create table metadata (name text, value text)");
            db.execSQL("create table tiles (zoom_level integer, tile_column integer, tile_row integer, tile_data blob)");
            // Only metadata rows are written; the tiles table stays empty. The name, minzoom and
            // maxzoom values are what the assertions below expect back.
            String[][] meta = {{"name", "Canyons"}, {"minzoom", "4"}, {"maxzoom", "9"}, {"bounds", "-112,36,-109,38"}};
            for (String[] m : meta) {
                db.execSQL("insert into metadata values (?, ?)", m);
            }
        }

        // the add-map assistant starts the wizard for a picked MBTiles file with its path
        AddMBTilesLayerFragmentActivity activity = Robolectric.buildActivity(AddMBTilesLayerFragmentActivity.class,
                new Intent(app, AddMBTilesLayerFragmentActivity.class).putExtra("fPath", archive.getAbsolutePath())).setup().get();
        // Label and max zoom come prefilled from the "name" and "maxzoom" metadata rows.
        assertEquals("Canyons", ((EditText) activity.findViewById(R.id.et_label)).getText().toString());
        assertEquals("9", ((EditText) activity.findViewById(R.id.et_max_zoom)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_label)).setText("Canyon country");
        activity.findViewById(R.id.bt_save).performClick();
        assertTrue(activity.isFinishing());

        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        // Rows are found by their source path column, which must equal the archive's absolute
        // path; exactly one row may exist.
        ArrayList<LayerOptions> rows = store.queryLayerRecords("vctrmap_src_fpath=?", new String[]{archive.getAbsolutePath()}, null);
        assertEquals(1, rows.size());
        assertEquals("Canyon country", rows.get(0).label);
        // The min zoom is never edited, so 4 can only come from the "minzoom" metadata row.
        assertEquals(4, rows.get(0).minZoom);
        assertTrue(store.getLayer(app, new LayerId(rows.get(0).id, null), null) instanceof MBTilesTCInfo);
        // Saving also makes the new layer the current one in BaseMapActivity.appConfig, which
        // @After resets to null.
        assertEquals(rows.get(0).id, BaseMapActivity.appConfig.layerId.longId);
    }
}
