/*
 * Builds the shared defaultStyle once at class load by combining the modifier defaults with a size
 * spec, wrapping the result and passing it to LayoutHelper.styleOf.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final Modifier3 defaultStyle;

    static {
        SizeSpec sizeSpec = new SizeSpec((byte) 1);
        ModifierDefaults modifierDefaults = ModifierDefaults.INSTANCE;
        LayoutHelper.styleOf(IdGenerator.wrap(NodeKindKt.combine(modifierDefaults, sizeSpec), true, new Interpolator((byte) 1)), 10.0f, 0.0f, 2);
        defaultStyle = LayoutHelper.styleOf(IdGenerator.wrap(NodeKindKt.combine(modifierDefaults, new SizeSpec((byte) 2)), true, new Interpolator((byte) 2)), 0.0f, 10.0f, 1);
    }
}
