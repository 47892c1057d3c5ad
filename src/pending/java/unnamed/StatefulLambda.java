/*
 * Stores the arguments of one LazyFactory2.render call and repeats that call with the Composer
 * passed to invoke, after running the stored change mask through Bits.updateChangedFlags.
 */
package unnamed;

// Re-invokes LazyFactory2.render with the captured arguments.
public final class StatefulLambda implements Function2 {
    public final int $changed;
    public final short $default;
    public final ComposableContent $footer;
    public final ComposableContent $header;
    public final Modifier3 $modifier;
    public final ActionHandler $panelConfig;
    public final ComposableContent $rowContent;
    public final ComposableContent $rowHeader;
    public final ComposableContent $rowLabel;

    public StatefulLambda(ComposableContent rowHeader, Modifier3 modifier, ComposableContent rowLabel, ComposableContent header, ComposableContent footer, ComposableContent rowContent, ActionHandler panelConfig, int changed, int defaultFlags) {
        this.$rowHeader = rowHeader;
        this.$modifier = modifier;
        this.$rowLabel = rowLabel;
        this.$header = header;
        this.$footer = footer;
        this.$rowContent = rowContent;
        this.$panelConfig = panelConfig;
        this.$changed = changed;
        // The default flags are narrowed to a short that keeps only the low 16 bits, so 0x10001 is
        // stored as 1.
        this.$default = (short) defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 of the change mask is set before the update, and the default flags go to render as
        // stored. The second invoke argument is only cast and dereferenced.
        int $changed = Bits.updateChangedFlags(this.$changed | 1);
        LazyFactory2.render(this.$rowHeader, this.$modifier, this.$rowLabel, this.$header, this.$footer, this.$rowContent, this.$panelConfig, composer, $changed, this.$default);
        return Unit.INSTANCE;
    }
}
