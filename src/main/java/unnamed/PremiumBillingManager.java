package unnamed;

import android.app.Application;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The app's store listing: a PRO version bought once, a 30-day PRO rental and a yearly PRO
 * subscription, each unlocking every feature flag (256 = PRO).
 */
public final class PremiumBillingManager extends BillingManager {
    public static final int PRO_FLAGS = 256 | 8 | 2048 | 65536 | 32768 | 32 | 2 | 4 | 64 | 1024 | 1 | 16 | 128 | 512 | 4096 | 16384 | 131072;
    public static final SkuEntry PRO = new SkuEntry("pro_version", 0, false);
    public static final SkuEntry PRO_RENTAL = new SkuEntry("pro_rental_30d", 30, false);
    public static final SkuEntry PRO_SUBSCRIPTION = new SkuEntry("pro_subscription_year", 365, true);

    public PremiumBillingManager(Application application) {
        super(application, application.getPackageName(), skuFlags(), products());
    }

    private static List products() {
        return CollectionsKt.listOf(PRO, PRO_RENTAL, PRO_SUBSCRIPTION);
    }

    private static HashMap skuFlags() {
        HashMap<SkuEntry, Integer> map = new HashMap<>();
        map.put(PRO, PRO_FLAGS);
        map.put(PRO_RENTAL, PRO_FLAGS);
        map.put(PRO_SUBSCRIPTION, PRO_FLAGS);
        return map;
    }
}
