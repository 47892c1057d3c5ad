/*
 * Per-item measuring record that keeps the measurable, a pixel value rounded from its parent data,
 * and mutable size state that starts unbounded.
 */
package unnamed;

public final class SizedItemInfo {

    public final Measurable node;

    public final int baseline;

    public int maxSize;
    public int pendingSize;
    public boolean dirty;
    public MeasureResult measureResult;

    public SizedItemInfo(Measurable measurable, DensityFactor density) {
        float f;
        this.node = measurable;
        Object parentData = measurable.getParentData();
        LayoutParams params = parentData instanceof LayoutParams ? (LayoutParams) parentData : null;
        if (params != null) {
            f = params.dimension;
            // Missing LayoutParams and a NaN dimension both count as zero pixels.
            if (Float.isNaN(f)) {
                f = 0.0f;
            }
        } else {
            f = 0.0f;
        }
        this.baseline = density.roundToPx(f);
        this.maxSize = Integer.MAX_VALUE;
    }
}
