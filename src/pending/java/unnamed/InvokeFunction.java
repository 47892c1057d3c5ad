/*
 * Captures every argument of a LazyFactory2.render call so the render can run later as a
 * two-argument callback. invoke treats its first argument as the UiComposer and ignores the
 * second. It sets bit 1 of the stored flags and runs the result through Bits.mergeFlags before
 * passing it on. It returns VoidResult.INSTANCE.
 */
package unnamed;

public final class InvokeFunction implements BiCallback {
    public final Modifier3 owner;
    public final Animation2 first;
    public final Animation2 second;
    public final Animation2 third;
    public final Animation2 fourth;
    public final byte kind;
    public final long start;
    public final long end;
    public final LayoutBounds bounds;
    public final Animation2 extra;
    public final int flags;
    public final short mode;

    public InvokeFunction(Modifier3 owner, Animation2 first, Animation2 second, Animation2 third, Animation2 fourth, int kind, long start, long end, LayoutBounds bounds, Animation2 extra, int flags, int mode) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // kind is narrowed to a byte and mode to a short, so values outside those ranges wrap:
        // kind 300 is stored as 44, and mode 70000 as 4464.
        this.kind = (byte) kind;
        this.start = start;
        this.end = end;
        this.bounds = bounds;
        this.extra = extra;
        this.flags = flags;
        this.mode = (short) mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        UiComposer uiComposer = (UiComposer) composer;
        // Bit 1 is set whatever flags held, so flags 4 reaches mergeFlags as 5 and flags 1 stays
        // 1.
        int mergedFlags = Bits.mergeFlags(this.flags | 1);
        LazyFactory2.render(this.owner, this.first, this.second, this.third, this.fourth, this.kind, this.start, this.end, this.bounds, this.extra, uiComposer, mergedFlags, this.mode);
        return VoidResult.INSTANCE;
    }
}
