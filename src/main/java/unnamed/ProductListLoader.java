/*
 * Handles product-details results from the billing library in two steps chosen by mode. In mode 0,
 * a success stores each product in productMap and wraps it in a Transition with any matching
 * purchase. The list is then either reported at once or, when products holds further requests,
 * passed to a second query whose loader runs in mode 1. In mode 1, a success appends the new
 * products to that list and reports the combined result. A failure in mode 0 reports the debug
 * message, while a failure in mode 1 reports nothing.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProductListLoader implements ProductDetailsResponseListener {

    public final ProductStore state;
    /**
     * Mode 0 holds the product requests for the follow-up query, and mode 1 holds the Transition
     * list that the first query collected.
     */
    public final ArrayList products;
    public final ResultListener3 presenter;
    /**
     * 0 marks the first query, and any other value marks the follow-up.
     */
    public final byte mode;

    public ProductListLoader(ProductStore productStore, ArrayList arrayList, ResultListener3 resultListener, byte b) {
        this.mode = b;
        this.state = productStore;
        this.products = arrayList;
        this.presenter = resultListener;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productsResponse) {
        ProductStore productStore = this.state;
        ResultListener3 resultListener3 = this.presenter;
        ArrayList arrayList = this.products;
        switch (this.mode) {
            case 0:
                // Response code 0 is the billing library's OK code.
                if (billingResult.getResponseCode() == 0) {
                    ArrayList arrayList2 = new ArrayList();
                    List list = productsResponse.getProductDetailsList();
                    for (ProductDetails product : (List<ProductDetails>) list) {
                        ((HashMap) productStore.productMap).put(product.getProductId(), product);
                        // The purchase lookup yields null for a product that has no recorded
                        // purchase, and the Transition is built anyway.
                        arrayList2.add(new Transition(product, (Purchase) ((HashMap) productStore.productDetails).get(product.getProductId())));
                    }
                    // With no follow-up requests the first batch is final. For example, three
                    // products give one onResults call with three entries.
                    if (arrayList.isEmpty()) {
                        resultListener3.onResults(arrayList2);
                        return;
                    }
                    QueryProductDetailsParams.Builder productRequest = QueryProductDetailsParams.newBuilder();
                    productRequest.setProductList(arrayList);
                    // The new loader receives the collected list as its products, so its callback
                    // appends to it. For example, three first-query products and two follow-up
                    // products produce a single onResults call with five entries.
                    productStore.client.queryProductDetailsAsync(productRequest.build(), new ProductListLoader(productStore, arrayList2, resultListener3, (byte) 1));
                    return;
                }
                String str = billingResult.getDebugMessage();
                resultListener3.onMessage(str);
                return;
            default:
                if (billingResult.getResponseCode() == 0) {
                    List list2 = productsResponse.getProductDetailsList();
                    for (ProductDetails product2 : (List<ProductDetails>) list2) {
                        ((HashMap) productStore.productMap).put(product2.getProductId(), product2);
                        arrayList.add(new Transition(product2, (Purchase) ((HashMap) productStore.productDetails).get(product2.getProductId())));
                    }
                    resultListener3.onResults(arrayList);
                    return;
                }
                // Neither onResults nor onMessage runs here, so the products from the first query
                // are not delivered either.
                return;
        }
    }
}
