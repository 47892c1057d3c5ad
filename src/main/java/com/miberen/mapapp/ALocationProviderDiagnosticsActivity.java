/*
 * Diagnostics screen for a location provider looked up under the fixed id "ALocationProviderALM".
 * onCreate binds the rows, shows whether coarse and fine permissions are granted, fills
 * placeholders and resolves the provider and coordinate formatter. startLocationUpdates either
 * starts updates with this activity as callback or asks for coarse permission with request code
 * 123, and a grant of that request starts it again. Each fix arriving in onLocation overwrites the
 * provider, time and position rows.
 */
package com.miberen.mapapp;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miberen.mapapp.view.LabelAndValueView;
import com.miberen.northamerica.free.R;

import java.text.DateFormat;

import unnamed.BaseActivity3;
import unnamed.BoundsCodec;
import unnamed.CheckChangeListener;
import unnamed.ClassIdMapper;
import unnamed.CoroutineScopes;
import unnamed.DateFormats;
import unnamed.LocationFix;
import unnamed.LocationListenerImpl;
import unnamed.LocationProvider;
import unnamed.LocationPermissionClickListener;
import unnamed.LocationCallback;
import unnamed.NavigationStep;
import unnamed.NetworkOnlyChangeListener;

public final class ALocationProviderDiagnosticsActivity extends BaseActivity3 implements LocationCallback {
    public static final int $stable;

    /**
     * The row views are assigned in onCreate; every method that writes them relies on that having
     * run.
     */
    public LabelAndValueView coarsePermissionView;
    public LabelAndValueView finePermissionView;
    public LabelAndValueView providerView;
    public LabelAndValueView timeView;
    public LabelAndValueView locationView;
    /**
     * The same FollowPosition mode is used to start updates and to query readiness.
     */
    public final NavigationStep updateMode = NavigationStep.FollowPosition;
    public LocationProvider locationProvider;
    public final LocationListenerImpl locationListener = new LocationListenerImpl();
    public LocationFix coordProvider;

    static {
        $stable = 0;
    }

    /**
     * Puts one placeholder into all three fix rows: the null-value text on creation, and the
     * waiting text once updates start.
     */
    public final void setAllValueTexts(String text) {
        LabelAndValueView labelAndValueView = this.providerView;
        labelAndValueView.setValueText(text);
        LabelAndValueView labelAndValueView2 = this.timeView;
        labelAndValueView2.setValueText(text);
        LabelAndValueView labelAndValueView3 = this.locationView;
        labelAndValueView3.setValueText(text);
    }

