package unnamed;

/** How a degree value is split for display. The order counts: DegreeCoordinate.format switches on the ordinal (0: whole minutes, 1: decimal minutes). */
public enum DmsMode {
    DEGMINSEC,
    DEGMIN,
    DEGMINSEC_STEADY_LENGTH
}
