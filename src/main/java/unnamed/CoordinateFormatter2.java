/*
 * Formats a latitude and longitude pair as text with hemisphere letters. It first calls convert,
 * then formats the inherited latitude and longitude fields rather than the arguments. One shared
 * DegreeCoordinate is loaded with the latitude and then with the longitude. Calls on one instance
 * from several threads would therefore share that state.
 */
package unnamed;

import android.content.Context;

public final class CoordinateFormatter2 extends BaseCoordinateFormatter {

    /**
     * Selects the output style: 0 gives degrees and minutes, and every other value gives the
     * steady-length degrees, minutes and seconds form.
     */
    public final byte kind;
    public final DegreeCoordinate formatter;

    public CoordinateFormatter2(Context context, String id, byte kind) {
        super(context, id);
        this.kind = kind;
        // Built once with 0.0 and reset through setDecimalDegrees for each axis, so no formatter
        // is allocated per call.
        DegreeCoordinate degreeFormatter = new DegreeCoordinate(0.0d);
        this.formatter = degreeFormatter;
    }

    @Override
    public final String formatCoordinates(double latitude, double longitude, String separator) {
        switch (this.kind) {
            case 0:
                // The converted values are read back from the fields; formatting the raw arguments
                // would bypass convert's result.
                convert(latitude, longitude);
                latitude = this.latitude;
                longitude = this.longitude;
                DegreeCoordinate degrees = this.formatter;
                degrees.setDecimalDegrees(latitude);
                StringBuilder sb = new StringBuilder();
                DmsMode format = DmsMode.DEGMIN;
                degrees.appendFormatted(sb, format);
                // A negative sign after setDecimalDegrees selects S, and zero or positive selects
                // N. Longitude picks W or E the same way below.
                sb.append(degrees.sign < 0 ? "S" : "N");
                sb = new StringBuilder(sb.toString());
                degrees.setDecimalDegrees(longitude);
                // separator is placed between the two axes unchanged, for example "12°30'N" + ", " +
                // "45°10'W".
                sb.append(separator);
                StringBuilder longitudeText = new StringBuilder();
                degrees.appendFormatted(longitudeText, format);
                longitudeText.append(degrees.sign < 0 ? "W" : "E");
                sb.append(longitudeText.toString());
                return sb.toString();
            default:
                convert(latitude, longitude);
                latitude = this.latitude;
                longitude = this.longitude;
                DegreeCoordinate dmsDegrees = this.formatter;
                dmsDegrees.setDecimalDegrees(latitude);
                StringBuilder stringBuilder = new StringBuilder();
                // Same steps as case 0 with only the mode changed, so a change to one branch
                // usually belongs in both.
                DmsMode dmsFormat = DmsMode.DEGMINSEC_STEADY_LENGTH;
                dmsDegrees.appendFormatted(stringBuilder, dmsFormat);
                stringBuilder.append(dmsDegrees.sign < 0 ? "S" : "N");
                stringBuilder = new StringBuilder(stringBuilder.toString());
                dmsDegrees.setDecimalDegrees(longitude);
                stringBuilder.append(separator);
                StringBuilder dmsLongitudeText = new StringBuilder();
                dmsDegrees.appendFormatted(dmsLongitudeText, dmsFormat);
                dmsLongitudeText.append(dmsDegrees.sign < 0 ? "W" : "E");
                stringBuilder.append(dmsLongitudeText.toString());
                return stringBuilder.toString();
        }
    }
}
