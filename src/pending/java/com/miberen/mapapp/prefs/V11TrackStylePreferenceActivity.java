package com.miberen.mapapp.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import unnamed.CacheKey5;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DispatcherHolder;
import unnamed.MapPreferenceBaseActivity;
import unnamed.MapView3;
import unnamed.SchedulerDispatcher;
import unnamed.SelectionOverlay;
import unnamed.StylePreviewLoader;
import unnamed.TrackDatabase;

/**
 * Preference screen previewing a track's style. trackId stays -1 when the intent has no extras.
 */
public final class V11TrackStylePreferenceActivity extends MapPreferenceBaseActivity {
    public SelectionOverlay trackOverlay;
    public long trackId;

    public V11TrackStylePreferenceActivity() {
        super(R.layout.activitiy_preference_track_style);
        this.trackId = -1L;
    }

    @Override
    public void mapViewInited(MapView3 mapView) {
        ScreenTileMapView2 tmv = getMapFragment().getMapView();
        CacheKey5 holder = TrackDatabase.instanceHolder;
        Context ctx = this.getApplicationContext();
        TrackDatabase trackDb = (TrackDatabase) holder.getInstance(ctx);
        SchedulerDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null, new StylePreviewLoader(this, trackDb, tmv, null, (byte) 2), 3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // With extras present but no "trackId" key, getLong returns 0, not -1.
            this.trackId = extras.getLong("trackId");
        }

        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.frag_track_style_preferences);
        V11TrackStylePreferenceFragment tspf = (V11TrackStylePreferenceFragment) fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null) {
            // redraw the preview when one of the track style keys changed
            switch (key.hashCode()) {
                case -2038303167:
                    if (key.equals("pref_track_style_show_end_icon")) {
                        this.getMapFragment().redrawMap();
                        return;
                    }
                    return;
                case -1954992614:
                    if (key.equals("pref_track_style_show_start_icon")) {
                        this.getMapFragment().redrawMap();
                        break;
                    }
                    break;
                case 345559497:
                    if (key.equals("pref_track_style_line_width_int")) {
                        this.getMapFragment().redrawMap();
                    }
            }

        }
    }
}
