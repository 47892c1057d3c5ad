/*
 * Parses and formats dates with the shared GlobalDateFormats.dateFormat, and returns the lazily
 * created Provider2. Before parsing, text that contains a dot has its first fractionPattern match
 * cut out.
 */
package unnamed;

import java.text.ParseException;
import java.util.Date;
import java.util.regex.Matcher;

/**
 * PARTIAL: only the static members this part calls, copied from the first-commit class that waits
 * in src/pending/java/unnamed/DateParser.java.
 */
public abstract class DateParser {

    public static Date parseDate(String text) throws ParseException {
        if (kotlin.text.StringsKt.indexOf(text, '.', 0, false) != -1) {
            Matcher matcher = GlobalDateFormats.fractionPattern.matcher(text);
            if (matcher.find()) {
                // Drops the matched span except its last character, so whatever followed the
                // fraction stays attached.
                text = text.substring(0, matcher.start()).concat(text.substring(matcher.end() - 1));
            }
        }
        return GlobalDateFormats.dateFormat.parse(text);
    }

    public static String formatDate(long millis) {
        return GlobalDateFormats.dateFormat.format(new Date(millis));
    }

    public static Provider2 getInstance() {
        return (Provider2) Provider2.lazy.getValue();
    }
}
