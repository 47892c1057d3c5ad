/*
 * A Compose lambda that captures eleven overlay arguments at construction. When invoked with a
 * composer and a flags number, it forwards all of them to ResourceUtils.renderOverlay.
 */
package unnamed;

/**
 * Composable lambda that passes its captured arguments to ResourceUtils.renderOverlay.
 */
public final class ShapeOverlayAction extends ByteValue implements Function2 {
    public final String name;
    public final Modifier3 style;
    public final long durationMs;
    public final int count;
    public final Settings2 color;
    public final byte mode;
    public final boolean enabled;
    public final long offset;
    public final long limit;
    public final long step;
    public final boolean reverse;
    public ShapeOverlayAction(String name, Modifier3 style, long durationMs, int count, Settings2 color, int mode, boolean enabled, long offset, long limit, long step, boolean reverse, int marker) {
        super(2);
        this.enabled = enabled;
        this.offset = offset;
        this.limit = limit;
        this.step = step;
        this.reverse = reverse;
        this.name = name;
        this.style = style;
        this.durationMs = durationMs;
        this.count = count;
        this.color = color;
        // mode is narrowed to a byte, so only its low eight bits are kept; for example, 260
        // becomes 4.
        this.mode = (byte) mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming flags are unboxed and then ignored; renderOverlay gets flags computed from
        // the constant 1.
        int changedFlags = Bits.updateChangedFlags(1);
        ResourceUtils.renderOverlay(this.name, this.style, this.durationMs, this.count, this.color, this.mode, this.enabled, this.offset, this.limit, this.step, this.reverse, composer, changedFlags);
        return Unit.a;
    }

}
