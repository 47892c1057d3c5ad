package com.miberen.weather;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.BaseActivity2;
import unnamed.DailyForecastFragment;

/**
 * Activity that hosts the forecast of one day (DailyForecastFragment); the "daily" and "hourlies"
 * extras of its intent are the fragment's arguments.
 */
public final class DailyDetailsFragmentActivity extends BaseActivity2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            Fragment fragment = new DailyForecastFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, null).commit();
        }
    }
}
