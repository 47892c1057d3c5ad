package unnamed;

/**
 * Supplies sizes and a scale used to measure targets.
 */
public interface Measurer {
    float getMin();
    float measureWidth(MeasureTarget target);
    float measureHeight(MeasureTarget target);
    float getScale();
}
