package unnamed;

/**
 * Result of starting the compass sensors: OK, or NO_SENSOR when the device lacks one of them.
 */
public enum SensorStatus {
    OK,
    NO_SENSOR
}
