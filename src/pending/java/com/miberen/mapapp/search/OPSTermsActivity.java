package com.miberen.mapapp.search;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.ComposeHostFragment;
import unnamed.Helpers;

public final class OPSTermsActivity extends FragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start is the host fragment added; on recreation the restored one is
        // kept.
        if (savedInstanceState == null) {
            FragmentManager fm;
            fm = getSupportFragmentManager();
            androidx.fragment.app.a ft;
            ft = Helpers.newTransaction(fm, fm);
            // The fragment fills the whole window, as no layout is set.
            ft.e(android.R.id.content, new ComposeHostFragment(), null);
            ft.i();
        }
    }
}
