package unnamed;

import android.content.Context;

/**
 * Formats a latitude/longitude pair as hemisphere-suffixed text; kind 0 uses degrees and minutes,
 * any other kind uses fixed-length degrees, minutes and seconds.
 */
public final class CoordinateFormatter2 extends BaseCoordinateFormatter {

    public final byte kind;
    public final DegreeCoordinate formatter;

    public CoordinateFormatter2(Context context, String id, byte b) {
        super(context, id);
        this.kind = b;
        // One DegreeFormatter is reused for both axes, so it is reset with setDecimalDegrees
        // before each use and this method is not safe to call from several threads at once.
        DegreeCoordinate degreeFormatter = new DegreeCoordinate(0.0d);
        this.formatter = degreeFormatter;
    }

    @Override
    public final String formatCoordinates(double d, double d2, String str) {
        switch (this.kind) {
            case 0:
                // convert fills this.latitude and this.longitude, and those converted values are
                // formatted instead of the raw arguments.
                convert(d, d2);
                d = this.latitude;
                d2 = this.longitude;
                DegreeCoordinate degrees = this.formatter;
                degrees.setDecimalDegrees(d);
                StringBuilder sb = new StringBuilder();
                DmsMode format = DmsMode.DEGMIN;
                degrees.appendFormatted(sb, format);
                // The hemisphere letter follows the sign read after formatting; a sign below zero
                // gives S, and zero or above gives N.
                sb.append(degrees.sign < 0 ? "S" : "N");
                String sb2 = sb.toString();
                sb = new StringBuilder(sb2);
                degrees.setDecimalDegrees(d2);
                // str is placed between the two axes unchanged, for example "12°30'N" + ", " +
                // "45°10'W".
                sb.append(str);
                StringBuilder sb3 = new StringBuilder();
                degrees.appendFormatted(sb3, format);
                sb3.append(degrees.sign < 0 ? "W" : "E");
                sb.append(sb3.toString());
                return sb.toString();
            default:
                convert(d, d2);
                d = this.latitude;
                d2 = this.longitude;
                DegreeCoordinate dmsDegrees = this.formatter;
                dmsDegrees.setDecimalDegrees(d);
                StringBuilder stringBuilder = new StringBuilder();
                // A steady-length format keeps the output width the same for every value, which
                // keeps aligned text from shifting.
                DmsMode dmsFormat = DmsMode.DEGMINSEC_STEADY_LENGTH;
                dmsDegrees.appendFormatted(stringBuilder, dmsFormat);
                stringBuilder.append(dmsDegrees.sign < 0 ? "S" : "N");
                String stringBuilder2 = stringBuilder.toString();
                stringBuilder = new StringBuilder(stringBuilder2);
                dmsDegrees.setDecimalDegrees(d2);
                stringBuilder.append(str);
                StringBuilder stringBuilder3 = new StringBuilder();
                dmsDegrees.appendFormatted(stringBuilder3, dmsFormat);
                stringBuilder3.append(dmsDegrees.sign < 0 ? "W" : "E");
                stringBuilder.append(stringBuilder3.toString());
                return stringBuilder.toString();
        }
    }
}
