/*
 * Shows a ComposeHostFragment filling the activity's content view, added once on first creation.
 */
package com.miberen.mapapp.search;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.ComposeHostFragment;

public final class OPSTermsActivity extends FragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation because the restored fragment manager already holds the fragment,
        // and adding again would create a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm;
            fm = getSupportFragmentManager();
            FragmentTransaction ft;
            ft = fm.beginTransaction();
            ft.add(android.R.id.content, new ComposeHostFragment(), null);
            ft.commit();
        }
    }
}
