/*
 * Holds every argument of one SurfaceComposables.ClickableSurface call so that o can replay it
 * later with a composer: it unpacks the composer, recomputes the flag words and forwards the
 * stored values unchanged.
 */
package unnamed;

public final class LayoutContent implements v92 {
    public final Callback callback;
    public final Settings2 settings;
    public final float scale;
    public final Modifier3 modifier;
    public final mx5 shape;
    public final long backgroundColor;
    public final long contentColor;
    public final FloatBounds bounds;
    public final ComposableContent content;
    public final int changedBits;
    public final int defaultBits;

    public LayoutContent(
        Callback callback, 
        Settings2 settings, 
        float scale, 
        Modifier3 modifier, 
        mx5 shape, 
        long backgroundColor, 
        long contentColor, 
        FloatBounds bounds, 
        ComposableContent content, 
        int changedBits, 
        int defaultBits) {
        this.callback = callback;
        this.settings = settings;
        this.scale = scale;
        this.modifier = modifier;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.bounds = bounds;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object o(Object composerArg, Object changedArg) {
        ec2 composer = (ec2) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value plays no part; instead, the recorded changedBits with bit 0
        // set, and the recorded defaultBits, both pass through Bits.updateChangedFlags.
        int changed = Bits.updateChangedFlags(changedBits | 1);
        int defaults = Bits.updateChangedFlags(defaultBits);
        SurfaceComposables.ClickableSurface(callback, settings, this.scale, modifier, shape, backgroundColor, contentColor, bounds, content, composer, changed, defaults);
        return t47.a;
    }
}
