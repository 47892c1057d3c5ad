/*
 * Formats a UTM point as a grid reference: the formatted zone and separator, then a column letter
 * and a row letter chosen from the easting and northing in 100 km units, then a five-digit easting
 * and a five-digit northing. latBand is placed between the groups, and the constructor sets it to
 * empty.
 */
package unnamed;

import java.util.Hashtable;

public final class MgrsFormatter extends UtmPoint {
    public final MultiTypeHolder mapper = new MultiTypeHolder((byte) 16);

    public MgrsFormatter() {
        this.latBand = "";
    }

    @Override
    public final String toString() {
        double coordinate = getCoordinate(this.easting);
        double coordinate2 = getCoordinate(this.northing);
        // Example with zone 33 and an easting coordinate of 500000: (32 % 3) << 3 is 16, so the
        // column key is floor(5 + 17 - 1) = 21. A key with no letter gives an empty string.
        int i = (int) Math.floor(coordinate / 100000.0d + ((((this.zone - 1) % 3) << 3) + 1) - 1.0d);
        MultiTypeHolder multiTypeHolder = this.mapper;
        String str2 = (String) ((Hashtable) multiTypeHolder.columnLetters).get(i);
        if (str2 == null) {
            str2 = "";
        }
        // Example with zone 33 and a northing coordinate of 4649776: 32 % 2 * 5 + 1 is 1, plus 46
        // gives 47, and 47 mod 20 is a row key of 7.
        double floor2 = Math.floor(((double) ((this.zone - 1) % 2 * 5 + 1) + (int) (coordinate2 / 100000.0d)) % 20.0d);
        if (floor2 < 0.0d) {
            floor2 += 19.0d;
        }
        String str3 = (String) ((Hashtable) multiTypeHolder.rowLetters).get((int) Math.floor(floor2));
        if (str3 == null) {
            str3 = "";
        }
        String valueOf = String.valueOf((int) getCoordinate(this.easting));
        String str4 = "00000" + valueOf;
        String substring = str4.substring(str4.length() - 5);
        String valueOf2 = String.valueOf((int) getCoordinate(this.northing));
        String str5 = "0000" + valueOf2;
        String substring2 = str5.substring(str5.length() - 5);
        StringBuilder sb = new StringBuilder();
        sb.append(formatter.format(this.zone));
        sb.append(separator);
        sb.append(latBand);
        sb.append(str2);
        sb.append(str3);
        sb.append(latBand);
        sb.append(substring);
        return StringBuilderHelper.appendAll(sb, latBand, substring2);
    }
}
