/*
 * Activity with no layout that sends the user to the store's subscription management page for the
 * active subscription and then finishes. It reads the active SKU from the billing provider. On a
 * Google distribution with a known SKU, it opens the page through a VIEW intent; otherwise it
 * shows a short error toast.
 */
package com.miberen.mapapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.miberen.northamerica.free.R;

import java.util.Objects;

import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.Distribution;
import unnamed.DistributionType;
import unnamed.LayerDatabaseHelper;

public final class ManageCurrentSubscriptionActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayerDatabaseHelper dbHelper = CoroutineScopes.getFeatures(this);
        Application application = this.getApplication();
        Objects.requireNonNull(application);
        // The provider is cast to BillingManager, and a null activeSku leads to the error toast.
        String skuId = ((BillingManager) dbHelper.createProvider(application)).activeSku;

        if (Distribution.current == DistributionType.GOOGLE && skuId != null) {
            // For SKU monthly, the query ends in sku=monthly&package= followed by this app's
            // package name.
            StringBuilder url = new StringBuilder("https://play.google.com/store/account/subscriptions?sku=").append(skuId).append("&package=");
            url.append(this.getPackageName());


            Intent browserIntent = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.parse(url.toString());
            Objects.requireNonNull(uri);
            browserIntent.setData(uri);

            this.startActivity(browserIntent);
        } else {
            Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
        }

        // finish follows both branches, so nothing of this activity remains on screen after the
        // intent or toast.
        this.finish();
    }
}
