/*
 * Tracks in-app purchase entitlements as a bitmask and connects app screens to one shared
 * ProductStore. The constructor turns the sku-to-flags map into a per-bit lookup. initRepository
 * or runWhenReady must run first: while repository is null, the methods that need the store return
 * null, report a message or do nothing. Store results arrive through onPurchaseResult and
 * updateEntitlements, which OR the flags of owned skus into entitlementFlags. isPremium, hasFlag
 * and getRentalRemainingText then read that state, while queryProductDetails and
 * launchPurchaseFlow drive the store's billing client.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.miberen.northamerica.free.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BillingManager implements LaunchPrerequisite {
    public final Context appContext;
    /**
     * Maps one bit from FLAGS to the sku that grants it; built once in the constructor and not
     * changed afterwards.
     */
    public final SparseArray flagToSku;
    public final String appId;
    public final List productList;
    /**
     * Keys are product entries and values are OR-ed bit sets; getFlagForSku scans this map by sku
     * string.
     */
    public final HashMap skuFlagMap;
    /**
     * Accumulated bits of all owned skus; onPurchaseResult and updateEntitlements only OR bits in,
     * and no method here clears them.
     */
    public int entitlementFlags;
    /**
     * Latest result from the store; null means none has arrived yet, which both isRequired and
     * isPremium check.
     */
    public PurchaseResult lastResult;
    public ResultCallback listener;
    /**
     * Read as MapViewModel instances by updateEntitlements, which tells them when bit 256 first
     * turns on.
     */
    public ArrayList observers;
    public ProductStore repository;
    public final boolean useFragmentDialog;
    public String activeSku;
    /**
     * Bits the constructor looks for in each map value; a bit set in a value but absent from this
     * list never reaches flagToSku.
     */
    public static final List FLAGS = CollectionsKt.listOf(2, 4, 64, 1024, 1, 16, 32, 8, 256, 128, 512, 32768);


    public BillingManager(Application application, String appId, HashMap skuFlagMap, List productList) {
        super();
        this.observers = new ArrayList();
        boolean useFragmentSheet = true;
        this.appId = appId;
        this.skuFlagMap = skuFlagMap;
        this.productList = productList;
        // Always true here, so showMarketDialog chooses its fragment by the activity type alone.
        this.useFragmentDialog = useFragmentSheet;
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.appContext = applicationContext;
        SparseArray sparseArray = new SparseArray();
        // For each entry, every listed bit set in its value is mapped to its sku; e.g. value 258
        // (256 | 2) stores both 2 and 256 against that sku. When two entries share a bit, the
        // entry iterated later overwrites the earlier one, and HashMap iteration order is not
        // fixed.
        Iterator iterator = skuFlagMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry<SkuEntry, Integer>) iterator.next();
            SkuEntry entry3 = (SkuEntry) entry.getKey();
            int intValue = ((Number) entry.getValue()).intValue();
            ArrayList arrayList = new ArrayList();
            Iterator it2 = FLAGS.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                int intValue2 = ((Number) it2.next()).intValue();
                if ((intValue & intValue2) > 0) {
                    arrayList.add(Integer.valueOf(intValue2));
                }
            }
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                sparseArray.put(((Number) it3.next()).intValue(), entry3.sku);
            }
        }
        this.flagToSku = sparseArray;
    }

    /**
     * Builds a "days left, end date" text for the first rental that has not yet ended. Returns
     * null when there is no store, when a product with code 0 is owned, or when no rental is still
     * running.
     */
    public final String getRentalRemainingText(Context context) {
        ProductStore productStore = this.repository;
        if (productStore != null) {
            List products = this.productList;
            // an owned product without rental period leaves nothing to count down
            for (Object obj : products) {
                SkuEntry product = (SkuEntry) obj;
                if (product.code == 0 && ((HashSet) productStore.ownedSkus).contains(product.sku)) {
                    return null;
                }
            }

            // Read once, so every later comparison and the day count use the same instant.
            long utcNow = System.currentTimeMillis();
            Collection<Purchase> collectionValues = ((HashMap) productStore.productDetails).values();
            Intrinsics.checkNotNullExpressionValue(collectionValues, "<get-values>(...)");

            ArrayList arrayList = new ArrayList();
            for (Purchase productDetail : collectionValues) {
                // Pending purchases are skipped.
                if (productDetail.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    arrayList.add(productDetail);
                }
            }

            ArrayList arrayList2 = new ArrayList();

            // Each purchase's skus are turned into product codes, and the first positive code is
            // taken as a rental length in days, so the end time is purchaseTime + days. A purchase
            // with no positive code yields no end time.
            for(Purchase dirPair : (ArrayList<Purchase>) arrayList) {

                ArrayList<String> skus = dirPair.getSkus();
                long time = dirPair.getPurchaseTime();

                // The code lookup runs on the store's owner, which is whichever manager created
                // the store and may not be this one.
                BillingManager manager2 = (BillingManager)productStore.owner;
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(skus, 10));
                Iterator<String> it2 = skus.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    String sku = it2.next();
                    Intrinsics.checkNotNullParameter(sku, "sku");

                    int code = manager2.getProductCode(sku);

                    arrayList3.add(Integer.valueOf(code));
                }

                Iterator it4 = arrayList3.iterator();
                ArrayList arrayList4 = new ArrayList();

                while(true) {
                    if (!it4.hasNext()) {
                        break;
                    }

                    Object itA = it4.next();

                    if(((Number) itA).intValue() > 0) {
                        arrayList4.add(itA);
                    }
                }

                Integer days = (Integer) CollectionsKt.firstOrNull((List) arrayList4);
                if (days != null) {
                    // E.g. a 7-day code on a purchase at time t gives t + 604800000 ms.
                    long millis = TimeUnit.DAYS.toMillis(days.intValue()) + time;

                    arrayList2.add(Long.valueOf(millis));
                }
            }

            ArrayList arrayList3 = new ArrayList();

            for(Object bData : arrayList2) {
                // An end equal to now still counts. The first end kept is used, so the choice
                // follows the order of the store's map, not which rental ends soonest.
                if (((Number)bData).longValue() >= utcNow) {
                    arrayList3.add(bData);
                }
            }

            Long l = (Long)CollectionsKt.firstOrNull((List) arrayList3);

            if(l != null) {
                long endTime = l.longValue();

                MeasureFormat measureFormat = MeasureFormat.getInstance((Locale) Locale.getDefault(), MeasureFormat.FormatWidth.WIDE);
                // Rounds the remaining milliseconds up to whole days: 25 hours left gives
                // (90000000 + 86399999) / 86400000 = 2, and 1 ms left gives 1. An end exactly at
                // now gives 0.
                int diff = endTime <= utcNow ? 0 : (int) ((((endTime - utcNow) + 86400000) - 1) / 86400000);
                Object[] a = new Object[2];
                a[0] = measureFormat.format(new Measure(Integer.valueOf(diff), (android.icu.util.TimeUnit) MeasureUnit.DAY));

                Instant ofEpochMilli = Instant.ofEpochMilli(endTime);

                ZonedDateTime zonedDateTime = ofEpochMilli.atZone(ZoneId.systemDefault());

                // The second format argument is the end date in the device's time zone, in medium
                // localized style.
                a[1] = zonedDateTime.toLocalDate().format(
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));

                String a1 = context.getString(R.string.rental_remaining_0_1, a);

                return a1;
            }

        }
        return null;
    }

    /**
     * Linear search of skuFlagMap by sku string. An unknown sku gives 0, so OR-ing its result into
     * a mask changes nothing.
     */
    public final int getFlagForSku(String sku) {
        Iterator iterator = this.skuFlagMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<SkuEntry, Integer> entry = (Map.Entry<SkuEntry, Integer>) iterator.next();
            SkuEntry entry3 = entry.getKey();
            Integer value = entry.getValue();
            if (entry3.sku.equals(sku)) {
                return value.intValue();
            }
        }
        return 0;
    }

    /**
     * The first productList entry with a matching sku wins. Returns 0 when none matches, which
     * getRentalRemainingText treats as no rental.
     */
    public final int getProductCode(String sku) {
        Object productCode;
        Iterator it2 = this.productList.iterator();
        while (true) {
            if (it2.hasNext()) {
                Object code = it2.next();
                productCode = code;
                if (((SkuEntry) code).sku.equals(sku)) {
                    break;
                }
            } else {
                productCode = null;
                break;
            }
        }
        SkuEntry val = (SkuEntry) productCode;
        if (val != null) {
            return val.code;
        }
        return 0;
    }

    /**
     * Merges the flags of every owned sku into entitlementFlags, then sets lastResult and only
     * then runs the listener. The listener therefore already sees updated isPremium and hasFlag
     * answers.
     */
    public final void onPurchaseResult(PurchaseResult result) {
        ProductStore productStore = this.repository;
        HashSet set = productStore != null ? (HashSet) productStore.ownedSkus : null;
        if (set != null && !set.isEmpty()) {
            Iterator it2 = set.iterator();
            Intrinsics.checkNotNullExpressionValue(it2, "iterator(...)");
            while (it2.hasNext()) {
                String currentSku = (String) it2.next();
                Intrinsics.checkNotNullExpressionValue(currentSku, "next(...)");
                this.entitlementFlags = getFlagForSku(currentSku) | ((int) this.entitlementFlags);
            }
        }
        this.lastResult = result;
        isPremium(this.appContext);
        ArrayList arrayList = new ArrayList();
        // activeSku becomes the first subscription product, in productList order, that the store
        // lists as owned; otherwise it is null.
        for (Object obj : this.productList) {
            if (((SkuEntry) obj).subscription) {
                arrayList.add(obj);
            }
        }
        Iterator it3 = arrayList.iterator();
        SkuEntry skuEntry = null;
        while (it3.hasNext()) {
            SkuEntry candidate = (SkuEntry) it3.next();
            if (set != null && set.contains(candidate.sku)) {
                skuEntry = candidate;
                break;
            }
        }
        this.activeSku = skuEntry != null ? skuEntry.sku : null;
        // This is the callback last passed to initRepository.
        ResultCallback resultListener = this.listener;
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    public final boolean hasFlag(Context context, int flag) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The answer comes only from entitlementFlags; the context plays no part in it.
        return (this.entitlementFlags & flag) > 0;
    }

    public final boolean isBillingServiceAvailable(Context context) {
        // True when the package manager finds at least one service in the store package that
        // answers this bind action. No binding is made.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        java.util.Collection queryIntentServices = context.getPackageManager().queryIntentServices(intent, 0);
        Intrinsics.checkNotNullExpressionValue(queryIntentServices, "queryIntentServices(...)");
        return !queryIntentServices.isEmpty();
    }

    public final boolean isPremium(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PurchaseResult purchaseResult = this.lastResult;
        // With no result yet, or one whose status is ERROR, premium is decided by
        // EntitlementChecker over all products. Otherwise only bit 256 of entitlementFlags counts.
        if (purchaseResult == null || ((LoadStatus) purchaseResult.status == LoadStatus.ERROR)) {
            return ((EntitlementChecker) EntitlementChecker.INSTANCE.of(context)).check((SkuEntry[]) this.productList.toArray(new SkuEntry[0]));
        }
        return hasFlag(context, 256);
    }

    public final void launchPurchaseFlow(androidx.fragment.app.FragmentActivity activity, ProductDetails product) {
        ProductStore productStore = this.repository;
        if (productStore != null) {


            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            // setProductDetails also takes the one-time offer's token.
            paramsBuilder.setProductDetails(product);

            String str = null;
            // Subscriptions pick an offer valid for today's date; other products use their current
            // one-time offer.
            if (Intrinsics.areEqual(product.getProductType(), "subs")) {
                LocalDate now = LocalDate.now();
                Intrinsics.checkNotNullExpressionValue(now, "now(...)");

                ProductDetails.SubscriptionOfferDetails subscriptionOffer = Formatter2.selectSubscription(product, now);
                if (subscriptionOffer != null) {
                    str = subscriptionOffer.getOfferToken();
                }
            } else {
                ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = Formatter2.selectCurrentProduct(product);
                if (oneTimeOffer != null) {
                    str = oneTimeOffer.getOfferToken();
                }
            }
            // A null token leaves the builder without setOfferToken. An empty token aborts with a
            // report before any flow starts.
            if (str != null) {
                if (TextUtils.isEmpty(str)) {
                    ErrorReporter.report("offerToken can not be empty");
                    return;
                }
                paramsBuilder.setOfferToken(str);
            }


            BillingFlowParams.ProductDetailsParams productParams = paramsBuilder.build();

            List arrayList = CollectionsKt.listOf(productParams);

            ArrayList products = new ArrayList(arrayList);

            // products holds exactly the one params object built above. Each element is
            // null-checked before the flow is launched on the store's client for the given
            // activity.
            if (!products.isEmpty()) {
                Iterator it2 = products.iterator();
                while (it2.hasNext()) {
                    BillingFlowParams.ProductDetailsParams it3 = (BillingFlowParams.ProductDetailsParams) it2.next();
                    if (it3 == null) {
                        ErrorReporter.report("ProductDetailsParams cannot be null.");
                        return;
                    }
                }
                BillingFlowParams cacheEditor = BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build();

                productStore.client.launchBillingFlow(
                        activity, cacheEditor);
                return;
            }
            ErrorReporter.report("Details of the products must be provided.");
        }
    }

    /**
     * Synchronized on this manager, and replaces listener on every call even when the store
     * already exists.
     */
    public final synchronized void initRepository(Application application, String appId, ResultCallback listener) {
        ProductStore productStore;
        this.listener = listener;

        Object lock = ProductStore.LOCK;

        Intrinsics.checkNotNullParameter(appId, "appId");
        ProductStore d = ProductStore.INSTANCE;
        // Double-checked locking on ProductStore.LOCK makes sure only one ProductStore is created
        // per process, owned by the manager that gets here first. Later managers share that same
        // instance.
        if (d == null) {
            synchronized(lock) {
                d = ProductStore.INSTANCE;
                if (d == null) {
                    d = new ProductStore(application, appId, this);
                    ProductStore.INSTANCE = d;
                }
            }
        }
        productStore = d;
        this.repository = productStore;
    }

    /**
     * Without a store or a cached result, the callback becomes the listener and waits for
     * onPurchaseResult; otherwise it runs at once with the cached result. lastResult is read
     * before the lock is taken.
     */
    public final void runWhenReady(Application application, ResultCallback callback) {

        PurchaseResult result = this.lastResult;

        synchronized(this) {
            ProductStore storage = this.repository;
            if (storage == null || result == null) {
                initRepository(application, this.appId, callback);
            }
            else {
                callback.onResult(result);
            }
        }
    }

    /**
     * Queries product details for the larger of the two groups, subscription and non-subscription,
     * with subscriptions winning a tie. The other group goes to ProductListLoader. Failures reach
     * listener.onMessage.
     */
    public final void queryProductDetails(ResultListener3 listener) {
        Iterable products;
        ProductStore productStore = this.repository;
        if (productStore != null) {
            products = this.productList;

            Iterable iterable = products;
            Intrinsics.checkNotNullParameter(iterable, "<this>");
            Collection arrayList = new ArrayList();
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                // A null entry in productList throws here, before any grouping.
                Intrinsics.checkNotNull((SkuEntry) next);
                arrayList.add(next);
            }
            Collection arrayList2 = new ArrayList();
            Collection arrayList3 = new ArrayList();
            for (Object next2 : arrayList) {
                if (((SkuEntry) next2).subscription) {
                    arrayList2.add(next2);
                } else {
                    arrayList3.add(next2);
                }
            }

            Pair dirPair = new Pair(arrayList2, arrayList3);
            // E.g. with 1 subscription and 3 in-app products, the 3 in-app documents go into the
            // query and the subscription document goes to the loader.
            if (arrayList3.size() > arrayList2.size()) {
                dirPair = new Pair(arrayList3, arrayList2);
            }

            ArrayList arrayList4 = new ArrayList();
            for (SkuEntry skuEntry : (List<SkuEntry>) dirPair.getFirst()) {
                int defaultFlag = Formatter2.DEFAULT_FLAGS;

                arrayList4.add(Formatter2.toProductDocument(skuEntry));
            }

            ArrayList arrayList5 = new ArrayList();
            for (SkuEntry skuEntry2 : (List<SkuEntry>) dirPair.getSecond()) {
                int defaultFlag = Formatter2.DEFAULT_FLAGS;

                arrayList5.add(Formatter2.toProductDocument(skuEntry2));
            }

            try {
                QueryProductDetailsParams.Builder builderQueryProductDetailsParams = QueryProductDetailsParams.newBuilder();
                // build() throws IllegalArgumentException for an empty product list.
                builderQueryProductDetailsParams.setProductList(arrayList4);

                QueryProductDetailsParams productDetailsParams = builderQueryProductDetailsParams.build();

                com.android.billingclient.api.BillingClient billingClient = productStore.client;
                ProductListLoader loader = new ProductListLoader(productStore, arrayList5, listener, (byte) 0);
                billingClient.queryProductDetailsAsync(productDetailsParams, loader);

            } catch (Exception e) {
                // Any exception from building or sending the query becomes a message instead of
                // propagating.
                listener.onMessage("" + e.getMessage());
            }

        } else {
            listener.onMessage("iab repository is null");
        }

    }

    public final void showMarketDialog(androidx.fragment.app.FragmentActivity activity, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Without a BaseMapActivity, the shop list is shown as a dialog fragment. With one, the
        // offer fragment is added into inner_container and pushed onto the back stack under the
        // tag "dialog", so Back removes it.
        if (!this.useFragmentDialog || !(activity instanceof BaseMapActivity)) {
            ShopListFragment shopDialogFragment = new ShopListFragment();
            if (uri != null) {
                Bundle bundle = new Bundle();
                // Each fragment receives the uri under market_uri only when the uri is non-null.
                bundle.putParcelable("market_uri", uri);
                shopDialogFragment.setArguments(bundle);
            }
            shopDialogFragment.show(activity.getSupportFragmentManager(), "dialog");
            return;
        }
        OfferFragment offerMarketFragment = new OfferFragment();
        if (uri != null) {
            Bundle bundle2 = new Bundle();
            bundle2.putParcelable("market_uri", uri);
            offerMarketFragment.setArguments(bundle2);
        }
        androidx.fragment.app.FragmentManager supportFragmentManager = ((BaseMapActivity) activity).getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.add(R.id.inner_container, offerMarketFragment, "dialog");
        transaction.addToBackStack("dialog");
        transaction.commit();
    }

    /**
     * Merges the flags of every product in each purchase into entitlementFlags.
     */
    public final void updateEntitlements(Set purchases) {
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        int previousFlags = this.entitlementFlags;
        Iterator it2 = purchases.iterator();
        while (it2.hasNext()) {
            for (String sku : (List<String>) ((Purchase) it2.next()).getProducts()) {
                this.entitlementFlags |= getFlagForSku(sku);
            }
        }
        isPremium(this.appContext);
        for (MapViewModel iPurchaseResultListener : (ArrayList<MapViewModel>) this.observers) {
            // Observers are told only when bit 256 was clear before and is set now. E.g. flags 2
            // before and 258 after set billingChecked and billingState to true; a later call finds
            // the bit already set and notifies no one.
            if ((previousFlags & 256) <= 0) {
                int currentFlags = this.entitlementFlags;
                if (((int) currentFlags & 256) > 0) {
                    iPurchaseResultListener.billingChecked = true;
                    iPurchaseResultListener.billingState.setValue(Boolean.TRUE);
                }
            }
        }
    }

    /**
     * The map waits for the owned purchases to load once per process.
     */
    @Override
    public final boolean isRequired(Activity activity) {
        return this.lastResult == null;
    }

    @Override
    public final void request(Application application, Object callback) {
        // The callback must be a ResultCallback; any other type fails the cast.
        runWhenReady(application, (ResultCallback) callback);
    }
}
