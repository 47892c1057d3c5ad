/*
 * Hosts a WebViewFragment that shows the license.html asset, passing the asset name and the
 * chk_loc flag as fragment arguments.
 */
package com.miberen.mapapp;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.DebugUtils;
import unnamed.WebViewFragment;

public final class LicenseAgreementFragmentActivity extends BaseActivity2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // earlier fragment, which is kept instead of being replaced. The debug hooks also run only
        // on a fresh start.
        if (savedInstanceState == null) {
                Fragment fragment = new WebViewFragment();
                Bundle args = new Bundle();
                args.putString("asset.html", "license.html");
                args.putBoolean("chk_loc", true);
                fragment.setArguments(args);
                FragmentManager fragmentManager = getSupportFragmentManager();
                Objects.requireNonNull(fragmentManager);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replacing into android.R.id.content makes the fragment fill the whole activity
                // without a layout file of its own.
                transaction.replace(android.R.id.content, fragment, null);
                transaction.commit();
                if (DebugUtils.enabled) {
                    ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
                    Objects.requireNonNull(rootView);
                    DebugUtils.applyTo(rootView);
                    ActivityEnhancer.enhance(this);
                }
        }
    }
}
