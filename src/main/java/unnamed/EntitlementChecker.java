package unnamed;

import android.content.Context;

/**
 * Answers from the cached verified purchases while the store's answer is not there: a product
 * counts when it was seen owned and its rental or subscription end has not passed.
 */
public final class EntitlementChecker {
    public static final Holder INSTANCE = new Holder();

    private final PurchaseCache cache;

    private EntitlementChecker(PurchaseCache cache) {
        this.cache = cache;
    }

    public final boolean check(SkuEntry[] products) {
        long now = System.currentTimeMillis();
        synchronized (cache.purchaseTimes) {
            for (SkuEntry product : products) {
                if (!cache.purchaseTimes.containsKey(product.sku)) continue;
                Long expiry = cache.expiryTimes.get(product.sku);
                if (expiry == null || expiry > now) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final class Holder {
        public final EntitlementChecker of(Context context) {
            return new EntitlementChecker(PurchaseCache.of(context));
        }
    }
}
