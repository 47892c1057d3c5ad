package unnamed;

import java.text.DecimalFormat;

/** Number formats of the weather screens: temperatures with at most one decimal and a degree sign. */
public final class Formatters {
    public static final DecimalFormat DECIMAL = new DecimalFormat("##.#°");

    private Formatters() {
    }

    public static String format(double value) {
        return DECIMAL.format(value);
    }
}
