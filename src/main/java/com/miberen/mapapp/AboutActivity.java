/*
 * About screen showing app name, version name and code, revision and build strings, license links
 * and a billing tier label with optional rental text. Revision and build come from a resource
 * bundle named after this class, loaded once in a static block; getLocalizedString falls back when
 * the bundle or a key is absent. The options menu adds a system-check entry whose icon reflects a
 * stored preference, and a device-info entry that opens a dialog of labelled values.
 */
package com.miberen.mapapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import kotlin.collections.CollectionsKt;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.BillingManager;
import unnamed.BillingFactory;
import unnamed.DebugUtils;
import unnamed.DeviceInfo;
import unnamed.IconClickListener;
import unnamed.LabeledValuesDialogFragment;
import unnamed.LinkClickListener;
import unnamed.ModifierUtils;
import unnamed.PremiumBillingManager;
import unnamed.FragmentUtils;

public final class AboutActivity extends BaseActivity2 {
    /**
     * Null when no bundle could be loaded; assigned once in the static block.
     */
    public static final ResourceBundle resourceBundle;

    /**
     * With a bundle, a missing or null entry returns the key itself, so
     * getLocalizedString("revision") shows "revision". Without a bundle, every key gives the app's
     * unknown string, or a fixed error text when there is no application context.
     */
    public final String getLocalizedString(String key) {
        ResourceBundle resourceBundle2 = resourceBundle;
        if (resourceBundle2 != null) {
            String str;
            try {
                str = resourceBundle2.getString(key);
            } catch (MissingResourceException e) {
                return key;
            }
            return str == null ? key : str;
        }
        String result;
        if (getApplicationContext() == null) {
            result = "err: frs!";
        } else {
            result = getApplicationContext().getResources().getString(R.string.unknown);
            result.getClass();
        }
        return result;
    }

    @Override
    public final void finish() {
        super.finish();
        // Exit uses no enter animation for the revealed screen and a fade-out for this one.
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Labels and values are parallel lists that must stay index-aligned; false gives three pairs,
     * and true appends package name and target SDK for five.
     */
    public final void showSystemInfoDialog(boolean withAppInfo) {
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        ArrayList labelsList = CollectionsKt.arrayListOf(new String[]{getString(R.string.manufacturer), getString(R.string.model),
                getString(R.string.version)});
        ArrayList valuesList = CollectionsKt.arrayListOf(new String[]{DeviceInfo.manufacturer, DeviceInfo.model, DeviceInfo.version});
        if (withAppInfo) {
            ApplicationInfo applicationInfo = getApplicationInfo();
            labelsList.add("PackageName");
            valuesList.add(applicationInfo.packageName);
            labelsList.add("TargetSDKVersion");
            valuesList.add(String.valueOf(applicationInfo.targetSdkVersion));
        }
        LabeledValuesDialogFragment df = new LabeledValuesDialogFragment();
        Bundle args = new Bundle();
        // Both lists travel in the fragment's arguments under the keys "labels" and "values".
        args.putStringArrayList("labels", labelsList);
        args.putStringArrayList("values", valuesList);
        df.setArguments(args);
        FragmentUtils.showDialog(this, df, "dialog");
    }

    static {
        // Any exception, MissingResourceException included, leaves the bundle null, so loading
        // this class never fails because of it.
        ResourceBundle resourceBundle2;
        try {
            resourceBundle2 = ResourceBundle.getBundle(AboutActivity.class.getName());
        } catch (Exception e) {
            resourceBundle2 = null;
        }
        resourceBundle = resourceBundle2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        if (DebugUtils.enabled) {
            View contentView = findViewById(android.R.id.content);
            contentView.getClass();
            DebugUtils.applyTo((ViewGroup) contentView);
            ActivityEnhancer.enhance(this);
        }
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView versionView = (TextView) findViewById(R.id.version);
        TextView revisionView = (TextView) findViewById(R.id.revision);
        TextView buildTimeView = (TextView) findViewById(R.id.build_time);
        ((ImageView) findViewById(R.id.icon)).setOnClickListener(new IconClickListener(this));
        titleView.setText(R.string.app_name);
        Context context = getApplicationContext();
        context.getClass();
        // With version name "2.1" and code 57 this yields "<version label> : 2.1 (57)".
        String text = getString(R.string.version) + " : " + ModifierUtils.getVersionName(context);
        StringBuilder builder = new StringBuilder(text);
        int versionCode = ModifierUtils.getVersionCode(context);
        // A code of -1 is treated as unavailable, and the parenthesised part is dropped.
        if (versionCode != -1) {
            builder.append(" (" + versionCode + ")");
        }
        versionView.setText(builder.toString());
        // When no bundle loaded, both revision and build lines show the unknown string.
        revisionView.setText(getString(R.string.revision) + ": " + getLocalizedString("revision"));
        buildTimeView.setText("Build   : " + getLocalizedString("build"));
        ((Button) findViewById(R.id.bt_license_agreement)).setOnClickListener(new LinkClickListener(this, (byte) 0));
        ((Button) findViewById(R.id.bt_privacy_policy)).setOnClickListener(new LinkClickListener(this, (byte) 1));
        ((Button) findViewById(R.id.bt_sw_licenses)).setOnClickListener(new LinkClickListener(this, (byte) 2));
        View findViewById = findViewById(R.id.version_iab);
        findViewById.getClass();
        // This view only becomes visible (0 is View.VISIBLE) inside the billing branch below.
        TextView versionIABView = (TextView) findViewById;
        Application application = getApplication();
        application.getClass();
        // The app-specifics registry (CoroutineScopes.getRegistry(this).createProvider) is not in
        // the build yet; its provider is the billing manager from BillingFactory.
        BillingManager billingProvider = BillingFactory.holder.getInstance(application);
        if (billingProvider instanceof BillingManager) {
            BillingManager premiumManager = (PremiumBillingManager) billingProvider;
            String text2 = premiumManager.isPremium(this) ? getString(R.string.premium) : premiumManager.isPremium(this) ? getString(R.string.pro) : getString(R.string.free);
            text2.getClass();
            versionIABView.setText(text2);
            versionIABView.setVisibility(0);
            // The rental row is shown only when the manager returns non-null text.
            String rentalRemaining = billingProvider.getRentalRemainingText(this);
            if (rentalRemaining != null) {
                TextView rentalRemainingView = (TextView) findViewById(R.id.rental_remaining);
                rentalRemainingView.setText(rentalRemaining);
                rentalRemainingView.setVisibility(0);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        // Item 16 shows in the action bar if room allows; its icon is chosen in onPrepareOptionsMenu.
        menu.add(0, 16, 0, R.string.system_check).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Item 17 always sits in the overflow menu.
        menu.add(0, 17, 0, R.string.device_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        menu.getClass();
        // Defaults to false, so the failed icon shows until the preference is stored as true; it
        // is re-read each time the menu is prepared.
        boolean allPassed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("all_syschecks_passed", false);
        MenuItem item = menu.findItem(16);
        if (item != null) {
            item.setIcon(allPassed ? R.drawable.ic_menu_syschecks_allpassed_24dp : R.drawable.ic_menu_syschecks_failed_24dp);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // Ids 16 and 17 come from onCreateOptionsMenu; other items go to the superclass.
        switch (item.getItemId()) {
            case 16:
                startActivity(new Intent(this, SystemCheckActivity.class));
                return true;
            case 17:
                // Only the three device rows are shown here, without app info.
                showSystemInfoDialog(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
