package com.miberen.mapapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CompassFormat;
import unnamed.Waypoint;
import unnamed.WaypointSelectFragment;
import unnamed.WaypointStore;

/** Goto in the navigation menu lists the stored waypoints with their altitude. */
@RunWith(RobolectricTestRunner.class)
public class GotoWaypointListTest {
    @Test
    public void gotoListsStoredWaypoints() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        CompassFormat.lengthFormatter.unitType = 1;
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WaypointStore.holder.instance = null;
        Waypoint wp = new Waypoint("Spring", 45.25, -110.5, 1000L, -1);
        wp.setAltitude(850f);
        ((WaypointStore) WaypointStore.holder.getInstance(app)).insertWaypoint(wp, false);
        UnsavedTrackDataActivity screen = Robolectric.buildActivity(UnsavedTrackDataActivity.class,
                new Intent(app, UnsavedTrackDataActivity.class)).setup().get();
        screen.onOptionsItemSelected(new RoboMenuItem(160911));
        ShadowLooper.idleMainLooper();
        RecyclerView list = null;
        for (int n = 0; n < 2000 && (list == null || list.getAdapter() == null || list.getChildCount() == 0); n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            // looked up each time: the dialog's view may be made again meanwhile
            WaypointSelectFragment dialog = (WaypointSelectFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
            list = dialog.requireView().findViewById(R.id.recyclerview);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        View row = list.getChildAt(0);
        assertEquals("Spring", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Altitude: 850 m", ((TextView) row.findViewById(R.id.tvAltitude)).getText().toString());
    }
}
