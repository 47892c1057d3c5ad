package unnamed;

import java.util.Locale;

/** Writes a distance in metres for display: metres below one kilometre, kilometres above. */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    /** The separator between number and unit is a space when none is given. */
    public static String format(float meters, String separator) {
        String sep = separator == null ? " " : separator;
        if (meters < 1000f) {
            return Math.round(meters) + sep + "m";
        }
        return String.format(Locale.US, "%.1f", meters / 1000f) + sep + "km";
    }

    /** A byte count as the platform shows file sizes (e.g. "1.23 MB"). */
    public static String formatBytes(android.content.Context context, long bytes) {
        return android.text.format.Formatter.formatFileSize(context, bytes);
    }

    /** A duration in milliseconds as elapsed time ("MM:SS", or "H:MM:SS" from one hour). */
    public static String formatDuration(long millis) {
        return android.text.format.DateUtils.formatElapsedTime(millis / 1000L);
    }
}
