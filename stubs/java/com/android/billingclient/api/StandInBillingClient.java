/*
 * STAND-IN for Google Play's billing service (the Play Store app's in-app billing), which is not
 * reachable here. The app talks to it only where no app serves Play's billing bind intent.
 * It lists the products of its own catalogue with their prices, owns nothing, and answers every
 * purchase flow with "not purchased". Only a test's own call to recordPurchase adds a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInBillingClient extends BillingClient {

    /** The stand-in store's catalogue: product id to its details JSON as Play sends it. */
    static final Map<String, String> CATALOGUE = new LinkedHashMap<>();
    /** Purchases recorded by tests: the purchase JSON and its product type. */
    private static final List<String[]> RECORDED = new ArrayList<>();

    static {
        oneTime("pro_version", "PRO version", "All features, no ads", 9_990_000L, "$9.99", null);
        oneTime("pro_rental_30d", "PRO for 30 days", "All features for 30 days", 2_990_000L, "$2.99", "P30D");
        subscription("pro_subscription_year", "PRO subscription", "All features, renewed every year", 4_990_000L, "$4.99", "P1Y");
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StandInBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static JSONObject base(String id, String type, String name, String description) throws JSONException {
        return new JSONObject().put("productId", id).put("type", type).put("name", name)
                .put("title", name).put("description", description).put("packageName", "");
    }

    private static JSONObject price(long micros, String formatted) throws JSONException {
        return new JSONObject().put("priceAmountMicros", micros).put("priceCurrencyCode", "USD").put("formattedPrice", formatted);
    }

    /** A one-time product; a rental gives its ISO-8601 rental period, others null. */
    private static void oneTime(String id, String name, String description, long micros, String formatted, String rentalPeriod) {
        try {
            JSONObject offer = price(micros, formatted);
            if (rentalPeriod != null) offer.put("rentalDetails", new JSONObject().put("rentalPeriod", rentalPeriod));
            CATALOGUE.put(id, base(id, ProductType.INAPP, name, description)
                    .put("oneTimePurchaseOfferDetails", offer).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void subscription(String id, String name, String description, long micros, String formatted, String period) {
        try {
            JSONObject phase = price(micros, formatted).put("billingPeriod", period).put("recurrenceMode", 1).put("billingCycleCount", 0);
            JSONObject offer = new JSONObject().put("basePlanId", "base").put("offerIdToken", "standin-" + id)
                    .put("offerTags", new org.json.JSONArray())
                    .put("pricingPhases", new org.json.JSONArray().put(phase));
            CATALOGUE.put(id, base(id, ProductType.SUBS, name, description)
                    .put("subscriptionOfferDetails", new org.json.JSONArray().put(offer)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For tests only: records that the store owns a purchase of the product made at purchaseTime
     * for the given package.
     */
    public static void recordPurchase(String packageName, String productId, long purchaseTime) {
        try {
            String type = new JSONObject(CATALOGUE.get(productId)).getString("type");
            String json = new JSONObject().put("orderId", "standin." + RECORDED.size()).put("packageName", packageName)
                    .put("productId", productId).put("purchaseTime", purchaseTime).put("purchaseState", 0)
                    .put("purchaseToken", "standin-token-" + RECORDED.size()).put("acknowledged", true).toString();
            RECORDED.add(new String[]{json, type});
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests only: forgets the recorded purchases. */
    public static void clearPurchases() {
        RECORDED.clear();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public int getConnectionState() {
        return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store");
    }

    /** Answers "not purchased": the stand-in store sells nothing. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult answer = result(BillingResponseCode.ITEM_UNAVAILABLE, "Purchases are not possible with the stand-in store");
        main.post(() -> listener.onPurchasesUpdated(answer, null));
        return answer;
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store");
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store");
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store");
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        main.post(() -> l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    /** Consuming removes the purchase from the recorded ones. */
    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        String token = params.getPurchaseToken();
        RECORDED.removeIf(p -> p[0].contains("\"" + token + "\""));
        main.post(() -> l.onConsumeResponse(result(BillingResponseCode.OK, ""), token));
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
        main.post(() -> l.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store"), null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
        main.post(() -> l.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store"), null));
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener l) {
        main.post(() -> l.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store"), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
        main.post(() -> l.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store")));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
        main.post(() -> l.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in store")));
    }

    /** Lists the queried products that are in the catalogue. */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        for (Object o : (List<?>) params.zza()) {
            String json = CATALOGUE.get(((QueryProductDetailsParams.Product) o).zza());
            if (json == null) continue;
            try {
                found.add(new ProductDetails(json));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK, ""), QueryProductDetailsResult.create(found, new ArrayList<>())));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        queryPurchasesAsync(params.zza(), l);
    }

    /** Owns nothing but the purchases a test recorded. */
    private void queryPurchasesAsync(String type, PurchasesResponseListener l) {
        List<Purchase> owned = new ArrayList<>();
        for (String[] p : RECORDED) {
            if (!p[1].equals(type)) continue;
            try {
                owned.add(new Purchase(p[0], ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    @Override
    public void startConnection(BillingClientStateListener l) {
        ready = true;
        main.post(() -> l.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
