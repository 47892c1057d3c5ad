package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A degree value as decimal degrees and as whole degrees, minutes and seconds. The degrees carry
 * the sign; minutes and seconds are positive.
 */
public final class DegreeConverter {
    /** Seconds as the input fields show them, with '.' as decimal separator. */
    public static final DecimalFormat secondFormatShort = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
    private static final DecimalFormat minuteFormat = new DecimalFormat("0.####", new DecimalFormatSymbols(Locale.US));
    private static final DegreeConverter shared = new DegreeConverter(0.0d);

    public double decimalDegrees;
    public int degrees;
    public int minutes;
    public double seconds;
    public int sign;

    public DegreeConverter(double decimalDegrees) {
        setDecimalDegrees(decimalDegrees);
    }

    /** From degrees (with the sign), minutes and seconds. */
    public DegreeConverter(int degrees, double minutes, double seconds) {
        double value = Math.abs(degrees) + minutes / 60.0d + seconds / 3600.0d;
        setDecimalDegrees(degrees < 0 ? -value : value);
    }

    /** The instance the input screens share; not for use from several threads. */
    public static DegreeConverter instance() {
        return shared;
    }

    public void setDecimalDegrees(double value) {
        decimalDegrees = value;
        sign = value < 0.0d ? -1 : 1;
        double abs = Math.abs(value);
        int deg = (int) Math.floor(abs);
        double restMinutes = (abs - deg) * 60.0d;
        int min = (int) Math.floor(restMinutes);
        double sec = (restMinutes - min) * 60.0d;
        // Rounding to hundredths of a second may give 60; carry it over.
        if (Math.round(sec * 100.0d) >= 6000L) {
            sec = 0.0d;
            min++;
            if (min == 60) {
                min = 0;
                deg++;
            }
        }
        degrees = sign * deg;
        minutes = min;
        seconds = sec;
    }

    /** The minutes as the minutes field shows them: decimal minutes for DEGMIN, whole otherwise. */
    public String format(DmsMode mode) {
        if (mode == DmsMode.DEGMIN) {
            return minuteFormat.format(minutes + seconds / 60.0d);
        }
        return String.valueOf(minutes);
    }

    /** Appends the unsigned value, for example 40°41.3550' or 040°41'21.30". */
    public void appendFormatted(StringBuilder sb, DmsMode mode) {
        int deg = Math.abs(degrees);
        switch (mode) {
            case DEGMIN:
                sb.append(deg).append('°').append(String.format(Locale.US, "%.4f", minutes + seconds / 60.0d)).append('\'');
                break;
            case DEGMINSEC:
                sb.append(deg).append('°').append(minutes).append('\'').append(secondFormatShort.format(seconds)).append('"');
                break;
            default:
                sb.append(String.format(Locale.US, "%03d°%02d'%05.2f\"", deg, minutes, seconds));
                break;
        }
    }
}
