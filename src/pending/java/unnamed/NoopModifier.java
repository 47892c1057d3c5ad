/*
 * Neutral Modifier3 shared as INSTANCE: then returns the other modifier, fold returns initial
 * without calling body, and all is true without testing predicate.
 */
package unnamed;

public final class NoopModifier implements Modifier3 {
    public static final NoopModifier INSTANCE = new NoopModifier();

    @Override
    public final boolean all(Function predicate) {
        return true;
    }

    @Override
    public final Object fold(Function2 body, Object initial) {
        return initial;
    }

    public final String toString() {
        return "Modifier";
    }

    @Override
    public final Modifier3 then(Modifier3 other) {
        return other;
    }
}
