/*
 * Stores an angle both as decimal degrees and as a sign with degree, minute and second parts, and
 * writes it out as text. setDecimalDegrees splits a decimal value into parts, and the
 * three-argument constructor rebuilds the decimal value from parts. appendFormatted and format
 * read the parts that setDecimalDegrees or the constructor filled in. The DecimalFormat patterns
 * are static, so every instance shares them.
 */
package unnamed;

import java.text.DecimalFormat;

public final class DegreeCoordinate extends BaseAngle {

    /**
     * Either +1 or -1; the part fields below hold magnitudes when filled by setDecimalDegrees, but
     * the three-argument constructor stores degrees with its sign.
     */
    public int sign;
    public int degrees;
    public double minutes;
    public double seconds;
    /**
     * Rounded to six decimals by setDecimalDegrees; the parts are derived from the unrounded
     * input.
     */
    public double decimalDegrees;

    public static final DecimalFormat degreeFormat = new DecimalFormat("###");

    public static final DecimalFormat dmsMinuteFormat = new DecimalFormat("00.###");

    public static final DecimalFormat minuteFormat = new DecimalFormat("0.000");

    public static final DecimalFormat secondFormatShort = new DecimalFormat("0.#");

    public static final DecimalFormat secondFormat = new DecimalFormat("00.00");

    static {
        new DecimalFormat("##.0000");
    }

    /**
     * Switches on the ordinal: ordinal 0 gives whole minutes, any other gives fractional minutes
     * with up to three decimals, e.g. 5.25 gives "05" or "05.25".
     */
    public String format(DmsMode coordFormat) {
        switch (coordFormat.ordinal()) {
            case 0:
                return dmsMinuteFormat.format((long) ((int) this.minutes));
            case 1:
                return dmsMinuteFormat.format(this.minutes);
            default:
                return dmsMinuteFormat.format(this.minutes);
        }
    }

    public void appendFormatted(StringBuilder sb, DmsMode coordFormat) {
        // Degrees are written as a magnitude, so the sign never appears in this output.
        sb.append(degreeFormat.format((long) Math.abs(this.degrees)));
        sb.append('\u00b0');
        // Both DMS modes write whole minutes with two digits; DEGMINSEC trims seconds to at most
        // one decimal (7.46 gives "7.5"), while the steady-length mode always gives two digits and
        // two decimals ("07.46").
        if (coordFormat == DmsMode.DEGMINSEC || coordFormat == DmsMode.DEGMINSEC_STEADY_LENGTH) {
            sb.append(dmsMinuteFormat.format((long) Math.abs((int) this.minutes)));
            sb.append("'");
            if (coordFormat == DmsMode.DEGMINSEC) {
                sb.append(secondFormatShort.format(Math.abs(this.seconds)));
            } else {
                sb.append(secondFormat.format(Math.abs(this.seconds)));
            }
            sb.append("\"");
            return;
        }
        // Any mode other than the three checked here writes only the degrees and the degree sign.
        if (coordFormat == DmsMode.DEGMIN) {
            sb.append(minuteFormat.format(Math.abs(this.minutes)));
            sb.append("'");
        }
    }

    public void setDecimalDegrees(double dd) {
        // Example: -12.51 gives sign -1, degrees 12, minutes about 30.6 and seconds about 36.
        this.decimalDegrees = Math.rint(dd * 1E06) / 1E06;
        // The int cast truncates toward zero, so abs gives the whole-degree magnitude for negative
        // input too.
        this.degrees = Math.abs((int) dd);
        // Zero counts as positive.
        this.sign = dd >= 0.0 ? 1 : -1;
        this.minutes = (Math.abs(dd) - (double) this.degrees) * 60.0;
        this.seconds = (this.minutes - (double) ((int) this.minutes)) * 60.0;
        // carry rounded seconds and minutes that reach 60 into the next unit
        double roundedSeconds = Math.rint(this.seconds * 10.0) / 10.0;
        // Example: seconds 59.97 round to 60.0, so seconds become 0.0 and minutes become their
        // whole part plus one; without a carry the seconds stay unrounded.
        if (roundedSeconds >= 60.0) {
            this.seconds = Math.rint(roundedSeconds % 60.0 * 10.0) / 10.0;
            this.minutes = (double) ((int) this.minutes) + (double) ((int) (roundedSeconds / 60.0));
        }

        double roundedMinutes = Math.rint(this.minutes * 1000.0) / 1000.0;
        // Minutes are tested after rounding to three decimals, so 59.9996 carries into one more
        // degree with minutes 0.0; this also catches minutes pushed to 60 by the seconds carry.
        if (roundedMinutes >= 60.0) {
            this.minutes = Math.rint(roundedMinutes % 60.0 * 10.0) / 10.0;
            this.degrees += (int) (roundedMinutes / 60.0);
        }

    }

    public DegreeCoordinate(double decimalDegrees) {
        this.sign = 1;
        this.setDecimalDegrees(decimalDegrees);
    }

    public DegreeCoordinate(int degrees, double minutes, double seconds) {
        this.sign = 1;
        this.sign = degrees < 0 ? -1 : 1;
        this.degrees = degrees;
        this.minutes = minutes;
        this.seconds = seconds;
        // Example: (-12, 30, 36) gives (0.6 + 30) / 60 + 12 = 12.51, then the sign makes it
        // -12.51.
        this.decimalDegrees = ((seconds / 60.0 + minutes) / 60.0 + Math.abs(degrees)) * this.sign;
    }
}
