/*
 * Function that shifts viewport state by a negated offset through ViewportOps.applyOffset and
 * always returns Unit.
 */
package unnamed;

public final class OffsetFunction implements Function {
    public final byte variant;
    public final ViewportState2 viewportState;
    public final int offset;

    public OffsetFunction(ViewportState2 viewportState2, int i, byte b) {
        this.variant = b;
        this.viewportState = viewportState2;
        this.offset = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        int intValue = this.offset;
        ViewportState2 viewportState2 = this.viewportState;
        ViewportOps viewportOps = (ViewportOps) obj;
        // Variant 0 puts -offset in the last argument, and any other variant puts it in the third,
        // with 0 in the other slot. With offset 5, variant 0 calls applyOffset(ops, state, 0, -5).
        switch (b) {
            case 0:
                ViewportOps.applyOffset(viewportOps, viewportState2, 0, -intValue);
                obj2 = unit;
                break;
            default:
                ViewportOps.applyOffset(viewportOps, viewportState2, -intValue, 0);
                obj2 = unit;
                break;
        }
        return obj2;
    }
}
