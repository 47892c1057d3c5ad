package unnamed;

/**
 * Where a heading comes from: the magnetic sensor, or the GPS course.
 */
public enum OrientationSource {
    MAG_SENSOR,
    GPS
}
