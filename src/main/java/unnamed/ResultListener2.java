/*
 * Callback interface that takes a BillingResult and an untyped List when purchases update.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public interface ResultListener2
{
    void onPurchasesUpdated(final BillingResult p0, final List p1);
}
