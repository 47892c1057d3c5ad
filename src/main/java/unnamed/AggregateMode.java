package unnamed;

/**
 * How AxisView's drawChart joins the values that fall into one pixel column (PaintPair's style):
 * by ordinal, 2 takes the minimum, 3 and 4 the maximum, all others the average.
 */
public enum AggregateMode {
    LINE, AVERAGE, MIN, MAX, PEAK
}
