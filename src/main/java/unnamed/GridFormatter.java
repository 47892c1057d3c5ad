/*
 * Turns a latitude/longitude into grid text: kind 0 goes through the MGRS converter with the
 * caller's separator, and any other kind converts to UTM and joins zone, easting and northing.
 */
package unnamed;

/** Grid form of a WGS84 position: kind 1 UTM ("18T 580735 4506145"), kind 0 MGRS. */
public final class GridFormatter extends CoordinateFormatter4j {
    public final byte kind;

    public GridFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public String formatCoordinates(double latitude, double longitude, String separator) {
        if (kind == 0) {
            MgrsCoordinateConverter converter = new MgrsCoordinateConverter();
            converter.result.separator = separator;
            return converter.format(latitude, longitude);
        }
        UtmPoint point = new UtmPoint();
        new UtmConverter().convertLatLon(latitude, longitude, point, false);
        // Metres are floored, not rounded, so an easting of 580735.9 prints as 580735.
        return point.zone() + separator + (long) Math.floor(point.easting) + separator + (long) Math.floor(point.northing);
    }
}
