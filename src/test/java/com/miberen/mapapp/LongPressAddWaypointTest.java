package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GeoPoint4;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerStore;
import unnamed.LayerStoreTest;
import unnamed.LocationMarkerSheet;
import unnamed.Waypoint;

/** A long press on the map shows the point's sheet; its save button opens the add-waypoint screen there. */
@RunWith(RobolectricTestRunner.class)
public class LongPressAddWaypointTest {
    @Test
    public void longPressLeadsToAddWaypointAtThePoint() {
        TrackingService service = Robolectric.buildService(TrackingService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TrackingService.class), service.onBind(new Intent()));
        LayerStore.holder.instance = null;
        LayerStore store = (LayerStore) LayerDatabaseHelper.getDatabaseHelper(RuntimeEnvironment.getApplication());
        ContentValues cv = new ContentValues();
        cv.put("label", "Topo");
        cv.put("class", LayerStoreTest.TestLayer.class.getName());
        cv.put("overlay", 0);
        cv.put("hidden", 0);
        cv.put("burl", "http://127.0.0.1:1/tile/");
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("min_zoom", 0);
        cv.put("max_zoom", 15);
        long id = store.database.insert("layers", "_id", cv);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("lic.accepted", true).putLong("map.layer.id", id).commit();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)
                .putExtra("map_start_location", new GeoPoint4(45.5, -73.6));
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);

        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();

        Fragment sheet = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
        assertTrue(sheet instanceof LocationMarkerSheet);
        sheet.requireView().findViewById(R.id.bt_save).performClick();
        ShadowLooper.idleMainLooper();
        Intent add = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(AddWaypointFromMapActivity.class.getName(), add.getComponent().getClassName());
        Waypoint wp = add.getParcelableExtra("wp");
        assertEquals(45.5, wp.location.getLatitude(), 0.01);
        assertEquals(-73.6, wp.location.getLongitude(), 0.01);
        assertEquals(null, map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag"));
    }
}
