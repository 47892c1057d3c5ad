package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

/** Texts of the altitude settings. */
public final class MathUtils {
    private MathUtils() {
    }

    /** An alpha value (0 to 255) from its exact figure, rounded. */
    public static int toAlpha(double value) {
        return (int) Math.round(value);
    }

    /** The nearest whole number of a value. */
    public static int toInt(double value) {
        return (int) Math.round(value);
    }

    /** The nearest whole number of a value. */
    public static int round(float value) {
        return Math.round(value);
    }

    /** The altitude reference the tracking service stores: MSL (EGM96) or WGS84. */
    /** The whole part of the base-2 logarithm of a positive value (48 gives 5). */
    public static int log2Int(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }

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
