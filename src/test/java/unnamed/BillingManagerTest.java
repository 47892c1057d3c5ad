/*
 * Tests PremiumBillingManager's premium state and flags against StandInBillingClient, whose
 * recorded purchases are static and shared across tests. setUp and tearDown clear those purchases
 * and the ProductStore singleton so each test starts from an empty store. load() builds a manager,
 * sends its request and idles the main looper so the store's answers arrive before any assertion.
 * The cases cover no purchase, a lifetime purchase, rentals before and after their 30 days, a
 * purchase under another package, the product price list, and the purchase cache read before any
 * store answer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.StandInBillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingManagerTest {
    private Application app;
    private BillingManager billing;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before each test because a ProductStore left by an earlier test would carry its
        // products and purchases over.
        ProductStore.INSTANCE = null;
        StandInBillingClient.clearPurchases();
    }

    @After
    public void tearDown() {
        ProductStore.INSTANCE = null;
        StandInBillingClient.clearPurchases();
    }

    private void load() {
        billing = new PremiumBillingManager(app);
        // The callback does nothing because the tests read lastResult and the manager's state once
        // the looper has run.
        billing.request(app, (ResultCallback) result -> { });
        // Store callbacks are posted to the main looper; without idling, the manager would still
        // hold its state from before the answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freeUserStaysFree() {
        load();
        assertEquals(LoadStatus.OK, billing.lastResult.status);
        assertFalse(billing.isPremium(app));
        assertFalse(billing.hasFlag(app, 8));
        assertFalse(billing.hasFlag(app, 2048));
        assertFalse(billing.isRequired(null));
    }

    @Test
    public void recordedPurchaseSetsItsFlags() {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        load();
        assertTrue(billing.isPremium(app));
        assertTrue(billing.hasFlag(app, 8));
        assertTrue(billing.hasFlag(app, 65536));
        assertNull(billing.activeSku);
    }

    @Test
    public void rentalOlderThanItsDaysIsExpiredAndConsumed() {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_rental_30d",
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31));
        load();
        assertFalse(billing.isPremium(app));
        assertFalse(billing.repository.ownedSkus.contains("pro_rental_30d"));
        // consumed: the store no longer owns it
        ProductStore.INSTANCE = null;
        // With ProductStore cleared again, this load rebuilds the store state from
        // StandInBillingClient rather than reusing the first load's result.
        load();
        assertTrue(billing.repository.productDetails.isEmpty());
    }

    @Test
    public void runningRentalShowsRemainingDays() {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_rental_30d",
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10));
        load();
        assertTrue(billing.isPremium(app));
        assertTrue(billing.getRentalRemainingText(app).startsWith("20 days"));
    }

    @Test
    public void purchaseForAnotherAppUnlocksNothing() {
        // The purchase is recorded under a different package name than the app's, so it must not
        // unlock anything here.
        StandInBillingClient.recordPurchase("other.app", "pro_version", System.currentTimeMillis());
        load();
        assertFalse(billing.isPremium(app));
    }

    @Test
    public void productsAreListedWithPrices() {
        load();
        // A one-element array lets the anonymous listener store the list it receives.
        java.util.ArrayList[] got = new java.util.ArrayList[1];
        billing.queryProductDetails(new ResultListener3() {
            // Any error message fails the test instead of passing silently.
            @Override public void onMessage(String msg) { throw new AssertionError(msg); }
            @Override public void onResults(java.util.ArrayList list) { got[0] = list; }
        });
        // The results are delivered through the main looper, so got[0] is filled only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, got[0].size());
        StringBuilder prices = new StringBuilder();
        for (Object o : got[0]) prices.append(Formatter2.buildPriceLabel(app, ((Transition) o).from)).append('|');
        // The joined labels also serve as the failure message, so a miss shows every price that
        // was built.
        assertTrue(prices.toString(), prices.toString().contains("$9.99") && prices.toString().contains("$4.99"));
    }

    @Test
    public void beforeStoreAnswersOnlyUnexpiredCachedPurchaseCounts() {
        // The cached rental ended a second ago, and a manager built without load has only the
        // cache to go on, so it must refuse premium.
        cacheOnly("pro_rental_30d", System.currentTimeMillis() - 1000);
        assertFalse(new PremiumBillingManager(app).isPremium(app));
        // With no expiry stored, the pro_version entry stays valid, so the next fresh manager
        // reports premium with no store answer at all.
        cacheOnly("pro_version", null);
        assertTrue(new PremiumBillingManager(app).isPremium(app));
    }

    /** The cache as the last store answer left it: only this product, with its end if any. */
    private void cacheOnly(String sku, Long expiry) {
        PurchaseCache cache = PurchaseCache.of(app);
        cache.purchaseTimes.clear();
        cache.expiryTimes.clear();
        cache.purchaseTimes.put(sku, System.currentTimeMillis());
        if (expiry != null) cache.expiryTimes.put(sku, expiry);
        // Saved before the next manager is built, since the test relies on that manager seeing
        // exactly this cache.
        cache.save();
    }
}
