package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** The ISO 8601 time format of GPX files: a time in UTC ("Z") or with its offset ("-06:00"); written in UTC. */
public final class GlobalDateFormats {
    public static final SimpleDateFormat dateFormat;
    /** A fraction of seconds with the character after it, as in "12:00:00.123Z". */
    public static final java.util.regex.Pattern fractionPattern = java.util.regex.Pattern.compile("\\.\\d+\\D?");

    static {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private GlobalDateFormats() {
    }
}
