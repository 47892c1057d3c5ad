/*
 * Pairs a billing ProductDetails with a Purchase that may be null, giving value equality and the
 * text form "from -> to".
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

/**
 * A transition from one value to another.
 */
public final class Transition {
    public final ProductDetails from;
    public final Purchase to;

    public Transition(ProductDetails from, Purchase to) {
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
        // from must be non-null since its equals is called directly, while Intrinsics.areEqual
        // also accepts a null to.
        return from.equals(other.from)
                && Intrinsics.areEqual(to, other.to);
    }

    @Override
    public final int hashCode() {
        int hashCode = from.getProductId().hashCode();
        Purchase price = to;
        // Product id hash h with no purchase gives 31·h; with a purchase, the token's hash is
        // added.
        return (hashCode * 31) + (price == null ? 0 : price.getPurchaseToken().hashCode());
    }

    public final String toString() {
        return from.toString() + " -> " + to;
    }
}
