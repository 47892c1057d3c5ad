/*
 * A singleton holding shared defaults: a FloatSpec built by AnimationSpecs.newFloatSpec and a
 * default-constructed Style.
 */
package unnamed;

public final class Defaults7 {
    public static final Defaults7 INSTANCE = new Defaults7();
    public static final FloatSpec DEFAULT_OFFSET = AnimationSpecs.newFloatSpec(0.0F, 0.0F, null, 7);
    public static final Style DEFAULT_STYLE = new Style();
}
