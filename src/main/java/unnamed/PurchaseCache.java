package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The last verified purchases, kept across starts: when each product was last seen owned and, for
 * rentals and subscriptions, when it runs out.
 */
public final class PurchaseCache {
    public final HashMap<String, Long> purchaseTimes = new HashMap<>();
    public final HashMap<String, Long> expiryTimes = new HashMap<>();
    private final SharedPreferences prefs;

    private PurchaseCache(Context context) {
        prefs = context.getSharedPreferences("iab_cache", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof Long)) continue;
            if (e.getKey().startsWith("p.")) purchaseTimes.put(e.getKey().substring(2), (Long) e.getValue());
            if (e.getKey().startsWith("e.")) expiryTimes.put(e.getKey().substring(2), (Long) e.getValue());
        }
    }

    public static PurchaseCache of(Context context) {
        return new PurchaseCache(context.getApplicationContext());
    }

    /**
     * With replaceAll both maps are rebuilt from the products; otherwise the products are merged
     * in, and a listed product without an expiry loses the one it had.
     */
    public void update(boolean replaceAll, List<String> products, Map<String, Long> expiries) {
        synchronized (purchaseTimes) {
            long now = System.currentTimeMillis();
            if (replaceAll) {
                purchaseTimes.clear();
                expiryTimes.clear();
            }
            for (String product : products) {
                purchaseTimes.put(product, now);
                Long expiry = expiries.get(product);
                if (expiry != null) {
                    expiryTimes.put(product, expiry);
                } else {
                    expiryTimes.remove(product);
                }
            }
            save();
        }
    }

    public void save() {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, Long> e : purchaseTimes.entrySet()) editor.putLong("p." + e.getKey(), e.getValue());
        for (Map.Entry<String, Long> e : expiryTimes.entrySet()) editor.putLong("e." + e.getKey(), e.getValue());
        editor.apply();
    }
}
