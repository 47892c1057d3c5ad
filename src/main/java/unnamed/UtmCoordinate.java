package unnamed;

import java.util.Locale;

/**
 * A UTM position whose text form is its MGRS reference: grid zone, 100 km square letters, and
 * easting and northing within the square to the metre ("18T WL 80735 06145" with a blank
 * separator).
 */
public final class UtmCoordinate {
    private static final String COLUMN_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String ROW_LETTERS = "ABCDEFGHJKLMNPQRSTUV";

    public int zone;
    public String band;
    public double easting;
    public double northing;
    public String separator = "";

    @Override
    public String toString() {
        int set = zone % 6;
        if (set == 0) {
            set = 6;
        }
        int column = (int) Math.floor(easting / 100000.0d);
        char columnLetter = COLUMN_LETTERS.charAt(((set - 1) % 3) * 8 + column - 1);
        int row = (int) Math.floor(northing / 100000.0d) % 20;
        // Even sets start their row letters five letters later.
        if (set % 2 == 0) {
            row = (row + 5) % 20;
        }
        char rowLetter = ROW_LETTERS.charAt(row);
        int e = (int) Math.floor(easting % 100000.0d);
        int n = (int) Math.floor(northing % 100000.0d);
        return String.format(Locale.ROOT, "%d%s%s%c%c%s%05d%s%05d", zone, band, separator, columnLetter, rowLetter,
                separator, e, separator, n);
    }
}
