/*
 * Immutable price paired with its terms string and compared by value: two instances are equal when
 * both strings match, and their hashes then match too.
 */
package unnamed;

public final class RegularPrice {

    public final String price;

    public final String terms;

    public RegularPrice(String str, String str2) {
        this.price = str;
        this.terms = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RegularPrice) && this.price.equals(((RegularPrice) obj).price) && this.terms.equals(((RegularPrice) obj).terms);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here and in equals, so they must be non-null. The hash is
        // 31 times the price hash plus the terms hash.
        return (this.price.hashCode() * 31) + this.terms.hashCode();
    }

    @Override
    public final String toString() {
        return "RegularPrice(price=" + this.price + ", terms=" + this.terms + ')';
    }
}
