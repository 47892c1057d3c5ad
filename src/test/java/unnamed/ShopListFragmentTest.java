/*
 * Drives the in-app shop through Robolectric. A billing manager from BillingFactory shows
 * ShopListFragment under the tag "dialog", and the fragment's product list is laid out and checked
 * for prices. A GoProDialogFragment's positive button opens that same shop. The billing client is
 * StandInBillingClient, and the shared ProductStore, billing manager instance and recorded
 * purchases are reset around each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInBillingClient;
import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopListFragmentTest {

    @Before
    @After
    public void tearDown() {
        ProductStore.INSTANCE = null;
        BillingFactory.holder.instance = null;
        StandInBillingClient.clearPurchases();
    }

    @Test
    public void shopListsProductsWithPricesAndBuyingUnlocksNothing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        BillingManager billing = BillingFactory.holder.getInstance(activity.getApplication());
        billing.runWhenReady(activity.getApplication(), result -> { });
        billing.showMarketDialog(activity, null);
        // Fragment transactions and dialog display are posted to the main looper, so it is idled
        // before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ShopListFragment shop = (ShopListFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView list = shop.productList;
        // The RecyclerView only creates child views once it is measured and laid out; without this
        // step getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView price = list.getChildAt(0).findViewById(R.id.tv_price);
        // The actual text is passed as the failure message; the check only needs the price to lead
        // the text.
        assertTrue(price.getText().toString(), price.getText().toString().startsWith("$9.99"));
        View rental = list.getChildAt(1); // a rental reads its rental period from the store
        assertEquals("$2.99 for 30 days", ((TextView) rental.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("Rental for 30 days", ((TextView) rental.findViewById(R.id.tv_summary)).getText().toString());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase flow started by the click, once its posted work has run, leaves neither
        // premium status nor flag 2048 reported.
        assertFalse(billing.isPremium(activity));
        assertFalse(billing.hasFlag(activity, 2048));
    }

    @Test
    public void proFeatureGateOffersTheInAppProducts() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoProDialogFragment gate = new GoProDialogFragment();
        Bundle args = new Bundle();
        // With piap set, the gate's positive button opens the in-app shop, as the last assertion
        // checks.
        args.putBoolean("piap", true);
        args.putString("msg", "Only in PRO");
        gate.setArguments(args);
        gate.show(activity.getSupportFragmentManager(), "gate");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Only in PRO", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ShopListFragment);
    }
}
