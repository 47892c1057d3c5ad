package unnamed;

/**
 * Declares one function that maps a time and a DensityFactor to a float.
 */
public interface FloatByTime {
    float valueAt(long time, DensityFactor density);
}
