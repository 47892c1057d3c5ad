package unnamed;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * UTM Converter.
 */
public final class UtmConverter extends CoordinateConverterBase {

    /**
     * The bounds of the bands.
     */
    public static final double[] BAND_BOUNDARIES = {
            -80, -72, -64, -56, -48, -40, -32, -24, -16, -8, 0, 8,
            16, 24, 32, 40, 48, 56, 64, 72, 84};

    /**
     * The latitude bands of the UTM projection.
     */
    public static final String[] BAND_LETTERS = {
            "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X"};

    /**
     * The pattern to parse out the UTM grid zone.
     */
    public static final LazyValue UTM_PATTERN = new LazyValue(new LazyValueFactory((byte) 28));

    /**
     * Scratch result reused by each call, so an instance is not safe to share between threads
     * without outside locking.
     */
    public final UtmPoint tmpResult = new UtmPoint();

    public final CoordinateTransformFactory transformFactory = new CoordinateTransformFactory();

    public final CRSFactory crsFactory = new CRSFactory();

    /**
     * Every forward and inverse transform is built against this geographic CRS, with longitude as
     * x and latitude as y.
     */
    public final CoordinateReferenceSystem wgs84 = crsFactory.createFromParameters("WGS84", "+proj=longlat +ellps=WGS84 +datum=WGS84 +units=degrees");

    public CoordinateTransform forwardTransform;

    public CoordinateTransform inverseTransform;

    /**
     * The proj4 strings behind the cached transforms; a transform is rebuilt only when its string
     * changes.
     */
    public String lastForwardParams;
    public String lastInverseParams;

    /**
     * Scratch coordinates shared by both transform methods, so calls on one instance must not
     * overlap.
     */
    public final ProjCoordinate tmpIn = new ProjCoordinate();
    public final ProjCoordinate tmpProjOut = new ProjCoordinate();
    public final double[] tmpOut = new double[2];

    public UtmConverter() {
        new GeoBounds();
    }

    /**
     * Looks up the latitude bounds of the given UTM latitude band.
     *
     * @param utmZone The UTM band letter.
     * @param out     The result array, order is start (south), end (north). If the array is null or not of size 2
     *                a new array is used instead.
     */
    public static void getZoneBounds(String utmZone, double[] out) {
        if (utmZone == null) throw new NullPointerException("utmZone == null");

        // When a new array is used here the caller never sees it, so the bounds go nowhere.
        if (out == null || out.length != 2) {
            out = new double[2];
        }

        utmZone = utmZone.toUpperCase(Locale.ROOT);

        // Stays -1 for an unknown letter; "I" and "O" are not bands, so they fall through to the
        // error report.
        int idx = -1;
        for (int i = 0; i < BAND_LETTERS.length; i++) {
            if (Objects2.equal(BAND_LETTERS[i], utmZone)) {
                idx = i;
                break;
            }
        }

        if (idx != -1) {
            out[0] = BAND_BOUNDARIES[idx];
            // BAND_BOUNDARIES has one more entry than BAND_LETTERS, so idx + 1 is always in range;
            // band "X" reaches 84, not 80.
            out[1] = BAND_BOUNDARIES[1 + idx];
        } else {
            ErrorReporter.report("Illegal utmZone " + utmZone);
        }
    }

    /**
     * Returns the UTM latitude band letter for the given latitude.
     */
    public static String getLatitudeBand(double lat) {
        // Strict less-than puts each boundary into the band to its north, for example 0 gives "N"
        // and -8 gives "M"; everything from 72 up is "X".
        if (lat < -72) return "C";
        if (lat < -64) return "D";
        if (lat < -56) return "E";
        if (lat < -48) return "F";
        if (lat < -40) return "G";
        if (lat < -32) return "H";
        if (lat < -24) return "J";
        if (lat < -16) return "K";
        if (lat < -8) return "L";
        if (lat < 0) return "M";
        if (lat < 8) return "N";
        if (lat < 16) return "P";
        if (lat < 24) return "Q";
        if (lat < 32) return "R";
        if (lat < 40) return "S";
        if (lat < 48) return "T";
        if (lat < 56) return "U";
        if (lat < 64) return "V";
        if (lat < 72) return "W";
        return "X";

    }

