/*
 * Shows the route style settings beside a preview map. When the map view is ready, a coroutine
 * runs StylePreviewLoader with the route database and the map view. Changing the line width, start
 * icon or end icon preference queues a redraw of the map view. The route id comes from the
 * launching intent and stays -1 if absent.
 */
package com.miberen.mapapp.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DispatcherHolder;
import unnamed.MapView3;
import unnamed.MapBaseActivity;
import unnamed.RouteDatabase;
import unnamed.RouteOverlay2;
import unnamed.StylePreviewLoader;

public final class V11RouteStylePreferenceActivity extends MapBaseActivity {
    public RouteOverlay2 routeStyleOverlay;
    public long routeId = -1L;

    public V11RouteStylePreferenceActivity() {
        super(R.layout.activitiy_preference_route_style);
    }

    @Override
    public void mapViewInited(MapView3 mapView) {
        ScreenTileMapView2 tmv = getMapHelper().getMapView();
        Context ctx = this.getApplicationContext();
        RouteDatabase routeDb = (RouteDatabase) RouteDatabase.holder.getInstance(ctx);
        CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null, new StylePreviewLoader(this, tmv, routeDb, null, (byte) 0), 3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragMan = this.getSupportFragmentManager();
        Fragment fragment = fragMan.findFragmentById(R.id.frag_route_style_preferences);
        // Only casts the fragment, so a wrong fragment type fails here with ClassCastException.
        RouteStylePreferenceFragmentHolder.check(fragment);
        this.routeId = this.getIntent().getLongExtra("routeId", this.routeId);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key, which listeners can receive when preferences are cleared, is ignored.
        if (key != null) {
            // redraw the preview when one of the route style keys changed
            switch (key.hashCode()) {
                case -112702401:
                    if (key.equals("pref_route_style_show_end_icon")) {
                        this.getMapHelper().getMapView().postInvalidate();
                        return;
                    }
                    return;
                case -90358901:
                    if (key.equals("pref_route_style_line_width_int")) {
                        this.getMapHelper().getMapView().postInvalidate();
                    }
                    break;
                case 1711406232:
                    if (key.equals("pref_route_style_show_start_icon")) {
                        this.getMapHelper().getMapView().postInvalidate();
                        return;
                    }
            }

        }
    }

    private static final class RouteStylePreferenceFragmentHolder {
        /**
         * The local is never read; the cast itself is the check.
         */
        static void check(Fragment fragment) {
            V11RouteStylePreferenceFragment rspf = (V11RouteStylePreferenceFragment) fragment;
        }
    }
}
