/*
 * Asks the features helper for a launch provider. If it is a BillingManager, shows its market
 * dialog with the helper's data URI; otherwise nothing further happens.
 */
package com.miberen.mapapp;

import android.app.Application;
import android.os.Bundle;

import unnamed.BaseActivity3;
import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.LaunchPrerequisite;
import unnamed.LayerDatabaseHelper;

public final class MiberenInHouseAdsGoProActivity extends BaseActivity3 {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LayerDatabaseHelper helper = CoroutineScopes.getFeatures(this);
      Application application = this.getApplication();
      LaunchPrerequisite provider = helper.createProvider(application);
      if (provider instanceof BillingManager) {
         ((BillingManager) provider).showMarketDialog(this, helper.getDataUri());
      }

   }
}
