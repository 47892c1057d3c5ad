/*
 * Holds the arguments for one call of ShapeListDropdown.render. Invoking it with a composer
 * repeats that call with the stored values and ignores the second argument.
 */
package unnamed;

public final class DrawLambda implements BinaryFunction {
    public final Modifier3 modifier;
    public final PagerModel alignment;
    public final ValueSource colorFilter;
    public final PainterRef painter;
    public final HorizontalBias alignmentHolder;
    public final ContentScaleSpec contentScale;
    public final boolean clip;

    public final short heightCode;
    public final short widthCode;
    public final Modifier2 shapeParam;
    public final UnaryFunction brush;

    public DrawLambda(int i, int i2, Modifier2 modifier2, PainterRef painterRef, HorizontalBias horizontalBias, ContentScaleSpec contentScaleSpec, UnaryFunction function, PagerModel pagerModel, Modifier3 modifier3, ValueSource colorFilter, boolean z) {
        this.modifier = modifier3;
        this.alignment = pagerModel;
        this.colorFilter = colorFilter;
        this.painter = painterRef;
        this.alignmentHolder = horizontalBias;
        this.contentScale = contentScaleSpec;
        this.clip = z;
        this.shapeParam = modifier2;
        this.brush = function;
        // Both int codes are narrowed to short, so values wider than 16 bits are truncated; 70000
        // would be stored as 4464.
        this.heightCode = (short) i2;
        this.widthCode = (short) i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // The low bit of widthCode is forced on before it passes through updateChangedFlags, while
        // heightCode is passed unchanged.
        ShapeListDropdown.render(Bits.updateChangedFlags(this.widthCode | 1), this.heightCode, this.shapeParam, this.painter, this.alignmentHolder, this.contentScale, this.brush, composer, this.alignment, this.modifier, this.colorFilter, this.clip);
        return UnitValue.INSTANCE;
    }
}
