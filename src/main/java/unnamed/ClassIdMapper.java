package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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

    /** "Start Google navigation": hands the waypoint's place to a navigation app (google.navigation:q=lat,lon). */
    public static void startNavigation(Waypoint wp, Context context) {
        Uri uri = Uri.parse(String.format(Locale.US, "google.navigation:q=%.6f,%.6f", wp.getLatitude2(), wp.getLongitude()));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** "Use with other apps": offers the waypoint's place, labelled with its name, to the apps that show a geo: place. */
    public static void shareWaypoint(Waypoint wp, Context context) {
        String point = String.format(Locale.US, "%.6f,%.6f", wp.getLatitude2(), wp.getLongitude());
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(wp.name == null ? "" : wp.name) + ")");
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), wp.name));
    }

    /** "Send": hands the waypoint's name and position, as text, to the apps that send text. */
    public static void sendWaypoint(Waypoint wp, Context context) {
        String text = (wp.name == null ? "" : wp.name + "\n") + resolveCoordinates(context).format(wp.getLatitude2(), wp.getLongitude(), " ");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, wp.name));
    }

    /** "Export": the waypoint written to a file in the chosen format (DbItemDialog, export only). */
    public static void exportWaypoint(Waypoint wp, Context context) {
        DbItemDialog dialog = new DbItemDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("export_only", true);
        args.putInt("dbItemType", 0);
        args.putLongArray("dbItemIDs", new long[]{wp.id});
        dialog.setArguments(args);
        ViewAnimations.showDialog((androidx.fragment.app.FragmentActivity) context, dialog, "dialog");
    }
}
