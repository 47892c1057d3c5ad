package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class OnMapDatafieldMenuTest {
    /** Recording shows the datafields; a field replaced from its menu goes back to the default with "Reset layout". */
    @Test
    public void replacedFieldComesBackWithResetLayout() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) app.getSystemService(LocationManager.class));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // R starts recording, as the map's record key does
        map.onKeyDown(KeyEvent.KEYCODE_R, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_R));
        // recording begins with the first fix
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.0);
        fix.setLongitude(-110.0);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        OnMapDatafieldContainer fields = map.datafieldContainer;
        assertTrue(fields.isShown());
        TextView distance = (TextView) fields.views.get(1);
        assertTrue(distance.getText().toString().startsWith("Distance"));

        distance.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Shadows.shadowOf(pick).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertTrue(distance.getText().toString().startsWith("Accuracy"));

        distance.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Reset layout", menu.getMenu().findItem(3).getTitle().toString());
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(3));
        ShadowLooper.idleMainLooper();
        assertTrue(distance.getText().toString().startsWith("Distance"));
    }
}
