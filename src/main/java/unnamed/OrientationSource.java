package unnamed;

/**
 * Where a heading comes from: the magnetic sensor, or the course between GPS fixes.
 */
public enum OrientationSource {
    MAG_SENSOR,
    GPS_DELTA
}
