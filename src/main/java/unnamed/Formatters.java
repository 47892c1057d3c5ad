package unnamed;

import java.text.DateFormat;
import java.text.DecimalFormat;

/** Number formats of the weather screens: temperatures with at most one decimal and a degree sign. */
public final class Formatters {
    public static final DecimalFormat DECIMAL = new DecimalFormat("##.#°");
    /** Clock time of the sunrise and sunset of a daily forecast. */
    public static final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

    private Formatters() {
    }

    public static String format(double value) {
        return DECIMAL.format(value);
    }
}
