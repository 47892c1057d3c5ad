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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.GeoPoint4;

@RunWith(RobolectricTestRunner.class)
public class TripMasterActivityTest {

    /**
     * Trip master, opened from the map's drawer as the app opens it, shows its statistics tiles and
     * updates them from the fixes of the tracking service.
     */
    @Test
    public void opensFromTheMapAndShowsTheTrackingServicesFixes() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        TrackingService service = MapTestSupport.bindTrackingService(app);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(45.5, -73.6))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MapTestSupport.clickDrawerEntry(map, R.string.tripmaster);
        TripMasterActivity activity = Robolectric.buildActivity(TripMasterActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().visible().get();
        assertEquals(TripMasterActivity.LABELS.length, activity.rootView.getChildCount());
        assertEquals("-", activity.values[3].getText().toString());

        // The service gets fixes while it records or guides; these reach trip master through it.
        service.startLocating(0);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(location(45.0, -100.0, 0L));
        // Updates are asked for at most once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(lm).simulateLocation(location(45.01, -100.0, 60_000L));
        shadowOf(Looper.getMainLooper()).idle();

        // 0.01 degrees of latitude are about 1.11 km, covered in one minute.
        assertEquals("0:01:00", activity.values[4].getText().toString());
        // in the units set (the default imperial ones): 1.11 km are 0.7 mi
        assertEquals("0.7 mi", activity.values[3].getText().toString());
        assertTrue(activity.values[2].getText().toString(), activity.values[2].getText().toString().endsWith(" mph"));
        // all tiles lie inside the window
        View last = activity.rootView.getChildAt(TripMasterActivity.LABELS.length - 1);
        assertTrue(last.getHeight() > 0 && last.getBottom() <= activity.rootView.getHeight());
        assertEquals("Distance", ((TextView) activity.rootView.getChildAt(3).findViewById(R.id.tv_label)).getText().toString());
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
    @Config(application = android.app.Application.class)
    public void preferencesItemOpensUnitsAndFormats() {
        // trip master binds the tracking service the map keeps running
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        TripMasterActivity activity = Robolectric.buildActivity(TripMasterActivity.class).setup().get();
        assertTrue(shadowOf(activity).clickMenuItem(8));
        assertEquals(com.miberen.mapapp.prefs.V11UnitsAndFormatsPreferenceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
