package unnamed;

/**
 * A transition from one value to another.
 */
public final class Transition {
    public final Product from;
    public final Price to;

    public Transition(Product from, Price to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Transition)) {
            return false;
        }
        Transition other = (Transition) o;
        return from.equals(other.from)
                && Objects2.areEqual(to, other.to);
    }

    @Override
    public final int hashCode() {
        // from must not be null; to may be null and then contributes 0 to the hash.
        int hashCode = from.id.hashCode();
        Price price = to;
        return (hashCode * 31) + (price == null ? 0 : price.id.hashCode());
    }

    public final String toString() {
        // A null target prints as "null".
        return from.toString() + " -> " + to;
    }
}
