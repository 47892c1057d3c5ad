/*
 * Modifier node whose getDefaultValue always returns the NoValue singleton; its public context
 * field is not set here.
 */
package unnamed;

public final class UnitHolder
        extends ModifierNode2
        implements NestedScrollNodeMarker
{

    public DispatchingTransformer context;

    @Override
    public final Object getDefaultValue() {
        return NoValue.INSTANCE;
    }
}
