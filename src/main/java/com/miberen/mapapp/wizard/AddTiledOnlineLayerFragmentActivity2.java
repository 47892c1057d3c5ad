package com.miberen.mapapp.wizard;

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/wizard/AddTiledOnlineLayerFragmentActivity2.java:
// the wizard (SuggestionsFragment with its URL and name pages) with its feature gate (flag 1 from the
// billing provider), its orientation lock and back stepping. The choice of a predefined source
// (onItemSelected, filling the URL page from a chosen suggestion) waits in pending with the
// suggestion list until the whole file comes in and replaces it.

import android.app.Application;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;

import java.util.Objects;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.LayerDatabaseHelper;
import unnamed.Objects2;
import unnamed.SuggestionsFragment;

/**
 * Wizard activity for adding a tiled online layer; forwards back navigation and source selection
 * to its pager fragment.
 */
public final class AddTiledOnlineLayerFragmentActivity2 extends BaseActivity2 {
   public SuggestionsFragment fragment;
   public boolean orientationLocked;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Set before super.onCreate so the window resizes for the keyboard from the first layout.
      this.getWindow().setSoftInputMode(32);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_with_fragment);
      if (DebugUtils.enabled) {
         LinearLayout viewById = this.findViewById(R.id.rootView);
         DebugUtils.applyTo(viewById);
         ActivityEnhancer.enhance(this);
      }

      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      if (savedInstanceState == null) {
         SuggestionsFragment wizardFragment = new SuggestionsFragment();
         supportFragmentManager.beginTransaction().add(R.id.rootView, wizardFragment, "fragATOL").commit();
         this.fragment = wizardFragment;
      } else {
         // On recreation the restored fragment is reused; a missing tag throws.
         this.fragment = (SuggestionsFragment)Objects.requireNonNull(supportFragmentManager.findFragmentByTag("fragATOL"));
      }

      LayerDatabaseHelper layerHelper = CoroutineScopes.getFeatures(this);
      Application application = this.getApplication();
      // Without the licensed feature the activity closes silently.
      if (((BillingManager) layerHelper.createProvider(application)).hasFlag(this, 1)) {
         // Keep the current orientation while the wizard is shown.
         if (this.getRequestedOrientation() != -1 && this.getRequestedOrientation() != 3 && this.getRequestedOrientation() != 2) {
            this.setRequestedOrientation(this.getRequestedOrientation());
         } else {
            // Unspecified, sensor or user orientation is replaced by the actual current
            // configuration, mapping portrait to 1 and landscape to 0.
            switch (this.getResources().getConfiguration().orientation) {
            case 1:
               this.setRequestedOrientation(1);
               break;
            case 2:
               this.setRequestedOrientation(0);
               break;
            case 3:
               this.setRequestedOrientation(-1);
            }
         }

         this.orientationLocked = true;
      } else {
         this.finish();
      }
   }

   @Override
   public final void onDestroy() {
      if (this.orientationLocked) {
         // Restores unspecified orientation only when it was locked in onCreate.
         this.setRequestedOrientation(-1);
      }

      super.onDestroy();
   }

   public final void onBackRequested() {
      SuggestionsFragment wizardFragment = this.fragment;
      if (wizardFragment == null) {
         Objects2.throwUninitialized("frag");
         throw null;
      } else {
         // Finishes when the wizard is already on its first page and cannot step back.
         if (!wizardFragment.goBack()) {
            this.finish();
         }

      }
   }
}
