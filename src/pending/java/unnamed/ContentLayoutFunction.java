/*
 * Deferred render call. The constructor captures every argument that ContentLayout.render needs,
 * and each invoke replays that call with the given composer and returns the unit value. Because
 * the captured fields are final, every invocation renders with the same arguments.
 */
package unnamed;

public final class ContentLayoutFunction implements TwoArgFunction {
    public final boolean showDetails;
    public final Callback itemProvider;
    public final ComposableContent colors;
    public final LayoutModifier padding;
    public final boolean enabled;
    public final ComposableContent borderColor;
    public final ShapeSpec shape;
    public final TextStyling textStyle;
    public final ClickHandler clickHandler;
    public final EffectList effects;

    public ContentLayoutFunction(boolean z, Callback callback, ComposableContent composableContent, LayoutModifier modifier, boolean z2, ComposableContent composableContent2, ShapeSpec shape, TextStyling textStyle, ClickHandler clickHandler, EffectList effectList, int changed) {
        this.showDetails = z;
        this.itemProvider = callback;
        this.colors = composableContent;
        this.padding = modifier;
        this.enabled = z2;
        this.borderColor = composableContent2;
        this.shape = shape;
        this.textStyle = textStyle;
        this.clickHandler = clickHandler;
        this.effects = effectList;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object composer, Object changed) {
        // The first argument must be a ComposerHandle; any other type makes this cast throw
        // ClassCastException.
        ComposerHandle composerHandle = (ComposerHandle) composer;
        // The flags come from Bits.updateFlags applied to a fixed constant, so every invocation
        // passes the same flag value.
        int flags = Bits.updateFlags(196993);
        ContentLayout.render(showDetails, itemProvider, colors, padding, enabled, borderColor, shape, textStyle, clickHandler, effects, composerHandle, flags);
        return UnitValue.INSTANCE;
    }
}
