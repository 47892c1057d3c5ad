/*
 * Stores the arguments of one Lists2.render call and replays it when invoked with a composer. This
 * lets the composition re-run that render with the same enabled flag, modifier, shape, label and
 * content.
 */
package unnamed;

public final class ComposeLambda3 extends ByteValue implements BinaryFunction {

    public final ComposableContent colors;
    public final Boolean enabled;
    public final Shape shape;
    public final Modifier3 modifier;
    public final String label;

    public ComposeLambda3(Boolean bool, Modifier3 modifier, Shape shape, String str, ComposableContent composableContent, int i) {
        super(2);
        this.enabled = bool;
        this.modifier = modifier;
        this.shape = shape;
        this.label = str;
        this.colors = composableContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        int flags = Bits.changedFlags(24577);
        Lists2.render(this.enabled, this.modifier, this.shape, this.label, this.colors, composer, flags);
        return UnitValue.INSTANCE;
    }
}
