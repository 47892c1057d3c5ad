package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mode 0 handles the first product query and may chain a second query that is handled in mode 1.
 */
public final class ProductListLoader {

    public final ProductStore state;
    public final ArrayList products;
    public final ResultListener3 presenter;
    public final byte mode;

    public ProductListLoader(ProductStore productStore, ArrayList arrayList, ResultListener3 resultListener, byte b) {
        this.mode = b;
        this.state = productStore;
        this.products = arrayList;
        this.presenter = resultListener;
    }

    public final void handleResult(BillingResult billingResult, ProductsResponse productsResponse) {
        ProductStore productStore = this.state;
        ResultListener3 resultListener3 = this.presenter;
        ArrayList arrayList = this.products;
        switch (this.mode) {
            case 0:
                // A response code of 0 is success; any other code sends the billing message to the
                // listener.
                if (billingResult.a == 0) {
                    ArrayList arrayList2 = new ArrayList();
                    List list = productsResponse.a;
                    for (Product product : (List<Product>) list) {
                        ((HashMap) productStore.i).put(product.c, product);
                        arrayList2.add(new ProductOffer(product, (Price) ((HashMap) productStore.h).get(product.c)));
                    }
                    // When no further products are requested, the first batch is delivered at
                    // once.
                    if (arrayList.isEmpty()) {
                        resultListener3.onResults(arrayList2);
                        return;
                    }
                    ProductRequest productRequest = new ProductRequest((byte) 19, false);
                    productRequest.H(arrayList);
                    // The request is not sent when the product list was not set.
                    if (productRequest.b == null) {
                        ErrorReporter.o("Product list must be set to a non empty list.");
                        return;
                    } else {
                        ((BillingClientHost) productStore.e).d(new TypedHolder(productRequest), new ProductListLoader(productStore, arrayList2, resultListener3, (byte) 1));
                        return;
                    }
                }
                String str = billingResult.c;
                resultListener3.onMessage(str);
                return;
            default:
                if (billingResult.a == 0) {
                    List list2 = productsResponse.a;
                    for (Product product2 : (List<Product>) list2) {
                        ((HashMap) productStore.i).put(product2.c, product2);
                        arrayList.add(new ProductOffer(product2, (Price) ((HashMap) productStore.h).get(product2.c)));
                    }
                    resultListener3.onResults(arrayList);
                    return;
                }
                // In mode 1 a failure is dropped without calling the listener.
                return;
        }
    }
}
