package unnamed;

import java.util.Date;

/**
 * Display formats of the app.
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** A date and time in the medium date and short time form of the default locale. */
    public static String formatDateTime(long millis) {
        synchronized (DateFormats.DATE_TIME_FORMAT) {
            return DateFormats.DATE_TIME_FORMAT.format(new Date(millis));
        }
    }
}
