/*
 * Holds a scale bar distance converted from meters into a display unit, together with a
 * DecimalFormat that keeps two decimals and a fixed ascending table of round step values. The
 * constructor stores its arguments and then immediately normalizes them through setValueInUnit.
 */
package unnamed;

import java.text.DecimalFormat;

public final class ScaleBarFormatter {

    public double value;
    public DistanceUnit unit;

    public final CompassAngleState scaleState;
    public final DecimalFormat format;

    /**
     * Ascending round numbers from 1 to 100000000.
     */
    public final int[] steps = new int[]{
            1,
            2,
            5,
            10,
            20,
            25,
            30,
            50,
            60,
            75,
            80,
            100,
            250,
            500,
            750,
            1000,
            2000,
            2500,
            5000,
            7500,
            10000,
            20000,
            50000,
            100000,
            200000,
            500000,
            1000000,
            2000000,
            5000000,
            10000000,
            100000000
    };

    public ScaleBarFormatter(double value, DistanceUnit unit) {
        this.value = value;
        this.unit = unit;
        this.scaleState = new CompassAngleState(null, null);
        // The pattern prints at most two fraction digits and drops trailing zeros, so 328.0839
        // prints as 328.08 and 3.0 as 3.
        this.format = new DecimalFormat("##0.##");

        setValueInUnit(value, unit);
    }

    /**
     * Treats value as meters. Meters keeps it, and Foot divides by 0.3048, so 100 becomes about
     * 328.08. Miles divides by 1609.344, so 3218.688 becomes 2. Any other unit reaches
     * noBranchMatched, and a null unit throws NullPointerException from the switch.
     */
    public final void setValueInUnit(final double value, final DistanceUnit unit) {
        switch (unit) {
            case Meters: {
                this.value = value;
                this.unit = DistanceUnit.Meters;
                break;
            }
            case Foot: {
                this.value = value / 0.3048;
                this.unit = DistanceUnit.Foot;
                break;
            }
            case Miles: {
                // short distances are shown in feet
                if (value < 12 * 1.0) {
                    this.value = value / 0.3048;
                    this.unit = DistanceUnit.Foot;
                } else {
                    this.value = value / 1609.344;
                    this.unit = DistanceUnit.Miles;
                }
                break;
            }
            default: {
                Unreachable.noBranchMatched();
                break;
            }
        }
    }
}
