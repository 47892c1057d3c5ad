package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Writes the default values of a preference screen into the default preferences, leaving values
 * already set alone.
 */
public final class PreferenceDefaults {
    private PreferenceDefaults() {
    }

    public static void applyDefaults(Context context, int xmlRes) {
        PreferenceManager.setDefaultValues(context, context.getPackageName() + "_preferences", Context.MODE_PRIVATE, xmlRes, true);
    }
}
