package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.Arrays;
import java.util.Locale;

/** Formats positions for display. */
public final class ClassIdMapper {

    public static ClassIdMapper forContext(Context context) {
        return new ClassIdMapper();
    }

    /** The formatter of positions as the user set them up ("pref_def_coord_format"). */
    public static LocationFix resolveCoordinates(Context context) {
        String[] values = context.getResources().getStringArray(R.array.def_coord_format_entryvalues);
        String format = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_def_coord_format", values[0]);
        int i = Math.max(0, Arrays.asList(values).indexOf(format));
        // Decimal degrees (the first entry) keep this class's form with hemisphere letters.
        return new LocationFix(i == 0 ? null : CoordsPrefs.getFormatter(context), context.getResources().getStringArray(R.array.def_coord_format_entries)[i]);
    }

    /** Decimal degrees with hemisphere letters, lat and lon joined by the separator. */
    public final String formatLatLon(double lat, double lon, String separator) {
        return String.format(Locale.US, "%.6f° %s", Math.abs(lat), lat < 0 ? "S" : "N") + separator
                + String.format(Locale.US, "%.6f° %s", Math.abs(lon), lon < 0 ? "W" : "E");
    }
}
