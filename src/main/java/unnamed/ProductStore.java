package unnamed;

import android.app.Application;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.StandInBillingClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Process-wide connection to the store: loads the owned purchases, drops rentals and
 * subscriptions whose days are over, and tells its owning BillingManager.
 */
public final class ProductStore implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final Object LOCK = new Object();
    public static volatile ProductStore INSTANCE;

    public final Context context;
    public final String appId;
    public final BillingManager owner;
    public final BillingClient client;
    /** Ids of the owned, unexpired products. */
    public final HashSet<String> ownedSkus = new HashSet<>();
    /** Owned purchase by product id. */
    public final HashMap<String, Purchase> productDetails = new HashMap<>();
    /** Listed product details by product id. */
    public final HashMap<String, ProductDetails> productMap = new HashMap<>();
    public final PurchaseCache cache;

    public ProductStore(Application application, String appId, BillingManager owner) {
        this.context = application.getApplicationContext();
        this.appId = appId;
        this.owner = owner;
        this.cache = PurchaseCache.of(context);
        // Where no app serves Play's billing service, the store is the stand-in, which owns
        // nothing.
        if (owner.isBillingServiceAvailable(context)) {
            this.client = BillingClient.newBuilder(context).setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        } else {
            this.client = new StandInBillingClient(this);
        }
        client.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            owner.onPurchaseResult(new PurchaseResult(LoadStatus.ERROR, result.getDebugMessage()));
            return;
        }
        refreshPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (owner.lastResult == null) {
            owner.onPurchaseResult(new PurchaseResult(LoadStatus.ERROR, "billing service disconnected"));
        }
    }

    /**
     * Queries the owned one-time products, then the subscriptions, and processes both together.
     */
    public void refreshPurchases() {
        final HashSet<Purchase> all = new HashSet<>();
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (r1, inapp) -> {
            if (r1.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                owner.onPurchaseResult(new PurchaseResult(LoadStatus.ERROR, r1.getDebugMessage()));
                return;
            }
            all.addAll(inapp);
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (r2, subs) -> {
                if (r2.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    all.addAll(subs);
                }
                processPurchases(all, true);
            });
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Anything but OK (cancelled, refused, unavailable) leaves the entitlements as they are.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(new HashSet<>(purchases), false);
        }
    }

    /**
     * A purchase of a product with N days counts as expired once now is past purchaseTime + N
     * days; expired purchases are consumed and unlock nothing (AsyncTaskCoroutine kind 12, which
     * also writes the purchase cache through kind 11). With replaceAll (a refresh) the owner gets
     * the loaded result, otherwise the active purchases.
     */
    public void processPurchases(HashSet<Purchase> purchases, boolean replaceAll) {
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null,
                new AsyncTaskCoroutine(this, purchases, replaceAll ? (ResultCallback) result -> owner.onPurchaseResult((PurchaseResult) result) : null, replaceAll, null), 3);
    }

    /** A product's rental or subscription length in days, 0 when it never runs out. */
    public int getSubscriptionDays(String sku) {
        return owner.getProductCode(sku);
    }

    /** Only completed purchases made for this app unlock their flags. */
    public void onPurchasesLoaded(Set<Purchase> purchases) {
        HashSet<Purchase> valid = new HashSet<>();
        for (Purchase purchase : purchases) {
            if (isValidPurchase(purchase)) valid.add(purchase);
        }
        owner.updateEntitlements(valid);
    }

    /**
     * A purchase counts only when it was completed and made for this app.
     */
    public boolean isValidPurchase(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && context.getPackageName().equals(purchase.getPackageName());
    }
}
