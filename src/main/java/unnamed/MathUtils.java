package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

/** Texts of the altitude settings. */
public final class MathUtils {
    private MathUtils() {
    }

    /** The altitude reference the tracking service stores: MSL (EGM96) or WGS84. */
    public static String getAltitudeSummary(Context context) {
        boolean msl = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean("pkey_ts_alts_in_msl", context.getResources().getBoolean(R.bool.default_value_msl_altitudes));
        return msl ? "MSL (EGM96)" : "WGS84";
    }

    /** The explanation shown below the altitude references on the altitude settings screen. */
    public static String buildInfoText(Context context) {
        return context.getString(R.string.altitude_reference_info);
    }
}
