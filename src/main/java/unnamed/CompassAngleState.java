package unnamed;

import android.content.Context;

/**
 * A formatted value with its unit, reused by a view for each value it formats.
 */
public final class CompassAngleState {
    public String value;
    public String unit;
    /** An optional second line shown under the value (null: none). */
    public String subLabel;

    public CompassAngleState(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    /** The value and its unit as one text. */
    public final String format(Context context, TextSize size) {
        if (unit == null || unit.isEmpty()) {
            return value;
        }
        return value + " " + unit;
    }
}
