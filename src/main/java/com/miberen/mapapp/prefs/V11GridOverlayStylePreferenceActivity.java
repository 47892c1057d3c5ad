package com.miberen.mapapp.prefs;

import android.content.SharedPreferences;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import unnamed.MapBaseActivity;
import unnamed.MapOverlay2;
import unnamed.MapView3;

/**
 * Preference screen with a live map preview, so grid overlay style changes are visible while
 * editing.
 */
public final class V11GridOverlayStylePreferenceActivity extends MapBaseActivity {
    /**
     * Called once the map view is set up; applies the grid overlay visibility from the preferences.
     *
     * @param mapView The initialized map view.
     */
    @Override
    public final void mapViewInited(MapView3 mapView) {
        ScreenTileMapView2 msmv = this.getMapHelper().getMapView();

        // Overlay id 12 is looked up; when it is absent, visibility is left unchanged but the map
        // is still drawn.
        MapOverlay2 mo = this.getMapHelper().getOverlayManager().getOverlay(12);
        if (mo != null) {
            SharedPreferences prefs = this.getSharedPrefs();
            // Defaults to visible when the preference has never been set.
            boolean isGridVisible = prefs.getBoolean("cb_gridoverlay_enabled", true);
            mo.setVisible(isGridVisible);
        }

        // Drawing is enabled only after the overlay state is applied, so the first frame already
        // reflects the preference.
        msmv.setDoDraw(true);
        msmv.postInvalidate();
    }

    /**
     * @param sharedPreferences The shared prefs where the changed pref value belongs to.
     * @param key               The key of the pref that changed.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only grid-related keys trigger a redraw; other preference changes are ignored here.
        if ("pref_gridoverlay_line_width".equals(key)
                || "cb_gridoverlay_enabled".equals(key)
                || "list_gridoverlay_type".equals(key)
                || "list_gridoverlay_labelsize".equals(key)
                || "pref_gridoverlay_line_color".equals(key)
        ) {
            this.getMapHelper().getMapView().postInvalidate();
        }
    }

    public V11GridOverlayStylePreferenceActivity() {
        super(R.layout.activitiy_preference_gridoverlay_style);
    }
}
