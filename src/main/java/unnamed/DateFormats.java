/*
 * Turns epoch milliseconds into date and time text. The instance formatters follow the device's
 * locale and 12/24-hour setting as they stood when the constructor ran. The date and time methods
 * share one mutable Date, which each call resets before it formats.
 */
package unnamed;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

public final class DateFormats {
    public static final DateFormat DATE_TIME_FORMAT;
    public final Date date;
    public final DateFormat dateFormat;
    public final DateFormat timeFormat;

    static {
        // 2 and 3 are DateFormat.MEDIUM for the date and DateFormat.SHORT for the time, in the JVM
        // default locale. This static format is separate from the context-based instance
        // formatters.
        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(2, 3);
        dateTimeInstance.getClass();
        DATE_TIME_FORMAT = dateTimeInstance;
    }

    public DateFormats(Context context) {
        context.getClass();
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        timeFormat.getClass();
        this.timeFormat = timeFormat;
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        dateFormat.getClass();
        this.dateFormat = dateFormat;
        // Reused by every format call, so no Date is allocated per call.
        this.date = new Date();
    }

    public final String formatDate(long millis) {
        Date date = this.date;
        // The shared Date must be reset first; otherwise the value left by the previous call would
        // be formatted.
        date.setTime(millis);
        String format = this.dateFormat.format(date);
        format.getClass();
        return format;
    }

    /** The date and the time of day, as the device shows them. */
    public final String formatDateTime(long millis) {
        // Formats the same instant twice through the shared Date and joins the two parts with a
        // single space.
        return formatDate(millis) + " " + formatTime(millis);
    }

    public final String formatTime(long millis) {
        Date date = this.date;
        date.setTime(millis);
        String format = this.timeFormat.format(date);
        format.getClass();
        return format;
    }
}
