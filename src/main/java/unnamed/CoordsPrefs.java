package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The coordinate format the user picked as default ("pref_def_coord_format"): decimal degrees,
 * degrees and minutes, degrees, minutes and seconds, UTM or MGRS, all on WGS84.
 */
public final class CoordsPrefs {
    private CoordsPrefs() {
    }

    public static CoordinateFormatter4j getFormatter(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String format = prefs.getString("pref_def_coord_format", "pref_def_coords_latlon");
        if ("pref_def_coords_latlon.dm".equals(format)) {
            return new CoordinateFormatter2(context, "epsg:4326", (byte) 0);
        }
        if ("pref_def_coords_latlon.dms".equals(format)) {
            return new CoordinateFormatter2(context, "epsg:4326", (byte) 1);
        }
        if ("pref_def_coords_utm".equals(format)) {
            return new GridFormatter((byte) 1);
        }
        if ("pref_def_coords_mgrs".equals(format)) {
            return new GridFormatter((byte) 0);
        }
        return new ProjFormatter(context, "epsg:4326");
    }
}
