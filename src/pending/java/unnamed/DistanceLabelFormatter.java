/*
 * Value formatter whose label is the current value times 1000, formatted as a distance with its
 * own format state at normal text size.
 */
package unnamed;

import android.content.Context;

import java.text.DecimalFormat;

public final class DistanceLabelFormatter extends ValueFormatter {

    public final Context context;

    public final CompassAngleState formatter;

    public DistanceLabelFormatter(Context context) {
        super(new DecimalFormat("0.0"), 2.5f, 50.0f, 25.0f);
        this.context = context;
        this.formatter = new CompassAngleState(null, null);
    }

    @Override
    public final String formatLabel() {
        DecimalFormat decimalFormat = CompassFormat.decimalFormat;
        // For example, a current value of 2.5 is passed on as 2500.0.
        return CompassFormat.formatDistance(this.currentValue * 1000.0d, false, this.formatter).format(this.context, TextSize.NORMAL);
    }
}
