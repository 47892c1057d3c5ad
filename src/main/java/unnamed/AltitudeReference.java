package unnamed;

/** The reference an altitude is given in: the WGS84 ellipsoid or mean sea level (EGM96). */
public enum AltitudeReference {
    WGS84,
    MSL
}
