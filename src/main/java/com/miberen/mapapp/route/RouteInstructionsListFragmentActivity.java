/*
 * Hosts a RouteInstructionsFragment as the activity's whole content view, passing it the launching
 * intent's extras as its arguments.
 */
package com.miberen.mapapp.route;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.BaseActivity2;
import unnamed.RouteInstructionsFragment;

public final class RouteInstructionsListFragmentActivity extends BaseActivity2 {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the fragment manager restores the earlier fragment itself, so
        // replacing again would create a duplicate.
        if (bundle == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment f = new RouteInstructionsFragment();
            f.setArguments(getIntent().getExtras());
            ft.replace(android.R.id.content, f, null);
            ft.commit();
        }
    }
}
