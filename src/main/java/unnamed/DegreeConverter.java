package unnamed;

/**
 * The shared degree value the coordinate input screen fills its DM/DMS fields from (its caller
 * names it LoadCallback). The split is DegreeCoordinate's; only the degrees differ: that screen
 * reads the hemisphere from degrees < 0, so here the degrees carry the sign.
 */
public final class DegreeConverter {
    private static final DegreeConverter shared = new DegreeConverter();
    private final DegreeCoordinate value = new DegreeCoordinate(0.0d);

    public int degrees;
    public double seconds;

    /** The instance the input screen shares; not for use from several threads. */
    public static DegreeConverter instance() {
        return shared;
    }

    public void setDecimalDegrees(double decimalDegrees) {
        value.setDecimalDegrees(decimalDegrees);
        degrees = value.sign * value.degrees;
        seconds = value.seconds;
    }

    public String format(DmsMode mode) {
        return value.format(mode);
    }
}
