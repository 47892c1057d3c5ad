/*
 * Converts between latitude/longitude and grid references. format projects a point into its UTM
 * zone through UtmConverter and renders the shared UtmCoordinate. parse matches an MGRS string
 * against a lazily built pattern and rebuilds it with five digits per axis. It then decodes the
 * zone, the band, column and row letters and the offsets, and turns the 100 km square letters into
 * a full UTM easting and northing using BAND_TABLE. The resulting "zone band easting northing"
 * string goes to UtmConverter, which fills the caller's point. The scratch array, the result
 * object and the band and column fields are rewritten on every call, so all calls on one instance
 * share them.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MgrsCoordinateConverter extends CoordinateConverterBase {
    public int status;
    /**
     * Compiled pattern, supplied on the first getValue. parse needs at least five groups from it
     * and reads a sixth one when present.
     */
    public static final LazyValue MGRS_PATTERN = new LazyValue(new ServiceProvider((byte) 6));
    public static final double[][] BAND_TABLE = {new double[]{2.0d, 1100000.0d, -72.0d, -80.5d, 0.0d}, new double[]{3.0d, 2000000.0d, -64.0d, -72.0d, 2000000.0d}, new double[]{4.0d, 2800000.0d, -56.0d, -64.0d, 2000000.0d}, new double[]{5.0d, 3700000.0d, -48.0d, -56.0d, 2000000.0d}, new double[]{6.0d, 4600000.0d, -40.0d, -48.0d, 4000000.0d}, new double[]{7.0d, 5500000.0d, -32.0d, -40.0d, 4000000.0d}, new double[]{9.0d, 6400000.0d, -24.0d, -32.0d, 6000000.0d}, new double[]{10.0d, 7300000.0d, -16.0d, -24.0d, 6000000.0d}, new double[]{11.0d, 8200000.0d, -8.0d, -16.0d, 8000000.0d}, new double[]{12.0d, 9100000.0d, 0.0d, -8.0d, 8000000.0d}, new double[]{13.0d, 0.0d, 8.0d, 0.0d, 0.0d}, new double[]{15.0d, 800000.0d, 16.0d, 8.0d, 0.0d}, new double[]{16.0d, 1700000.0d, 24.0d, 16.0d, 0.0d}, new double[]{17.0d, 2600000.0d, 32.0d, 24.0d, 2000000.0d}, new double[]{18.0d, 3500000.0d, 40.0d, 32.0d, 2000000.0d}, new double[]{19.0d, 4400000.0d, 48.0d, 40.0d, 4000000.0d}, new double[]{20.0d, 5300000.0d, 56.0d, 48.0d, 4000000.0d}, new double[]{21.0d, 6200000.0d, 64.0d, 56.0d, 6000000.0d}, new double[]{22.0d, 7000000.0d, 72.0d, 64.0d, 6000000.0d}, new double[]{23.0d, 7900000.0d, 84.5d, 72.0d, 6000000.0d}};
    public final DecimalFormat digitFormat = new DecimalFormat("00000");
    public final UtmConverter converter = new UtmConverter();
    /**
     * Reused output of transformToProj: index 0 receives the easting and index 1 the northing.
     */
    public final double[] scratch = new double[2];
    public final UtmCoordinate result = new UtmCoordinate();
    /**
     * bandOffset and bandBase are copied from the BAND_TABLE row of the band currently being
     * parsed.
     */
    public double bandOffset;
    public double bandBase;
    /**
     * Inclusive range of column-letter indices that are legal for the zone's set, assigned in
     * parse from zone % 6.
     */
    public byte minBand;
    public byte maxBand;

    /**
     * Splits digit text into an easting and a northing value. When second is null, the trimmed
     * first string must have an even, nonzero length and is cut in half, so "12345678" gives 1234
     * and 5678; non-numeric halves give null. When both strings are given, their trimmed lengths
     * must be equal and nonzero, otherwise the result is null.
     */
    public static double[] parseNumbers(String first, String second) {
        if (second == null) {
            String trimmed = StringUtils.trim(first).toString();
            int length = trimmed.length();
            if (length == 0 || length % 2 != 0) {
                return null;
            }
            length >>= 1;
            String firstPart = first.substring(0, length);
            String secondPart = first.substring(length, length << 1);
            try {
                return new double[]{Double.parseDouble(firstPart), Double.parseDouble(secondPart)};
            } catch (NumberFormatException e) {
                return null;
            }
        }
        String trimmedFirst = StringUtils.trim(first).toString();
        String trimmedSecond = StringUtils.trim(second).toString();
        int firstLength = trimmedFirst.length();
        int secondLength = trimmedSecond.length();
        if (firstLength != 0 && secondLength != 0 && (firstLength + secondLength) % 2 == 0 && firstLength == secondLength) {
            return new double[]{Double.parseDouble(trimmedFirst), Double.parseDouble(trimmedSecond)};
        }
        return null;
    }

    /**
     * Checks the range, then picks the zone number and band letter from the coordinates. It builds
     * north or south projection parameters, projects into scratch, and copies zone, band, easting
     * and northing into result for its toString.
     */
    public final String format(double latitude, double longitude) {
        UtmConverter.checkRange(latitude, longitude);
        int zoneNumber = UtmConverter.getZoneNumber(longitude, latitude);
        String latitudeBand = UtmConverter.getLatitudeBand(latitude);
        String params = UtmConverter.buildUtmParams(zoneNumber, latitude < 0.0d);
        double[] coords = this.scratch;
        this.converter.transformToProj(params, longitude, latitude, coords);
        double northing = coords[1];
        double easting = coords[0];
        UtmCoordinate result = this.result;
        result.zone = zoneNumber;
        result.band = latitudeBand;
        result.easting = easting;
        result.northing = northing;
        return result.toString();
    }

    /**
     * Both arguments must be non-null. A string that does not match the pattern is reported
     * through ErrorReporter.fail, and outPos is not filled.
     */
    public final void parse(String value, LatLonPoint outPos) {
        String mgrsString = value;
        LatLonPoint latLonPoint = outPos;
        mgrsString.getClass();
        latLonPoint.getClass();
        String upperValue = mgrsString.toUpperCase(Locale.ROOT);
        upperValue.getClass();
        Object obj = MGRS_PATTERN.getValue();
        obj.getClass();
        Matcher matcher = ((Pattern) obj).matcher(upperValue);
        if (!matcher.matches() || matcher.groupCount() < 5) {
            ErrorReporter.fail("not a valid mgrs string: ".concat(upperValue));
            return;
        }
        String zone = matcher.group(1);
        String band = matcher.group(2);
        String maybeGroup3 = matcher.group(3);
        String maybeGroup4 = matcher.group(4);
        String maybeGroup5 = matcher.group(5);
        // Groups 5 and 6 hold the digit text. Without a sixth group, group 5 carries both halves
        // run together.
        String maybeGroup6 = matcher.groupCount() > 5 ? matcher.group(6) : null;
        StringBuilder mgrsStringBuilder = new StringBuilder(zone);
        StringBuilder prefix = mgrsStringBuilder.append(band).append(maybeGroup3).append(maybeGroup4);
        maybeGroup5.getClass();
        double[] digits = parseNumbers(maybeGroup5, maybeGroup6);
        digits.getClass();
        NumberFormat mgrsNumberFormatter = digitFormat;
        // halfLength is the digit count per axis. For "123" and "456" it is 3, which gives a scale
        // of 100, so the values print as "12300" and "45600".
        int halfLength = StringUtils.trim(maybeGroup5).toString().length();
        if (maybeGroup6 == null) {
            halfLength /= 2;
        }
        double digitScale = halfLength < 5 ? Math.pow(10.0d, 5 - halfLength) : 1.0d;
        // Each digit value is scaled to metres and padded to five places, so the rebuilt string
        // always has metre precision.
        String str = prefix.append(mgrsNumberFormatter.format(digits[0] * digitScale)).append(mgrsNumberFormatter.format(digits[1] * digitScale)).toString();
        int[] bands = new int[3];
        boolean error = false;
        int start = 0;
        // The rebuilt string is scanned again: leading spaces, a zone of one or two digits in the
        // range 1..60, three letters, then an even run of at most ten digits. Any breach of this
        // layout sets error.
        while (start < str.length() && str.charAt(start) == ' ') {
            start++;
        }
        int zoneEnd = start;
        while (zoneEnd < str.length() && Character.isDigit(str.charAt(zoneEnd))) {
            zoneEnd++;
        }
        int number;
        int length = zoneEnd - start;
        if (length <= 2) {
            if (length > 0) {
                number = Integer.parseInt(str.substring(start, zoneEnd));
                if (number < 1 || number > 60) {
                    error = true;
                }
            } else {
                number = 0;
                error = true;
            }
        } else {
            number = 0;
        }
        int lettersEnd = zoneEnd;
        while (lettersEnd < str.length() && Character.isLetter(str.charAt(lettersEnd))) {
            lettersEnd++;
        }
        // Exactly three letters are required: the band, the 100 km column and the 100 km row, each
        // stored as its index in the alphabet.
        if (lettersEnd - zoneEnd == 3) {
            // Indices 8 and 14 are the letters I and O, which the grid does not use.
            int index = StringUtils.indexOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ", Character.toUpperCase(str.charAt(zoneEnd)), 0, 6);
            bands[0] = index;
            if (index == 8 || index == 14) {
                error = true;
            }
            int columnIndex = StringUtils.indexOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ", Character.toUpperCase(str.charAt(zoneEnd + 1)), 0, 6);
            bands[1] = columnIndex;
            if (columnIndex == 8 || columnIndex == 14) {
                error = true;
            }
            int rowIndex = StringUtils.indexOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ", Character.toUpperCase(str.charAt(zoneEnd + 2)), 0, 6);
            bands[2] = rowIndex;
            if (rowIndex == 8 || rowIndex == 14) {
                error = true;
            }
        } else {
            error = true;
        }
        int digitsEnd = lettersEnd;
        while (digitsEnd < str.length() && Character.isDigit(str.charAt(digitsEnd))) {
            digitsEnd++;
        }
        int valueLength = digitsEnd - lettersEnd;
        int precision;
        long eastingValue;
        long northingValue;
        // precision is the number of digits per axis, and each value is scaled to metres by 10^(5
        // − precision). After the rebuild above, precision is normally 5 and the scale is 1; more
        // than ten digits sets error.
        if (valueLength <= 10 && valueLength % 2 == 0) {
            precision = valueLength / 2;
            if (precision > 0) {
                int middle = lettersEnd + precision;
                long parsedEasting = Long.parseLong(str.substring(lettersEnd, middle));
                long parsedNorthing = Long.parseLong(str.substring(middle, middle + precision));
                long pow = (long) Math.pow(10.0d, 5 - precision);
                northingValue = parsedNorthing * pow;
                eastingValue = parsedEasting * pow;
            } else {
                eastingValue = 0;
                northingValue = 0;
            }
        } else {
            precision = 0;
            error = true;
            eastingValue = 0;
            northingValue = 0;
        }
        MgrsReference parsedValue;
        if (!error) {
            parsedValue = new MgrsReference(number, bands[0], bands[1], bands[2], eastingValue, northingValue, precision);
        } else {
            parsedValue = null;
        }
        String utm = null;
        if (parsedValue != null) {
            int bandIndex = parsedValue.band;
            int row = parsedValue.row;
            int zoneNumber = parsedValue.zone;
            // The zone's set runs from 1 to 6 (zone 33 gives 3) and decides which columns are
            // legal. Sets 1 and 4 allow A–H (0–7), sets 2 and 5 allow J–R (9–17), and sets 3 and 6
            // allow S–Z (18–25).
            long zoneSet = zoneNumber % 6L;
            if (zoneSet == 0) {
                zoneSet = 6;
            }
            if (zoneSet == 1 || zoneSet == 4) {
                this.minBand = 0;
                this.maxBand = 7;
            } else if (zoneSet == 2 || zoneSet == 5) {
                this.minBand = 9;
                this.maxBand = 17;
            } else if (zoneSet == 3 || zoneSet == 6) {
                this.minBand = 18;
                this.maxBand = 25;
            }
            double rowOffset;
            // Even-numbered sets get a 500,000 m row offset, which is subtracted from the grid
            // northing below.
            if (zoneSet % 2 == 0) {
                rowOffset = 500000.0d;
            } else {
                rowOffset = 0.0d;
            }
            int column = parsedValue.column;
            long columnValue = column;
            long minBand = this.minBand;
            // A column outside the set's range, or a row index above 21, leaves utm null.
            if (columnValue >= minBand && columnValue <= this.maxBand && row <= 21) {
                double gridNorthing = row * 100000.0d;
                // Columns count 100 km steps from the set's first letter, starting at 100,000 m.
                // In set 3, U (index 20) gives (20 − 18 + 1) × 100,000 = 300,000.
                double gridEasting = (columnValue - minBand + 1L) * 100000.0d;
                // In the J–R set the skipped letter O lies inside the range, so every column after
                // it moves back one step.
                if (minBand == 9 && column > 14) {
                    gridEasting -= 100000.0d;
                }
                // Rows also skip I (8) and O (14): each later row loses one step per skipped
                // letter, and the total wraps at 2,000,000. For example, V (21) gives 2,100,000 −
                // 200,000 = 1,900,000.
                if (row > 14) {
                    gridNorthing -= 100000.0d;
                }
                if (row > 8) {
                    gridNorthing -= 100000.0d;
                }
                if (gridNorthing >= 2000000.0d) {
                    gridNorthing -= 2000000.0d;
                }
                boolean bandError = false;
                if (2 <= bandIndex && bandIndex < 8) {
                    this.bandBase = BAND_TABLE[bandIndex - 2][1];
                    this.bandOffset = BAND_TABLE[bandIndex - 2][4];
                } else if (9 <= bandIndex && bandIndex < 14) {
                    this.bandBase = BAND_TABLE[bandIndex - 3][1];
                    this.bandOffset = BAND_TABLE[bandIndex - 3][4];
                } else if (15 <= bandIndex && bandIndex < 24) {
                    this.bandBase = BAND_TABLE[bandIndex - 4][1];
                    this.bandOffset = BAND_TABLE[bandIndex - 4][4];
                } else {
                    bandError = true;
                }
                if (!bandError) {
                    // The row offset is removed and the value wrapped back into 0..2,000,000. The
                    // band offset is then added, plus another 2,000,000 if the result is still
                    // below bandBase. For zone 33, band U, row V: 1,900,000 + 4,000,000 =
                    // 5,900,000, which is not below 5,300,000, so it stays.
                    double northing = gridNorthing - rowOffset;
                    if (northing < 0.0d) {
                        northing += 2000000.0d;
                    }
                    double bandNorthing = northing + this.bandOffset;
                    if (bandNorthing < this.bandBase) {
                        bandNorthing += 2000000.0d;
                    }
                    // The parsed metre offsets inside the square are added last.
                    double easting = gridEasting + parsedValue.easting;
                    double fullNorthing = bandNorthing + parsedValue.northing;
                    try {
                        utm = String.valueOf(zoneNumber) + " " + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(bandIndex) + " " + easting + " " + fullNorthing;
                    } catch (Exception e) {
                        utm = null;
                    }
                }
            }
        }
        // If no UTM string was built, getClass throws NullPointerException and outPos is not
        // filled.
        utm.getClass();
        this.converter.fromUtmString(utm, latLonPoint);
    }
}
