/*
 * Stores the arguments of one drawing call and replays them through o. That method takes the
 * composer from its first argument, sets the lowest bit of the stored flags before
 * Bits.updateFlags, passes everything to DrawStepContent.draw and returns t47.a.
 */
package unnamed;

public final class DrawStep implements v92 {
    public final ComposableContent background;
    public final Modifier3 transform;
    public final ComposableContent clip;
    public final ComposableContent mask;
    public final float alpha;
    public final WindowInsetsSideFilter shape;
    public final PaintSpec paint;
    public final short flags;
    public final short mode;
    public DrawStep(
        final ComposableContent background,
        final Modifier3 transform,
        final ComposableContent clip,
        final ComposableContent mask,
        final float alpha,
        final WindowInsetsSideFilter shape,
        final PaintSpec paint,
        final int flags,
        final int mode) {
        this.background = background;
        this.transform = transform;
        this.clip = clip;
        this.mask = mask;
        this.alpha = alpha;
        this.shape = shape;
        this.paint = paint;
        // The casts keep only the low 16 bits: flags 65537 is stored as 1, and mode is narrowed
        // the same way.
        this.flags = (short) flags;
        this.mode = (short) mode;
    }

    @Override
    public final Object o(final Object o, final Object o2) {
        int changed;
        final ec2 composer = (ec2) o;
        ((Integer) o2).getClass();
        changed = Bits.updateFlags(1 | this.flags);
        DrawStepContent.draw(
            this.background,
            this.transform,
            this.clip,
            this.mask,
            this.alpha,
            this.shape,
            this.paint,
            composer,
            changed,
            this.mode);
        return t47.a;
    }
}
