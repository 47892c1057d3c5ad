package com.miberen.mapapp;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import unnamed.BaseActivity3;
import unnamed.LocationSearchResultsFragment;

/**
 * Activity that hosts the results of the last place search (LocationSearchResultsFragment), with
 * the search's title; the position the search ran for ("loc.prc"), when known, goes on to the
 * fragment.
 */
public final class SearchResultFragmentActivity2 extends BaseActivity3 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }

        // On recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            Fragment fragment = new LocationSearchResultsFragment();
            Bundle args = new Bundle();
            Parcelable location = getIntent().getParcelableExtra("loc.prc");
            if (location != null) {
                args.putParcelable("loc.prc", location);
            }
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, null).commit();
        }
    }
}
