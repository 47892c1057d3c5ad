package unnamed;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Decimal form of a position in a reference system: latitude and longitude to six decimals in a
 * geographic system, easting and northing to two decimals in a projected one.
 */
public final class ProjFormatter extends BaseCoordinateFormatter {
    public final boolean projected;

    public ProjFormatter(Context context, String crsName) {
        super(context, crsName);
        this.projected = false;
    }

    public ProjFormatter(Context context, int epsg) {
        super(context, "epsg:" + epsg);
        this.projected = Provider2.isProjected(epsg);
    }

    @Override
    public String formatCoordinates(double lat, double lon, String separator) {
        convert(lat, lon);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        if (projected) {
            DecimalFormat metres = new DecimalFormat("0.00", symbols);
            return metres.format(longitude) + separator + metres.format(latitude);
        }
        DecimalFormat degrees = new DecimalFormat("0.000000", symbols);
        return degrees.format(latitude) + separator + degrees.format(longitude);
    }
}
