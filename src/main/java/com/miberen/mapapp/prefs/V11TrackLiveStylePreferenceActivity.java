/*
 * Shows the live track style settings beside a preview map. When the map view is ready, a
 * coroutine runs StylePreviewLoader with the track database and the map view. Changing the start
 * icon or line width preference redraws the map. This screen reads no intent extras.
 */
package com.miberen.mapapp.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DispatcherHolder;
import unnamed.InstanceHolder;
import unnamed.LiveTrackOverlay;
import unnamed.MapBaseActivity;
import unnamed.MapView3;
import unnamed.Objects2;
import unnamed.StylePreviewLoader;
import unnamed.TrackDatabase;

public final class V11TrackLiveStylePreferenceActivity extends MapBaseActivity {
    public LiveTrackOverlay trackLiveOverlay;

    public V11TrackLiveStylePreferenceActivity() {
        super(R.layout.activitiy_preference_tracklive_style);
    }

    @Override
    public void mapViewInited(MapView3 mapView) {
        ScreenTileMapView2 tmv = getMapHelper().getMapView();
        InstanceHolder holder = TrackDatabase.holder;
        Context ctx = this.getApplicationContext();
        TrackDatabase trackDb = (TrackDatabase) holder.getInstance(ctx);
        CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null, new StylePreviewLoader(this, trackDb, tmv, null, (byte) 1), 3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.frag_tracklive_style_preferences);
        // The cast throws ClassCastException if the layout holds another fragment type under this
        // id; a null fragment passes.
        V11TrackLiveStylePreferenceFragment tlspf = (V11TrackLiveStylePreferenceFragment) fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only these two keys trigger invalidateMap; any other live track key leaves the preview
        // as drawn.
        if (Objects2.areEqual(key, "pref_live_track_style_show_start_icon") || Objects2.areEqual(key, "pref_live_track_style_line_width_int")) {
            this.getMapHelper().invalidateMap();
        }

    }
}
