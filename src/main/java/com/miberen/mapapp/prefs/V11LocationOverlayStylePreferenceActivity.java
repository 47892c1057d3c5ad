package com.miberen.mapapp.prefs;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import unnamed.GeoPoint4;
import kotlin.jvm.internal.Intrinsics;

import unnamed.LocationInfo;
import unnamed.LocationOverlay;
import unnamed.LocationSource;
import unnamed.MapBaseActivity;
import unnamed.MapOverlay2;
import unnamed.MapView3;

/**
 * Preference screen with a map preview that shows a sample location marker, so location overlay
 * style changes can be seen directly.
 */
public final class V11LocationOverlayStylePreferenceActivity extends MapBaseActivity {
    /**
     * Called once the map view is set up; shows a sample location at the map center.
     *
     * @param view The initialized map view.
     */
    @Override
    public final void mapViewInited(MapView3 view) {
        ScreenTileMapView2 msmv = this.getMapHelper().getMapView();

        MapOverlay2 mo = this.getMapHelper().getOverlayManager().getOverlay(6);
        // The cast assumes overlay id 6 is present and is a LocationOverlay; a missing overlay
        // would fail at the location assignment.
        LocationOverlay lo = (LocationOverlay) mo;

        GeoPoint4 ds = MapView3.getCenter(msmv);
        // An empty provider name is used because this location is a synthetic sample at the map
        // center, not a fix from a real provider.
        Location loc = new Location("");
        loc.setLatitude(ds.latitude);
        loc.setLongitude(ds.longitude);
        lo.location = loc;
        // The sample heading is fixed: 45 degrees from GPS deltas, so the marker shows as an
        // arrow, independent of the preferences being edited.
        LocationInfo mks = new LocationInfo();
        mks.bearing = 45.0F;
        mks.source = LocationSource.GPS_DELTA;
        lo.setLocationInfo(mks);

        // Drawing is enabled only after the sample location and style are set.
        msmv.setDoDraw(true);
        msmv.postInvalidate();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentManager fm = this.getSupportFragmentManager();
        Fragment f = fm.findFragmentById(R.id.frag_locoverlay_style_preferences);
        // The fragment is looked up and cast, which fails early if the layout holds a different
        // fragment type; the reference is not kept.
        V11LocationOverlayStylePreferenceFragment preferenceFragment = (V11LocationOverlayStylePreferenceFragment) f;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the line width change forces a map redraw here.
        if (Intrinsics.areEqual(key, "pref_loc_overlay_style_line_width_int")) {
            this.getMapHelper().invalidateMap();
        }
    }

    public V11LocationOverlayStylePreferenceActivity() {
        super(R.layout.activitiy_preference_locoverlay_style);
    }
}
