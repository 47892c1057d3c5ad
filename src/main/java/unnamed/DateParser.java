package unnamed;

import java.util.Date;

/**
 * PARTIAL: only the static members this part calls, copied from the first-commit class that waits
 * in src/pending/java/unnamed/DateParser.java.
 */
public abstract class DateParser {

    public static String formatDate(long millis) {
        return GlobalDateFormats.dateFormat.format(new Date(millis));
    }
}
