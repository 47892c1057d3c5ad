/*
 * Composable lambda that forwards its captured arguments to MapLayerHost.render, together with the
 * composer it is invoked with.
 */
package unnamed;

public final class ContentBlockRenderer2 implements Function2 {
    public final Callback scope;
    public final Modifier3 dataKey;
    public final boolean enabled;
    public final Shape content;
    public final long startTime;
    public final long endTime;
    public final FloatBounds options;

    /**
     * The trailing int argument is not stored.
     */
    public ContentBlockRenderer2(Callback callback, Modifier3 modifier3, boolean z, Shape shape, long j, long j2, FloatBounds floatBounds, int i) {
        this.scope = callback;
        this.dataKey = modifier3;
        this.enabled = z;
        this.content = shape;
        this.startTime = j;
        this.endTime = j2;
        this.options = floatBounds;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is not read; the change flags come from the constant 55
        // through Bits.updateChangedFlags.
        MapLayerHost.render(this.scope, this.dataKey, this.enabled, this.content, this.startTime, this.endTime, this.options, (Composer) obj, Bits.updateChangedFlags(55));
        return Unit.INSTANCE;
    }
}
