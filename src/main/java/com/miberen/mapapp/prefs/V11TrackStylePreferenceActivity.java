/*
 * Shows the track style settings beside a preview map. When the map view is ready, a coroutine
 * runs StylePreviewLoader with the track database and the map view. Changing the line width, start
 * icon or end icon preference redraws the map. The track id is read from the intent extras.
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
import unnamed.MapBaseActivity;
import unnamed.MapView3;
import unnamed.StylePreviewLoader;
import unnamed.TrackDatabase;
import unnamed.TrackOverlay;

public final class V11TrackStylePreferenceActivity extends MapBaseActivity {
    public TrackOverlay trackOverlay;
    public long trackId;

    public V11TrackStylePreferenceActivity() {
        super(R.layout.activitiy_preference_track_style);
        // Stays -1 only when the intent carries no extras at all.
        this.trackId = -1L;
    }

    @Override
    public void mapViewInited(MapView3 mapView) {
        ScreenTileMapView2 tmv = getMapHelper().getMapView();
        InstanceHolder holder = TrackDatabase.holder;
        Context ctx = this.getApplicationContext();
        TrackDatabase trackDb = (TrackDatabase) holder.getInstance(ctx);
        CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null, new StylePreviewLoader(this, trackDb, tmv, null, (byte) 2), 3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // getLong returns 0, not -1, when other extras exist but trackId is missing; e.g.
            // extras holding only routeId=5 give trackId 0.
            this.trackId = extras.getLong("trackId");
        }

        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.frag_track_style_preferences);
        // The cast throws ClassCastException if the layout holds another fragment type under this
        // id.
        V11TrackStylePreferenceFragment tspf = (V11TrackStylePreferenceFragment) fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null) {
            // redraw the preview when one of the track style keys changed
            switch (key.hashCode()) {
                case -2038303167:
                    if (key.equals("pref_track_style_show_end_icon")) {
                        this.getMapHelper().invalidateMap();
                        return;
                    }
                    return;
                case -1954992614:
                    if (key.equals("pref_track_style_show_start_icon")) {
                        this.getMapHelper().invalidateMap();
                        break;
                    }
                    break;
                case 345559497:
                    if (key.equals("pref_track_style_line_width_int")) {
                        this.getMapHelper().invalidateMap();
                    }
            }

        }
    }
}
