package unnamed;

import java.text.DecimalFormat;

/**
 * Formats measured values for display.
 */
public final class CompassFormat {
    private static final DecimalFormat SPEED = new DecimalFormat("0");

    private CompassFormat() {
    }

    /**
     * A speed in m/s as km/h, written into state (a new one when state is null).
     */
    public static CompassAngleState formatSpeed(double metersPerSecond, boolean withUnitSpace, boolean fractional, CompassAngleState state) {
        if (state == null) {
            state = new CompassAngleState(null, null);
        }
        double kmh = metersPerSecond * 3.6;
        state.value = fractional ? new DecimalFormat("0.0").format(kmh) : SPEED.format(kmh);
        state.unit = "km/h";
        return state;
    }
}
