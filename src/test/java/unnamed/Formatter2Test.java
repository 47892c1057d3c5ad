/*
 * Builds a billing-library ProductDetails from JSON and checks the price label and SpecialOffer
 * that Formatter2 derives from its one-time purchase offers. The offer helper writes a discounted
 * offer with a full price, percentage and validity window, or a plain offer when no discount is
 * given. The test mixes an ended offer, two running ones and the regular price.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.billingclient.api.ProductDetails;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Formatter2Test {

    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 86_400_000L;

    /**
     * A one-time product with several offers as the store lists them: the cheapest discounted
     * offer valid now is the price shown, and the offer screen's special offer crosses out the
     * full price until the offer's end.
     */
    @Test
    public void cheapestValidDiscountedOfferIsShownAsSpecialOffer() throws Exception {
        long now = System.currentTimeMillis();
        // Both running offers end three days from now, and deadlineMillis must equal this value.
        long end = now + 3 * DAY;
        JSONArray offers = new JSONArray()
                .put(offer(1_990_000L, "$1.99", 80, now - 2 * DAY, now - DAY)) // ended
                .put(offer(5_990_000L, "$5.99", 40, now - DAY, end))
                .put(offer(4_990_000L, "$4.99", 50, now - DAY, end))
                .put(offer(9_990_000L, "$9.99", null, null, null)); // the regular price
        JSONObject json = new JSONObject().put("productId", "pro_version").put("type", "inapp")
                .put("name", "PRO version").put("title", "PRO version").put("description", "")
                .put("oneTimePurchaseOfferDetailsList", offers);
        // The String constructor is not public, so it is fetched through reflection and made
        // accessible before use.
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        ProductDetails pro = c.newInstance(json.toString());
        Application app = RuntimeEnvironment.getApplication();

        // The $1.99 offer ended yesterday and is skipped; of the running $5.99 and $4.99 offers,
        // the lower price is shown.
        assertEquals("$4.99 one-time payment", Formatter2.buildPriceLabel(app, pro).toString());
        SpecialOffer special = Formatter2.buildOffer(app, pro);
        assertEquals(50, special.percent);
        assertEquals("$4.99", special.title);
        // The crossed-out label is the regular $9.99, which matches the fullPriceMicros written
        // into every discounted offer.
        assertEquals("$9.99", special.label);
        assertEquals(Long.valueOf(end), special.deadlineMillis);
    }

    private static JSONObject offer(long micros, String formatted, Integer discount, Long start, Long end) throws Exception {
        JSONObject o = new JSONObject().put("priceAmountMicros", micros).put("formattedPrice", formatted)
                .put("priceCurrencyCode", "USD").put("offerIdToken", "token-" + micros);
        if (discount != null) {
            // 9,990,000 micros, meaning millionths of the currency unit, is $9.99.
            o.put("fullPriceMicros", 9_990_000L).put("discountDisplayInfo", new JSONObject().put("percentageDiscount", discount))
                    .put("validTimeWindow", new JSONObject().put("startTimeMillis", start).put("endTimeMillis", end));
        }
        return o;
    }
}
