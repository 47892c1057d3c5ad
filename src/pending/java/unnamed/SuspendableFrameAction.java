package unnamed;

/**
 * One-method callback taking an OpacityCurve, a float and a Continuation and returning an Object.
 */
public interface SuspendableFrameAction {
    Object invoke(OpacityCurve value, float f, Continuation continuation);
}
