package unnamed;

/** The heading that goes with a fix, in degrees clockwise from north. */
public final class BearingInfo {
    public float bearing;
}
