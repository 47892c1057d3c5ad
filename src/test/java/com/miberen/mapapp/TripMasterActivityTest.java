package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TripMasterActivityTest {

    /** Trip master shows its statistics tiles and updates them from the location updates it gets. */
    @Test
    public void showsFieldsAndUpdatesThemFromLocations() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TripMasterActivity activity = Robolectric.buildActivity(TripMasterActivity.class,
                new Intent(app, TripMasterActivity.class).putExtra("show_ads", true)).setup().get();
        assertEquals(TripMasterActivity.LABELS.length, activity.rootView.getChildCount());
        assertEquals("-", activity.values[3].getText().toString());

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(location(45.0, -100.0, 0L));
        // Updates are asked for at most once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(lm).simulateLocation(location(45.01, -100.0, 60_000L));
        shadowOf(Looper.getMainLooper()).idle();

        // 0.01 degrees of latitude are about 1.11 km, covered in one minute.
        assertEquals("0:01:00", activity.values[4].getText().toString());
        assertEquals("1.11 km", activity.values[3].getText().toString());
        assertEquals("Distance", ((TextView) activity.rootView.getChildAt(3).findViewById(com.miberen.northamerica.free.R.id.tv_label)).getText().toString());
    }

    private static Location location(double lat, double lon, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(time);
        l.setElapsedRealtimeNanos(time * 1_000_000L);
        return l;
    }

    /** The preferences submenu opens the units and formats screen. */
    @Test
    public void preferencesItemOpensUnitsAndFormats() {
        TripMasterActivity activity = Robolectric.buildActivity(TripMasterActivity.class).setup().get();
        assertTrue(shadowOf(activity).clickMenuItem(8));
        assertEquals(com.miberen.mapapp.prefs.V11UnitsAndFormatsPreferenceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
