/*
 * Holds the arguments of one ProgressBarComposable.render call and replays them when invoked with
 * a composer and an Integer, returning UnitValue.INSTANCE.
 */
package unnamed;

public final class MeasureLambda implements TwoArgFunction {
    public final Callback callback;
    public final Modifier3 modifier;
    public final long color;
    public final long trackColor;
    public final boolean enabled;
    public final float progress;
    public final ComposableContent content;
    public final byte changed;
    public final byte defaults;
    private final int changedFlags;

    public MeasureLambda(Callback callback, Modifier3 modifier, long color, long trackColor, int enabled, float progress, ComposableContent content, int changed, int defaults) {
        this.callback = callback;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        // enabled arrives as an int, and any non-zero value counts as true; invoke passes it back
        // as 1 or 0.
        this.enabled = enabled != 0;
        this.progress = progress;
        this.content = content;
        this.changed = ((byte) changed);
        // changed is kept twice: as a byte, which drops the high bits (511 becomes -1), and in
        // full in changedFlags, which invoke uses.
        this.changedFlags = changed;
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the stored flags before they go through Bits.mergeFlags.
        int flags = Bits.mergeFlags(this.changedFlags | 1);
        ProgressBarComposable.render(this.callback, this.modifier, this.color, this.trackColor, this.enabled ? 1 : 0, this.progress, this.content, composer, flags, this.defaults);
        return UnitValue.INSTANCE;
    }
}
