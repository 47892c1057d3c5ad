/*
 * Hosts the weather forecast fragment for a location passed in the launching intent as "lon" and
 * "lat" doubles. Fixed defaults are used when those extras are missing.
 */
package com.miberen.weather;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.BaseActivity2;
import unnamed.WeatherForecastFragment;

/**
 * Activity that hosts the OpenWeather Forecast Fragment.
 */
public final class OpenWeatherForecastFragmentActivity extends BaseActivity2 {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        double lon = getIntent().getDoubleExtra("lon", 7.0300);
        double lat = getIntent().getDoubleExtra("lat", 50.9300);

        // The fragment is only added on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new WeatherForecastFragment();
            // The coordinates reach the fragment through its arguments bundle.
            Bundle args = new Bundle();
            args.putDouble("lon", lon);
            args.putDouble("lat", lat);
            fragment.setArguments(args);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // op 1 adds the fragment to the content container
            transaction.add(android.R.id.content, fragment, null);
            transaction.commit();
        }
    }
}
