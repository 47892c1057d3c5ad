/*
 * Hosts the MBTiles layer fragment in a single container and hands it the launching intent's
 * extras as arguments. Creation is gated by a flag check on the BillingManager. With the flag, the
 * screen orientation is pinned for the activity's lifetime and released in onDestroy; without it,
 * a short toast is shown and the activity finishes. The event listener callbacks are left empty.
 */
package com.miberen.mapapp.wizard;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;

import java.util.Objects;

import unnamed.ActivityEnhancer;
import unnamed.ActivityEventListener;
import unnamed.AddMbtilesLayerFragment;
import unnamed.BaseActivity2;
import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.LayerDatabaseHelper;

public final class AddMBTilesLayerFragmentActivity extends BaseActivity2 implements ActivityEventListener {
   public boolean orientationLocked;

   @Override
   public final void onActivityResultReceived(int requestCode, Intent data) {
   }

   @Override
   public final void onErrorCode(int code) {
   }

   @Override
   public final void onStateChange(int state) {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_with_fragment);
      if (DebugUtils.enabled) {
         LinearLayout viewById = this.findViewById(R.id.rootView);
         DebugUtils.applyTo(viewById);
         ActivityEnhancer.enhance(this);
      }

      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      // Only a fresh start adds the fragment. After recreation the fragment manager restores it
      // under the same tag, and adding it again would stack a second copy.
      if (savedInstanceState == null) {
         Fragment fragment = new AddMbtilesLayerFragment();
         fragment.setArguments(this.getIntent().getExtras());
         supportFragmentManager.beginTransaction().add(R.id.rootView, fragment, "frag").commit();
      } else {
         // Fails with NullPointerException if no fragment with the tag was restored.
         AddMbtilesLayerFragment fragment = (AddMbtilesLayerFragment)Objects.requireNonNull(supportFragmentManager.findFragmentByTag("frag"));
      }

      LayerDatabaseHelper layerHelper = CoroutineScopes.getFeatures(this);
      Application application = this.getApplication();
      if (((BillingManager) layerHelper.createProvider(application)).hasFlag(this, 2048)) {
         // Keep the current orientation while the wizard is shown.
         if (this.getRequestedOrientation() != -1 && this.getRequestedOrientation() != 3 && this.getRequestedOrientation() != 2) {
            this.setRequestedOrientation(this.getRequestedOrientation());
         } else {
            // Unspecified, behind or user orientation is replaced by the actual current
            // configuration, mapping portrait to 1 and landscape to 0.
            switch (this.getResources().getConfiguration().orientation) {
            case 1:
               this.setRequestedOrientation(1);
               break;
            case 2:
               this.setRequestedOrientation(0);
               break;
            // A square configuration falls back to unspecified, which leaves the orientation free.
            case 3:
               this.setRequestedOrientation(-1);
            }
         }

         // Records the lock so onDestroy resets the orientation only when this activity set it.
         this.orientationLocked = true;
      } else {
         // Without the flag the activity closes right after the short toast, and onDestroy leaves
         // the orientation untouched.
         Toast.makeText(this, R.string.dlg_pro_version_feature_title, 0).show();
         this.finish();
      }
   }

   @Override
   public final void onDestroy() {
      if (this.orientationLocked) {
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }

      super.onDestroy();
   }
}
