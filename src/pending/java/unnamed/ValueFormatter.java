/*
 * Formats a float as text according to the style byte. It uses DistanceFormatter results rendered
 * with the stored context and DistanceUnit.NORMAL. Styles 0 and 2 behave the same way.
 */
package unnamed;

import android.content.Context;

import java.text.DecimalFormat;

public final class ValueFormatter extends TypeSystem {
    public final byte style;
    public final Context context;

    public ValueFormatter(Context context, byte style) {
        super((byte) 16, false);
        this.style = style;
        this.context = context;
    }

    public String format(float value) {
        byte style = this.style;
        String str = "0";
        DistanceUnit distanceUnit = DistanceUnit.NORMAL;
        Context context = this.context;

        switch (style) {
            case 0:
                // Zero short-circuits to the literal "0" without calling the formatter.
                if (value != 0.0F) {
                    DecimalFormat decimalFormat = DistanceFormatter.DECIMAL_FORMAT;
                    str = DistanceFormatter.formatValue(value, false, null).toText(context, distanceUnit);
                }

                return str;
            case 1:
                // Style 1 returns an empty string for zero and uses the extended formatter
                // otherwise.
                return value == 0f ? "" : DistanceFormatter.formatValueExtended(value, true, false, null).toText(context, distanceUnit);
            case 2:
                if (value != 0.0F) {
                    DecimalFormat decimalFormat = DistanceFormatter.DECIMAL_FORMAT;
                    str = DistanceFormatter.formatValue(value, false, null).toText(context, distanceUnit);
                }

                return str;
            default:
                // Any other style formats every value, zero included, through formatPlain.
                DecimalFormat decimalFormat = DistanceFormatter.DECIMAL_FORMAT;
                return DistanceFormatter.formatPlain(value, null).toText(context, distanceUnit);
        }
    }
}