    /**
     * If no activity handles the settings intent, the exception's message is shown as a short
     * toast instead of crashing the screen.
     */
    public final void openLocationSettings() {
        try {
            startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        } catch (Exception e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only coarse permission gates updates; checkSelfPermission returns 0 (PERMISSION_GRANTED)
     * when it is held.
     */
    public final void startLocationUpdates() {
        int permCheck = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
        if (permCheck == 0) {
            String string = getString(R.string.waiting_for_location);
            string.getClass();
            setAllValueTexts(string);
            // With no resolved provider, only the waiting placeholder changes and no updates
            // start.
            LocationProvider almProvider = this.locationProvider;
            if (almProvider != null) {
                // This activity is passed both as context and as the LocationCallback whose
                // onLocation receives fixes.
                almProvider.startUpdates(this, this, this.updateMode, this.locationListener);
            }
        } else {
            String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION"};
            // Code 123 is what onRequestPermissionsResult matches to start updates after a grant.
            ActivityCompat.requestPermissions(this, permissions, 123);
        }
    }

    /**
     * Each permission row shows "true" or "false", from a fresh check against 0
     * (PERMISSION_GRANTED).
     */
    public final void updatePermissionStatus() {
        LabelAndValueView labelAndValueView = this.coarsePermissionView;
        int permCheck = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
        labelAndValueView.setValueText(String.valueOf(permCheck == 0));
        LabelAndValueView labelAndValueView2 = this.finePermissionView;
        int permCheck2 = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        labelAndValueView2.setValueText(String.valueOf(permCheck2 == 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alocation_provider_diagnostics);
        View findViewById = findViewById(R.id.lav_coarse);
        findViewById.getClass();
        this.coarsePermissionView = (LabelAndValueView) findViewById;
        this.coarsePermissionView.setOnClickListener(new LocationPermissionClickListener(this, (byte) 0));
        View findViewById2 = findViewById(R.id.lav_fine);
        findViewById2.getClass();
        this.finePermissionView = (LabelAndValueView) findViewById2;
        this.finePermissionView.setOnClickListener(new LocationPermissionClickListener(this, (byte) 1));
        // Permission status is shown as soon as the layout is bound, before any request.
        updatePermissionStatus();
        CompoundButton switchNetworkOnly = (SwitchCompat) findViewById(R.id.switch_network_only);
        switchNetworkOnly.setOnCheckedChangeListener(new NetworkOnlyChangeListener(this, (byte) 0));
        SwitchCompat switchUpdates = (SwitchCompat) findViewById(R.id.switch_update);
        switchUpdates.setOnCheckedChangeListener(new CheckChangeListener(this, switchNetworkOnly, (byte) 0));
        View findViewById5 = findViewById(R.id.loc_provider);
        findViewById5.getClass();
        this.providerView = (LabelAndValueView) findViewById5;
        View findViewById6 = findViewById(R.id.loc_time);
        findViewById6.getClass();
        this.timeView = (LabelAndValueView) findViewById6;
        View findViewById7 = findViewById(R.id.loc_location);
        findViewById7.getClass();
        this.locationView = (LabelAndValueView) findViewById7;
        // The null-value placeholder stays until the first fix or until updates start.
        String string = getString(R.string.null_value);
        string.getClass();
        setAllValueTexts(string);
        // The formatter is resolved here because onLocation needs it for every fix.
        this.coordProvider = ClassIdMapper.resolveCoordinates(this);
        CoroutineScopes.getFeatures(this);
        // When no provider exists for this id, the type and readiness rows keep their layout
        // defaults.
        LocationProvider provider = BoundsCodec.providerFor(this, "ALocationProviderALM");
        this.locationProvider = provider;
        if (provider != null) {
            LabelAndValueView labelAndValueView3 = (LabelAndValueView) findViewById(R.id.loc_provider_typeid);
            labelAndValueView3.setValueText("ALocationProviderALM");
            LabelAndValueView labelAndValueView4 = (LabelAndValueView) findViewById(R.id.loc_provider_isReady);
            LocationProvider provider2 = this.locationProvider;
            // Readiness is evaluated once at creation and is not refreshed later.
            labelAndValueView4.setValueText(provider2 != null ? String.valueOf(provider2.isReady(this, this.updateMode)) : null);
        }
    }

    /**
     * Called per fix: the time row gets the fix's millisecond timestamp formatted by DateFormats,
     * and the position row gets the location formatted through coordProvider.
     */
    @Override
    public final void onLocation(Location location) {
        LabelAndValueView labelAndValueView = this.providerView;
        String provider = location.getProvider();
        labelAndValueView.setValueText(CM.INSTANCE.getString(provider));
        LabelAndValueView labelAndValueView2 = this.timeView;
        DateFormat dateFormat = DateFormats.DATE_TIME_FORMAT;
        long time = location.getTime();
        String formatTime = new DateFormats(this).formatTime(time);
        labelAndValueView2.setValueText(formatTime);
        LabelAndValueView labelAndValueView3 = this.locationView;
        LocationFix coordProvider = this.coordProvider;
        labelAndValueView3.setValueText(LocationFix.formatLocation(coordProvider, location));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        // An empty result array returns without refreshing anything.
        if (!(!(grantResults.length == 0))) {
            return;
        }
        // Codes 121 and 122 only refresh the permission rows. For 123, for example grantResults
        // {0}, the rows refresh and startLocationUpdates runs again, which now passes its check.
        switch (requestCode) {
            case 121:
                updatePermissionStatus();
                return;
            case 122:
                updatePermissionStatus();
                return;
            case 123:
                updatePermissionStatus();
                if (grantResults[0] == 0) {
                    startLocationUpdates();
                }
                return;
            default:
                return;
        }
    }
}
