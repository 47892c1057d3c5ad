/*
 * A value type for a font weight in the inclusive range 1 to 1000. Equality, hashing and ordering
 * all use the number alone. The static block creates the nine hundreds from 100 to 900 and
 * publishes 400 through 900 under names.
 */
package unnamed;

public final class FontWeight implements Comparable
{
    public static final FontWeight W600;
    public static final FontWeight NORMAL;
    public static final FontWeight MEDIUM;
    public static final FontWeight SEMI_BOLD;
    public static final FontWeight BOLD;
    public static final FontWeight EXTRA_BOLD;
    public static final FontWeight BLACK;
    public final int weight;
    
    public FontWeight(final int weight) {
        this.weight = weight;
        // The field is assigned before the check. Both bounds are allowed, so 1 and 1000 pass,
        // while 0 or 1001 reach Requirements.fail.
        if (1 > weight || weight > 1000) {
            Requirements.fail("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FontWeight)) {
            return false;
        }
        // Two separate instances built with 700 are equal.
        return this.weight == ((FontWeight) o).weight;
    }

    @Override
    public final int compareTo(final Object o) {
        // The argument is cast, so comparing with a non-FontWeight throws ClassCastException.
        return Checks.compare(this.weight, ((FontWeight)o).weight);
    }

    @Override
    public final int hashCode() {
        // Using the weight as the hash keeps equal weights in the same hash bucket.
        return this.weight;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("FontWeight(weight=");
        sb.append(this.weight);
        sb.append(')');
        return sb.toString();
    }
    
    static {
        final FontWeight[] weights = new FontWeight[9];
        weights[0] = new FontWeight(100);
        weights[1] = new FontWeight(200);
        weights[2] = new FontWeight(300);
        final FontWeight normal = new FontWeight(400);
        final FontWeight medium = new FontWeight(500);
        // W600 and SEMI_BOLD end up as the same instance.
        W600 = new FontWeight(600);
        final FontWeight bold = new FontWeight(700);
        final FontWeight extraBold = new FontWeight(800);
        final FontWeight black = new FontWeight(900);
        NORMAL = normal;
        MEDIUM = medium;
        SEMI_BOLD = W600;
        BOLD = bold;
        EXTRA_BOLD = extraBold;
        BLACK = black;
        // The named constants fill slots 3 to 8, so the array holds weights 100 to 900 in
        // ascending order.
        weights[3] = NORMAL;
        weights[4] = MEDIUM;
        weights[5] = SEMI_BOLD;
        weights[6] = BOLD;
        weights[7] = EXTRA_BOLD;
        weights[8] = BLACK;
        ListUtils.listOf(weights);
    }
}
