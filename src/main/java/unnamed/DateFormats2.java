package unnamed;

import java.text.SimpleDateFormat;

/** Shared date formats of file readers. */
public final class DateFormats2 {
    public static final SimpleDateFormat dateFormat = GlobalDateFormats.dateFormat;

    private DateFormats2() {
    }
}