    /**
     * Estimates the UTM zone for the given latitude/longitude.
     *
     * @param lon   The longitude.
     * @param lat   The latitude.
     * @return Returns the number of the UTM zone the given coordinates are contained in.
     */
    public static int getZoneNumber(double lon, double lat) {

        final String bnd = getLatitudeBand(lat);

        double zone;

        // Band V between 3 and 12 degrees east is widened into zone 32.
        if ("V".equals(bnd)) {
            if (lon > 3 && lon <= 12) {
                return 32;
            }
        } else if ("X".equals(bnd)) {
            if (lon > 0 && lon <= 9) {
                return 31;
            } else if (lon > 9 && lon <= 21) {
                return 33;
            } else if (lon > 21 && lon <= 33) {
                return 35;
            } else if (lon > 31 && lon <= 42) {
                return 37;
            }
        }

        // Example: lon -75 gives (105 / 6) + 1 = 18.5, truncated to zone 18; lon 15 gives 31 +
        // 2.5, truncated to zone 33.
        if (lon < 0) {
            zone = ((180.0 + lon) / 6) + 1;
        } else {
            zone = (31 + (lon / 6));
        }

        int z = (int) zone;
        // lon 180 gives 31 + 30 = 61, which wraps to zone 1.
        if (z > 60) {
            z -= 60;
        }

        return z;
    }

    /**
     * Calculates the western boundary longitude of the zone.
     *
     * @param zone   The UTM zone.
     * @param letter The UTM latitude letter (band).
     * @return The western boundary longitude of the UTM zone.
     */
    public static double getCentralLongitude(int zone, String letter) {
        // Example: zone 33 gives 32 * 6 - 180 = 12, the western edge of zone 33, not its center.
        double zlon = (zone - 1) * 6 - 180;
        if ("V".equals(letter)) {
            if (zone == 32) {
                zlon -= 3;
            }
        } else if ("X".equals(letter)) {
            if (zone == 32) {
                zlon += 3;
            }
        }
        return zlon;
    }

    public static String buildUtmParams(int utmZone, boolean southPole) {
        final StringBuilder sb = new StringBuilder("+proj=utm +zone=")
                .append(Integer.toString(utmZone))
                .append(" ");
        // The +south flag turns on the false northing used for the southern hemisphere.
        if (southPole) sb.append("+south ");
        sb.append("+ellps=WGS84 +datum=WGS84 +units=m +no_defs");
        return sb.toString();
    }

    public static void checkRange(double latitude, double longitude) {
        // Out-of-range input is only reported; the conversion still carries on afterwards.
        boolean wrongRange = (latitude < -80)
                || (latitude > 84)
                || (longitude < -180)
                || (longitude > 180);
        if (wrongRange) {
            ErrorReporter.report("Valid range: latitude [-80,84], longitude [-180,180].");
        }
    }

    public void convertLatLon(double latitude, double longitude, UtmPoint result, boolean useResultZone) {
        if (result == null) result = new UtmPoint();

        checkRange(latitude, longitude);

        int zone;
        String band;

        // With useResultZone the point is forced into the zone and band already held by result,
        // even when it lies outside them.
        if (useResultZone) {
            zone = result.zone;
            band = result.band;
        } else {
            zone = getZoneNumber(longitude, latitude);
            band = getLatitudeBand(latitude);
        }
        // The hemisphere comes from the latitude, not the band, so a given band can still sit on
        // the other side of the equator.
        boolean southPole = latitude < 0;
        String params = buildUtmParams(zone, southPole);
        transformToProj(params, longitude, latitude, tmpOut);
        double northing = tmpOut[1];
        double easting = tmpOut[0];

        // Only reachable when useResultZone is set and result carried no band.
        if (band == null) throw new NullPointerException();
        result.zone = zone;
        result.band = band;
        result.easting = easting;
        result.northing = northing;
    }

    public void toUtm(GeoPoint2 geoPoint, UtmPoint resultUTM) {
        if (geoPoint == null) throw new NullPointerException("geoPoint == null");
        if (resultUTM == null) throw new NullPointerException("resultUTM == null");

        convertLatLon(geoPoint.getLatitude2(), geoPoint.getLongitude(), resultUTM, false);
    }

