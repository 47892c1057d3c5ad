package unnamed;

/**
 * A parsed MGRS reference: UTM zone, band, 100 km square column and row (letter indexes in A..Z),
 * easting and northing within the square in metres, and the digits per axis.
 */
public final class MgrsReference {
    public final int zone;
    public final int band;
    public final int column;
    public final int row;
    public final long easting;
    public final long northing;
    public final int precision;

    public MgrsReference(int zone, int band, int column, int row, long easting, long northing, int precision) {
        this.zone = zone;
        this.band = band;
        this.column = column;
        this.row = row;
        this.easting = easting;
        this.northing = northing;
        this.precision = precision;
    }
}
