package unnamed;

// TEMPORARY partial: src/pending/java/unnamed/CoordinateParser.java (search) lacks this member,
// which KmlPlacemarkReader calls; when the whole file comes in, this member moves into it.

/** Parses coordinate text. */
public final class CoordinateParser {

    /**
     * Reads a KML tuple "lon,lat[,alt]" (parts split by separator) into target; a tuple with
     * fewer than two numbers throws NumberFormatException.
     */
    public static void parseCoordinates(String text, Coordinate target, String separator) {
        String[] parts = text.trim().split(java.util.regex.Pattern.quote(separator));
        if (parts.length < 2) {
            throw new NumberFormatException("not a coordinate: " + text);
        }
        target.longitude = Double.parseDouble(parts[0].trim());
        target.latitude = Double.parseDouble(parts[1].trim());
        if (parts.length > 2 && !parts[2].trim().isEmpty()) {
            target.altitude = Double.parseDouble(parts[2].trim());
            target.hasAltitude = true;
        }
    }
}
