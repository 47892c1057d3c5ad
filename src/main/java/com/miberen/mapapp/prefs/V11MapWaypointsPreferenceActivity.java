/*
 * Waypoint style settings with a live map preview. onCreate keeps the preference fragment from the
 * layout. Once the map view is ready, mapViewInited takes overlay 2 as a PointOverlay, adds one
 * sample waypoint at the map center and starts drawing. When the "wp.size_100" preference changes,
 * the overlay's size is reread and the fragment's summary refreshed; every preference change
 * redraws the map.
 */
package com.miberen.mapapp.prefs;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import unnamed.GeoPoint4;
import unnamed.MapBaseActivity;
import unnamed.MapView3;
import unnamed.PointOverlay;
import unnamed.StylePrefsProvider;
import unnamed.Waypoint;

public final class V11MapWaypointsPreferenceActivity extends MapBaseActivity {
    /**
     * Set in onCreate. It must be non-null by the time the size preference changes, or that change
     * throws.
     */
    public V11MapWaypointsPreferenceFragment wpPreferenceFragment;
    /**
     * Null until mapViewInited runs, so onSharedPreferenceChanged checks it before use.
     */
    public PointOverlay waypointOverlay;

    /**
     * Called once the map view is set up; shows a sample waypoint at the map center.
     *
     * @param mapView The initialized map view.
     */
    @Override
    public final void mapViewInited(MapView3 mapView) {
        ScreenTileMapView2 msmv = this.getMapHelper().getMapView();

        GeoPoint4 ds = MapView3.getCenter(msmv);

        // The overlay at index 2 is cast to PointOverlay and kept for later size updates.
        waypointOverlay = (PointOverlay) getMapHelper().getOverlayManager().getOverlay(2);

        String wpDesc = this.getString(R.string.waypoint);

        Waypoint wp = new Waypoint(-1L, wpDesc, ds.latitude, ds.longitude, false, System.currentTimeMillis(), -1);
        wp.setAltitude(123.0F);
        PointOverlay overlay = this.waypointOverlay;
        // Without the overlay, no sample waypoint is added, but the map is still drawn.
        if (overlay != null) {
            overlay.addWaypoint(wp);
        }

        // Drawing is switched on only after the sample waypoint is in place, and postInvalidate
        // then queues a redraw.
        msmv.setDoDraw(true);
        msmv.postInvalidate();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        FragmentManager fm = this.getSupportFragmentManager();
        Fragment f = fm.findFragmentById(R.id.frag_waypoints_preferences);
        // A failed lookup leaves the field null, and a later size change then throws.
        wpPreferenceFragment = (V11MapWaypointsPreferenceFragment) f;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("wp.size_100".equals(key)) {
            PointOverlay overlay = this.waypointOverlay;
            if (overlay != null) {
                StylePrefsProvider provider = StylePrefsProvider.holder.getInstance(this);
                SharedPreferences prefs = this.getSharedPrefs();
                // The new size is read from the shared preferences through the StylePrefsProvider
                // instance, not from the sharedPreferences argument.
                overlay.units = provider.getWaypointSize(prefs);
            }

            V11MapWaypointsPreferenceFragment fragment = wpPreferenceFragment;
            // Required for the size key: throws IllegalStateException when onCreate found no
            // fragment.
            if (fragment == null) {
                throw new IllegalStateException("wpPreferenceFragment");
            }

            fragment.updateSummary();
        }

        // Runs for every key, not only the size key, so any style change redraws the preview.
        this.getMapHelper().getMapView().postInvalidate();
    }

    public V11MapWaypointsPreferenceActivity() {
        super(R.layout.activitiy_preference_waypoint_style);
    }
}
