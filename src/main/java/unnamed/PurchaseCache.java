/*
 * Loads the "iab_cache" preferences into two maps keyed by product id, taken from the "p." and
 * "e." key prefixes. Callers change the maps and then call save to write them back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The last verified purchases, kept across starts: when each product was last seen owned and, for
 * rentals and subscriptions, when it runs out. AsyncTaskCoroutine kind 11 fills it.
 */
public final class PurchaseCache {
    public final HashMap<String, Long> purchaseTimes = new HashMap<>();
    public final HashMap<String, Long> expiryTimes = new HashMap<>();
    private final SharedPreferences prefs;

    private PurchaseCache(Context context) {
        prefs = context.getSharedPreferences("iab_cache", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            // Entries that don't hold a Long are skipped, so the next save drops them from the
            // file.
            if (!(e.getValue() instanceof Long)) continue;
            // substring(2) strips the prefix, e.g. "p.pro_rental_30d" becomes the key
            // "pro_rental_30d".
            if (e.getKey().startsWith("p.")) purchaseTimes.put(e.getKey().substring(2), (Long) e.getValue());
            if (e.getKey().startsWith("e.")) expiryTimes.put(e.getKey().substring(2), (Long) e.getValue());
        }
    }

    public static PurchaseCache of(Context context) {
        return new PurchaseCache(context.getApplicationContext());
    }

    public void save() {
        // Clearing first lets products removed from the maps disappear from the file as well. A
        // purchaseTimes map holding only "pro_version" leaves just "p.pro_version" stored.
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, Long> e : purchaseTimes.entrySet()) editor.putLong("p." + e.getKey(), e.getValue());
        for (Map.Entry<String, Long> e : expiryTimes.entrySet()) editor.putLong("e." + e.getKey(), e.getValue());
        editor.apply();
    }
}
