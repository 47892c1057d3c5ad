/*
 * Key wrapper whose equality and hash come from an EquivalenceRule rather than the wrapped
 * object's own equals. The rule and a strength value are part of the key as well.
 */
package unnamed;

public final class EquivalenceKey {
    public final Object key;
    public final EquivalenceRule equivalence;
    public final SuspendHost strength;

    public EquivalenceKey(Object key, EquivalenceRule equivalence, SuspendHost strength) {
        this.key = key;
        this.equivalence = equivalence;
        this.strength = strength;
    }

    @Override
    public final boolean equals(Object other) {
        // Both rules must be equal before this key's rule compares the two wrapped keys. strength
        // is compared by identity, not equals.
        return this == other || other instanceof EquivalenceKey &&
                Objects2.areEqual(equivalence, ((EquivalenceKey) other).equivalence) &&
                equivalence.equivalent(key, ((EquivalenceKey) other).key) &&
                strength == ((EquivalenceKey) other).strength;
    }

    @Override
    public final int hashCode() {
        // Folds strength, the rule's hash of the key and the rule itself with factor 31. It stays
        // consistent with equals only while rule.hash agrees with rule.equivalent.
        return strength.hashCode() + (equivalence.hash(key) + equivalence.hashCode() * 31) * 31;
    }
}
