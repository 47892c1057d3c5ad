package unnamed;

/**
 * Order of the two axes in a coordinate pair.
 */
public enum AxisOrder {
    XY, YX
}