    public void toUtmWithZone(GeoPoint2 geoPoint, UtmPoint resultUTM) {
        if (geoPoint == null) throw new NullPointerException("geoPoint == null");
        if (resultUTM == null) throw new NullPointerException("resultUTM == null");

        convertLatLon(geoPoint.getLatitude2(), geoPoint.getLongitude(), resultUTM, true);
    }

    /**
     * Converts the given UTM point to Lat/Lon (= WGS84).
     *
     * @param utm       The UTM point.
     * @param resultLL The result container for the Lat/Lon.
     */
    public void fromUtm(UtmPoint utm, LatLonPoint resultLL) {
        if (utm == null) throw new NullPointerException("utm == null");
        if (resultLL == null) throw new NullPointerException("resultLL == null");

        // Bands A to M are southern. indexOf on a null band throws NullPointerException.
        boolean southPole = "S".equals("ACDEFGHJKLM".indexOf(utm.band) > -1 ? "S" : "N");
        String params = buildUtmParams(utm.zone, southPole);
        transformFromProj(params, utm.easting, utm.northing, resultLL);
    }

    public void fromUtmString(String utmString, LatLonPoint resultLL) {
        if (resultLL == null) throw new NullPointerException("resultLL");

        final Matcher m = ((Pattern) UTM_PATTERN.getValue()).matcher(utmString);
        // Four groups are needed: zone, band, easting and northing.
        if (!m.matches() || m.groupCount() < 4) {
            ErrorReporter.report("Wrong format: " + utmString);
            return;
        }

        final int zone = Integer.parseInt(m.group(1));
        final String band = m.group(2);
        final double easting = Double.parseDouble(m.group(3));
        final double northing = Double.parseDouble(m.group(4));

        boolean southPole = "S".equals("ACDEFGHJKLM".indexOf(band) > -1 ? "S" : "N");
        String params = buildUtmParams(zone, southPole);
        transformFromProj(params, easting, northing, resultLL);
    }

    /**
     * Converts the given lon/lat to the given proj4 specification.
     *
     * @param proj4Def  The proj4 string or a CRS name.
     * @param x         The longitude.
     * @param y         The latitude.
     * @param outCoords The result array for the resulting coordinate.
     */
    public void transformToProj(String proj4Def, double x, double y, double[] outCoords) {

        // Reuse the transform while the parameters stay the same.
        if (lastForwardParams == null || !lastForwardParams.equals(proj4Def)) {
            final CoordinateReferenceSystem proj;
            // A string holding "+" or "=" is read as proj4 parameters; any other string is read as
            // a CRS name.
            if (proj4Def.indexOf("+") >= 0 || proj4Def.indexOf("=") >= 0)
                proj = crsFactory.createFromParameters("Anon", proj4Def);
            else
                proj = crsFactory.createFromName(proj4Def);

            forwardTransform = transformFactory.createTransform(wgs84, proj);
            lastForwardParams = proj4Def;
        }

        tmpIn.x = x;
        tmpIn.y = y;

        forwardTransform.transform(tmpIn, tmpProjOut);

        outCoords[0] = tmpProjOut.x;
        outCoords[1] = tmpProjOut.y;
    }

    /**
     * Converts the given point from the given proj4 standard to wgs84 (lat/lon).
     *
     * @param proj4Def  The proj4 definition.
     * @param x         The easting.
     * @param y         The northing.
     * @param resultLL The container for the result values.
     */
    public void transformFromProj(String proj4Def, double x, double y, LatLonPoint resultLL) {

        // Reuse the transform while the parameters stay the same.
        if (lastInverseParams == null || !lastInverseParams.equals(proj4Def)) {
            final CoordinateReferenceSystem proj = crsFactory.createFromParameters("utm2latlon", proj4Def);
            inverseTransform = transformFactory.createTransform(proj, wgs84);
            lastInverseParams = proj4Def;
        }

        tmpIn.x = x;
        tmpIn.y = y;

        // When no transform exists, the output from the previous call is written into resultLL.
        if (inverseTransform != null) {
            inverseTransform.transform(tmpIn, tmpProjOut);
        }

        // The inverse transform gives x as longitude and y as latitude.
        resultLL.y = tmpProjOut.y;
        resultLL.x = tmpProjOut.x;
    }
}
