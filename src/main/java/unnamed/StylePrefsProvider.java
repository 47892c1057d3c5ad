package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Default values of the line styles (widths in dp, colours ARGB) of the location overlay, live
 * track, tracks, routes and route navigation, and those styles' widths and the grid's line width in
 * pixels.
 */
public final class StylePrefsProvider {
    public static final Holder holder = new Holder();

    public final HashMap<String, Object> defaults = new HashMap<>();

    StylePrefsProvider() {
        defaults.put("pref_loc_overlay_style_line_width_int", 4);
        defaults.put("pref_loc_overlay_style_color", 0xFF1565C0);
        defaults.put("pref_live_track_style_line_width_int", 6);
        defaults.put("pref_live_track_style_color", 0xFFD32F2F);
        defaults.put("pref_live_track_style_type_bc", false);
        defaults.put("pref_track_style_line_width_int", 6);
        defaults.put("pref_track_style_color", 0xFF7B1FA2);
        defaults.put("pref_route_style_line_width_int", 6);
        defaults.put("pref_route_style_color", 0xFF1976D2);
        defaults.put("pref_route_nav_style_line_width_int", 8);
        defaults.put("pref_route_nav_style_color", 0xFF388E3C);
        // The style swatches' stroke width (px), which BaseStyleDialogPreference reads under the empty key.
        defaults.put("", 6f);
    }

    /** Writes the default of the key into the editor. */
    public void applyDefault(SharedPreferences.Editor editor, String key) {
        Object value = defaults.get(key);
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putInt(key, (Integer) value);
        }
    }

    /** A line width setting (dp) in pixels. */
    private float widthPx(Context context, SharedPreferences prefs, String key) {
        return prefs.getInt(key, (Integer) defaults.get(key)) * context.getResources().getDisplayMetrics().density;
    }

    /** The route navigation line width (pref_route_nav_style_line_width_int, dp) in pixels. */
    public float getLineWidth(Context context, SharedPreferences prefs) {
        return widthPx(context, prefs, "pref_route_nav_style_line_width_int");
    }

    /** The location overlay's line width (pref_loc_overlay_style_line_width_int, dp) in pixels. */
    public float locationLineWidth(Context context, SharedPreferences prefs) {
        return widthPx(context, prefs, "pref_loc_overlay_style_line_width_int");
    }

    /** The live track line width (pref_live_track_style_line_width_int, dp) in pixels. */
    public float liveTrackLineWidth(Context context, SharedPreferences prefs) {
        return widthPx(context, prefs, "pref_live_track_style_line_width_int");
    }

    /** The track line width (pref_track_style_line_width_int, dp) in pixels. */
    public float trackLineWidth(Context context, SharedPreferences prefs) {
        return widthPx(context, prefs, "pref_track_style_line_width_int");
    }

    /** The route line width (pref_route_style_line_width_int, dp) in pixels. */
    public float routeLineWidth(Context context, SharedPreferences prefs) {
        return widthPx(context, prefs, "pref_route_style_line_width_int");
    }

    /** The grid's line width (pref_gridoverlay_line_width, dp, from 0.5 to 5) in pixels. */
    public float gridLineWidth(Context context, SharedPreferences prefs) {
        return prefs.getFloat("pref_gridoverlay_line_width", 1.5F) * context.getResources().getDisplayMetrics().density;
    }

    /** The waypoint size setting (wp.size_100, in percent) as a scale factor: 150 gives 1.5. */
    public float getWaypointSize(SharedPreferences prefs) {
        return prefs.getInt("wp.size_100", 100) / 100.0f;
    }

    /** The one provider of the process. */
    public static final class Holder {
        private StylePrefsProvider instance;

        public synchronized StylePrefsProvider getInstance(Context context) {
            if (instance == null) {
                instance = new StylePrefsProvider();
            }
            return instance;
        }
    }
}
