package unnamed;

/** A UTM position: zone number, latitude band, easting and northing in metres. */
public final class UtmPoint {
    public int zone;
    public String band;
    public double easting;
    public double northing;

    /** The grid zone as typed in the zone field, for example "18T". */
    public final String zone() {
        return zone + band;
    }
}
