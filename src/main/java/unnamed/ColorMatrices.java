package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Default field lists of the trip master: fields are added in display order up to the number of
 * tiles, and the coordinate field follows the coordinate format setting.
 */
public final class ColorMatrices {

    private ColorMatrices() {
    }

    /** Adds fieldId while the list has fewer ids than max (the tiles) and doesn't hold it yet. */
    public static void addFieldId(ArrayList ids, int max, int fieldId) {
        if (ids.size() < max && !ids.contains(Integer.valueOf(fieldId))) {
            ids.add(Integer.valueOf(fieldId));
        }
    }

    /** The coordinates field of the chosen format: 40 UTM, 41 MGRS, otherwise 23. */
    public static int resolveDefaultId(Context context) {
        String format = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_def_coord_format", "pref_def_coords_latlon");
        if ("pref_def_coords_utm".equals(format)) {
            return 40;
        }
        if ("pref_def_coords_mgrs".equals(format)) {
            return 41;
        }
        return 23;
    }
}
