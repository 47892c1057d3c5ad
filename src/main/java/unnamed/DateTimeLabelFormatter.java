package unnamed;

import java.util.Locale;

/**
 * AxisView's default axis label formatter (AxisView's constructor makes it with kind 16): the value
 * as a plain number with at most one decimal. The track details set their own unit formatters.
 */
public final class DateTimeLabelFormatter implements LabelFormatter {
    public final byte kind;
    public final boolean flag;

    public DateTimeLabelFormatter(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public String format(float value) {
        return new java.text.DecimalFormat("0.#", java.text.DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
