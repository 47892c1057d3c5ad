package unnamed;

/**
 * The cardinal direction letters, clockwise from north.
 */
public final class CompassLabels {
    public static final String[] CARDINALS = {"N", "E", "S", "W"};

    private CompassLabels() {
    }
}
