/*
 * Viewport base class holding a packed center, a zoom and derived scroll values. center and offset
 * each pack two ints into a long, x in the high 32 bits and y in the low. setCenter and setZoom
 * call recalculate only when the new value differs from the current one.
 */
package unnamed;

public abstract class ViewportState2 {
    public int scrollX;
    public int scrollY;
    public long center = 0;
    public long zoom = ViewportDefaults.DEFAULT_ZOOM;
    public long offset = 0;

    public int getLowBits() {
        return (int) (this.center & 4294967295L);
    }

    public int getHighBits() {
        return (int) (this.center >> 32);
    }

    /**
     * Clamps the center to the zoom's bounds and stores half the correction as offset: center x
     * 500 with max x 400 gives scrollX 400 and x offset (400 - 500) / 2 = -50.
     */
    public final void recalculate() {
        int x = (int) (this.center >> 32);
        int y = (int) (this.center & 4294967295L);
        int minX = Constraints.getMinX(this.zoom);
        this.scrollX = MathClamp.clamp(x, minX, Constraints.getMaxX(this.zoom));
        int scrollY = MathClamp.clamp(y, Constraints.getMinY(this.zoom), Constraints.getMaxY(this.zoom));
        this.scrollY = scrollY;
        int xOffset = (this.scrollX - (int) (this.center >> 32)) / 2;
        int yOffset = (scrollY - (int) (this.center & 4294967295L)) / 2;
        // The y half is masked to 32 bits so a negative y offset does not fill the x half with
        // sign bits.
        this.offset = (yOffset & 4294967295L) | ((long) xOffset << 32);
    }

    public abstract void applyAnimation(long target, float factor, LayerCallback callback);

    /**
     * duration is forwarded as applyAnimation's factor and layer is dropped, so the callback is
     * always null.
     */
    public void animateTo(long target, float duration, LayerConfig layer) {
        applyAnimation(target, duration, null);
    }

    public final void setCenter(long center) {
        if(!PackedCoords.isSame(this.center, center)) {
            this.center = center;
            recalculate();
        }
    }

    public final void setZoom(long zoom) {
        if(!Constraints.isSame(this.zoom, zoom)) {
            this.zoom = zoom;
            recalculate();
        }
    }

    public Object getCurrentValue() {
        return null;
    }

    public abstract int measure(LayoutMeasure spec);
}
