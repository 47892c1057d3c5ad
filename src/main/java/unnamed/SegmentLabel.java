package unnamed;

/** A measure segment's "distance | bearing" label and where on screen it is drawn (the segment's middle). */
public final class SegmentLabel {
    public final float x;
    public final float y;
    public final Icon2 label;

    public SegmentLabel(CursorPoint point, Icon2 label) {
        this.x = point.x;
        this.y = point.y;
        this.label = label;
    }
}
