package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DatafieldViewManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnMapDatafieldContainerTest {

    /** The datafields show the values of the latest fix, and a replaced field is kept for the next start. */
    @Test
    public void showsFixValuesAndKeepsReplacedField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.0);
        fix.setLongitude(-105.0);
        fix.setSpeed(10.0F);
        fix.setAltitude(1650.0);
        fix.setTime(1000L);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        OnMapDatafieldContainer container = (OnMapDatafieldContainer) LayoutInflater.from(activity).inflate(R.layout.map_datafields, null);
        container.viewManager = new DatafieldViewManager(activity, LayoutInflater.from(activity), container.getConfig(null), container);
        container.show();
        ShadowLooper.idleMainLooper();

        assertEquals("Speed\n36.0 km/h", ((TextView) container.views.get(0)).getText().toString());
        assertEquals("Altitude\n1650 m", ((TextView) container.views.get(3)).getText().toString());

        container.getDatafieldController().replaceField(8, 9);
        container.getDatafieldController().savePreferences();
        DatafieldViewManager next = new DatafieldViewManager(activity, LayoutInflater.from(activity), container.getConfig(null), container);
        assertEquals(9, ((Integer) next.viewIds.get(3)).intValue());
    }
}
