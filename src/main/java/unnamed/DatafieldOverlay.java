package unnamed;

/**
 * Base of the overlays drawn at the bottom of the map, above the data fields and toolbars: the
 * map screen moves them up by setting the bottom offset.
 */
public abstract class DatafieldOverlay extends MapOverlay2 {
    /** The offset from the bottom edge when nothing lies below the overlay. */
    public float baseOffset;
    /** The current offset from the bottom edge, in pixels. */
    public float bottomOffset;

    public DatafieldOverlay(float baseOffset) {
        this.baseOffset = baseOffset;
        this.bottomOffset = baseOffset;
    }

    /** Sets the offset; true when it changed (the map then needs a redraw). */
    public final boolean setBottomOffset(float offset) {
        if (offset == bottomOffset) {
            return false;
        }
        bottomOffset = offset;
        return true;
    }
}
