/*
 * and returns this unchanged when other is NoopModifier.INSTANCE; otherwise it returns a
 * CombinedModifier with this first and other second.
 */
package unnamed;

public interface Modifier3 {
    default Modifier3 and(Modifier3 other) {
        return other == NoopModifier.INSTANCE ? this : new CombinedModifier(this, other);
    }

    boolean matches(Function predicate);

    Object evaluate(Function2 operation, Object initial);
}
