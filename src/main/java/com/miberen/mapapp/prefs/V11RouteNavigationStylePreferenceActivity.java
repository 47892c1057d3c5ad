/*
 * Shows the route navigation style settings beside a preview map. Once the map view is ready, a
 * background coroutine loads a route from RouteDatabase for the preview. A change to the line
 * width preference is pushed into the overlay's paints, and the map is redrawn. The route id comes
 * from the launching intent.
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
import unnamed.MapBaseActivity;
import unnamed.MapView3;
import unnamed.Objects2;
import unnamed.RouteDatabase;
import unnamed.RouteLoadContinuation;
import unnamed.RouteNavOverlay;
import unnamed.StylePrefsProvider;

public final class V11RouteNavigationStylePreferenceActivity extends MapBaseActivity{
    public RouteNavOverlay routeOverlay;
    /**
     * Stays -1 when the intent has no routeId extra.
     */
    public long routeId = -1L;

    public V11RouteNavigationStylePreferenceActivity() {
        super(R.layout.activitiy_preference_route_navigation_style);
    }

    @Override
    public void mapViewInited(MapView3 mapView) {
        ScreenTileMapView2 tmv = getMapHelper().getMapView();
        Context ctx = this.getApplicationContext();
        RouteDatabase routeDb = (RouteDatabase) RouteDatabase.holder.getInstance(ctx);
        // loads the route in the background and shows it on the preview map
        CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null, new RouteLoadContinuation(this, ctx, tmv, routeDb, null, (byte) 1), 3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.frag_route_navigation_style_preferences);
        // The cast throws ClassCastException if the layout holds another fragment type under this
        // id; a null fragment passes.
        V11RouteNavigationStylePreferenceFragment rnspf = (V11RouteNavigationStylePreferenceFragment) fragment;
        this.routeId = this.getIntent().getLongExtra("routeId", this.routeId);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (sharedPreferences != null) {
            Context ctx = this.getApplicationContext();
            // Only the line width key is handled; other keys and null preferences change nothing.
            if (Objects2.areEqual(key, "pref_route_nav_style_line_width_int")) {
                float lineWidth = StylePrefsProvider.holder.getInstance(ctx).getLineWidth(ctx, sharedPreferences);
                RouteNavOverlay routeNavOverlay = this.routeOverlay;
                if (routeNavOverlay != null) {
                    // The normal and visited paints get the same width; with no overlay yet, only
                    // the redraw happens.
                    routeNavOverlay.strokePaint.setStrokeWidth(lineWidth);
                    routeNavOverlay.visitedPaint.setStrokeWidth(lineWidth);
                }

                this.getMapHelper().invalidateMap();
            }
        }

    }
}
