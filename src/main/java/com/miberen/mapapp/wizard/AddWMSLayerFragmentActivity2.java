package com.miberen.mapapp.wizard;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;

import unnamed.ActivityEnhancer;
import unnamed.BillingManager;
import unnamed.BaseActivity2;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.LayerTabsFragment;

/**
 * Activity to manage adding a WMS layer.
 *
 */
public final class AddWMSLayerFragmentActivity2 extends BaseActivity2 {

    public LayerTabsFragment wmsFragment;

    public boolean orientationLocked = false;

    /**
     * Called when the user navigates back.
     */
    @Override
    public final void onBackPressed() {
        // goBack returns false once the wizard is on its first page, so back then leaves the
        // activity instead of moving between pages.
        if (!wmsFragment.goBack()) {
            // if we are at the first page then go back to the activity that started this one
            finish();
        }
    }

    /**
     * Called when the activity is starting.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_with_fragment);

        if (DebugUtils.enabled) {
            LinearLayout rootView = findViewById(R.id.rootView);
            DebugUtils.applyTo(rootView);
            ActivityEnhancer.enhance(this);
        }

        FragmentManager fm = getSupportFragmentManager();
        // On a fresh start the fragment is added under the tag "fragWMS". After recreation the
        // fragment manager restores it, so it is looked up by that same tag instead of being added
        // twice.
        if (savedInstanceState == null) {
            LayerTabsFragment frg = new LayerTabsFragment();
            fm.beginTransaction().add(R.id.rootView, frg, "fragWMS").commit();
            wmsFragment = frg;
        } else {
            wmsFragment = (LayerTabsFragment) fm.findFragmentByTag("fragWMS");
        }

        // Without flag 8 from the provider the activity finishes right away, and the orientation
        // is never locked.
        if (((BillingManager) CoroutineScopes.getFeatures(this).createProvider(getApplication())).hasFlag(this, 8)) {

            // keep the current orientation locked while this activity is running
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER) {
                // Unspecified, behind and user orientations can still rotate, so the current
                // configuration is turned into a fixed portrait or landscape request.
                int orientation = getResources().getConfiguration().orientation;
                switch (orientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case Configuration.ORIENTATION_SQUARE:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        break;
                }
            } else {
                // Any other requested orientation is already fixed and is simply requested again.
                setRequestedOrientation(getRequestedOrientation());
            }
            // onDestroy only resets the orientation when this is true, so an activity that
            // finished early leaves it untouched.
            orientationLocked = true;
        } else {
            finish();
        }
    }

    /**
     * Perform any final cleanup before an activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        if (orientationLocked) {
            // This releases the lock, so whatever comes next may rotate freely again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onDestroy();
    }

}
