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

import androidx.preference.PreferenceManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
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

import java.util.Arrays;

import unnamed.CompassFormat;
import unnamed.LabelBase;

@RunWith(RobolectricTestRunner.class)
public class OnMapDatafieldMenuTest {
    @After
    public void metricUnitsAgain() {
        CompassFormat.lengthFormatter.unitType = 1;
        CompassFormat.distanceUnitType = 1;
    }

    /** Opens the map, starts recording and hands the GPS a fix of the given speed; returns the datafields. */
    private static OnMapDatafieldContainer recordWithFix(Application app, float speed) {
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
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return map.datafieldContainer;
    }

    private static String label(Object view) {
        return ((LabelBase) view).getLabelView().getText().toString();
    }

    private static String value(Object view) {
        LabelBase field = (LabelBase) view;
        return ((TextView) field.getValueView()).getText() + " " + field.getUnitView().getText();
    }

    /** With imperial units chosen, the recording's fields show the fix's speed in mph and the top speed. */
    @Test
    public void fieldsShowTheFixInTheChosenUnits() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cb_units_list", "2").commit();
        OnMapDatafieldContainer fields = recordWithFix(app, 10f);
        assertTrue(fields.isShown());
        assertEquals("Speed", label(fields.views.get(0)));
        assertEquals("22.4 mph", value(fields.views.get(0)));
        assertEquals("Top speed", label(fields.views.get(2)));
        assertEquals("22 mph", value(fields.views.get(2)));
    }

    /** Recording shows the datafields; a field replaced from its menu goes back to the default with "Reset layout". */
    @Test
    public void replacedFieldComesBackWithResetLayout() {
        Application app = RuntimeEnvironment.getApplication();
        OnMapDatafieldContainer fields = recordWithFix(app, 0f);
        assertTrue(fields.isShown());
        Object distance = fields.views.get(1);
        assertEquals("Distance", label(distance));

        ((android.view.View) distance).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // the fields not shown yet are offered, coordinates and UTM among them
        assertTrue(Arrays.asList(Shadows.shadowOf(pick).getItems()).toString().contains("Coordinates, UTM"));
        int coordinates = Arrays.asList(Shadows.shadowOf(pick).getItems()).indexOf("Coordinates");
        Shadows.shadowOf(pick).clickOnItem(coordinates);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // a coordinate field has its own view in the slot, showing the fix
        Object coords = fields.views.get(1);
        assertEquals("Coordinates", label(coords));
        assertTrue(((TextView) ((LabelBase) coords).getValueView()).getText().toString().startsWith("45.0"));

        ((android.view.View) coords).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Reset layout", menu.getMenu().findItem(3).getTitle().toString());
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(3));
        ShadowLooper.idleMainLooper();
        assertEquals("Distance", label(fields.views.get(1)));
    }
}
