/*
 * Composable lambda that captures every argument needed by StyledTextComposables.styledTextLayer
 * and repeats that call each time it is invoked with a Composer. The field values are passed
 * through unchanged in the order the callee expects.
 */
package unnamed;

public final class StyledTextLayer implements Function2 {
    public final Modifier2 startValue;
    public final Modifier2 endValue;
    public final Callback storeProvider;
    public final ComposableContent startBrush;
    public final ComposableContent endBrush;
    public final float radius;
    public final Modifier3 spec;
    public final FloatSupplier density;
    public final long width;
    public final long height;
    public final long x;
    public final long y;
    public final ComposableContent brush;

    public StyledTextLayer(Modifier3 spec, FloatSupplier floatSupplier, long j, long j2, long j3, long j4, ComposableContent composableContent, Modifier2 modifier2, Modifier2 modifier22, Callback callback, ComposableContent composableContent2, ComposableContent composableContent3, float f, int i) {
        this.spec = spec;
        this.density = floatSupplier;
        this.width = j;
        this.height = j2;
        this.x = j3;
        this.y = j4;
        this.brush = composableContent;
        this.startValue = modifier2;
        this.endValue = modifier22;
        this.storeProvider = callback;
        this.startBrush = composableContent2;
        this.endBrush = composableContent3;
        this.radius = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the Composer and the second an Integer. The Integer is
        // unboxed, so a null value throws, but its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bits.updateChangedFlags(1) supplies the changed mask that is passed on, in place of
        // anything from the caller.
        int changed = Bits.updateChangedFlags(1);
        StyledTextComposables.styledTextLayer(this.spec, this.density, this.width, this.height, this.x, this.y, this.brush, this.startValue, this.endValue, this.storeProvider, this.startBrush, this.endBrush, this.radius, composer, changed);
        return Unit.INSTANCE;
    }
}
