/*
 * Draws two ranges with ProgressBarComposable on a DrawContext and then passes the context on to
 * next. The ranges come from the current value of sourceCurve and a gap derived from offset and
 * the draw size.
 */
package unnamed;

public final class RangeClipper implements ValueFunction {
    public final long delay;
    public final long duration;
    public final boolean inverted;
    public final ValueFunction next;
    public final float offset;
    public final Callback sourceCurve;

    public RangeClipper(int z, float f, Callback sourceCurve, long j, long j2, ValueFunction function) {
        // Any nonzero int means inverted.
        this.inverted = z != 0;
        this.offset = f;
        this.sourceCurve = sourceCurve;
        this.duration = j;
        this.delay = j2;
        this.next = function;
    }

    @Override
    public final Object apply(Object arg) {
        DrawContext drawContext = (DrawContext) arg;
        // The size is packed as two floats: width in the high half, height in the low half
        float height = Float.intBitsToFloat((int) (drawContext.getSizeBits() & 0xffffffffL));
        int inverted = this.inverted ? 1 : 0;
        float offset = this.offset;
        // fraction is offset divided by the width in px, with the height in px added to offset
        // first when inverted and the height does not exceed the width. Example, not inverted,
        // width 200 px and offset 20: fraction is 0.1; with start 0.3, end is 0.4, so [0.4, 1] and
        // [0, 0.3] are drawn.
        float fraction = (inverted != 0
                && !(Float.intBitsToFloat((int) (drawContext.getSizeBits() & 0xffffffffL)) > Float.intBitsToFloat((int) (drawContext.getSizeBits() >> 32)))
                ? offset + drawContext.toPx(height) : offset) / drawContext.toPx(Float.intBitsToFloat((int) (drawContext.getSizeBits() >> 32)));
        float start = ((Number) this.sourceCurve.get()).floatValue();
        float end = Math.min(start, fraction) + start;
        // Skipped once end passes 1. For example, start 0.6 and fraction 0.5 give 1.1, which
        // leaves only the [0, start] range.
        if (end <= 1.0F) {
            ProgressBarComposable.draw(drawContext, end, 1.0F, this.duration, height, inverted);
        }
        ProgressBarComposable.draw(drawContext, 0.0F, start, this.delay, height, inverted);
        this.next.apply(drawContext);
        return UnitValue.INSTANCE;
    }
}
