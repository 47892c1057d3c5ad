package unnamed;

/** How a degree value is split for display. */
public enum DmsMode {
    DEGMIN,
    DEGMINSEC,
    DEGMINSEC_STEADY_LENGTH
}
