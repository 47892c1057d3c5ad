package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Number formats for coordinates, altitudes and speeds written to files (always '.' decimals). */
public final class GeodesyDefaults {
    public static final DecimalFormat degreesFormat = new DecimalFormat("0.0######", DecimalFormatSymbols.getInstance(Locale.US));
    public static final DecimalFormat altitudeFormat = new DecimalFormat("0.0#", DecimalFormatSymbols.getInstance(Locale.US));
    public static final DecimalFormat speedFormat = new DecimalFormat("0.0#", DecimalFormatSymbols.getInstance(Locale.US));

    public static final GeoDistance DEFAULT_CALCULATOR = new GeoDistance();
    /** The same distance calculator, under the name the map screen uses. */
    public static final GeoDistance DEFAULT = DEFAULT_CALCULATOR;

    private GeodesyDefaults() {
    }
}
