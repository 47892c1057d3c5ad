/*
 * Sets up process-wide state at startup: attaches a context helper, picks the default night mode
 * from the "app_theme" preference or fixes it to the day value, and registers one receiver for two
 * download broadcast actions. The application is its own preference listener, so later edits to
 * "app_theme" are applied through onSharedPreferenceChanged without a restart. onTerminate cancels
 * the coroutine scopes tied to the application context.
 */
package com.miberen.mapapp;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import unnamed.ContextHelper;
import unnamed.CoroutineScopes;
import unnamed.DispatchingReceiver;
import unnamed.ModelHolder;
import unnamed.ThemeUtils;

public class SplitCompatMapApplication extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context is already set when the helper
        // receives the application.
        ContextHelper.attach(this, false);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        int sdkInt;
        // Preference-driven theming applies only when the supportDayNightMode resource is true and
        // the device is below API level VANILLA_ICE_CREAM. The else branch fixes mode 1, the same
        // value that "day" maps to.
        if (getApplicationContext().getResources().getBoolean(R.bool.supportDayNightMode) && (sdkInt = Build.VERSION.SDK_INT) < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ThemeUtils.setDefaultNightMode(-1);
            } else {
                // Preference values map as follows: "day" gives 1, "night" gives 2, and anything
                // else, including "follow_system" or an unknown string, gives -1.
                String theme = sp.getString("app_theme", "follow_system");
                if (theme == null) {
                    theme = "follow_system";
                }
                if (theme.equals("day")) {
                    ThemeUtils.setDefaultNightMode(1);
                } else if (theme.equals("night")) {
                    ThemeUtils.setDefaultNightMode(2);
                } else {
                    ThemeUtils.setDefaultNightMode(-1);
                }
            }
            // The listener is registered only on this branch, so when day/night support is off,
            // preference edits never change the mode.
            sp.registerOnSharedPreferenceChangeListener(this);
        } else {
            ThemeUtils.setDefaultNightMode(1);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("ADOWNLOAD_COMPLETE");
        filter.addAction("ADOWNLOAD_FAILED");
        // The receiver is registered against the application in onCreate. Senders must use exactly
        // these two action strings.
        ModelHolder.broadcastsOf(this).registerReceiver(new DispatchingReceiver(this, (byte) 6), filter);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        if ("app_theme".equals(key) && sp != null) {
            // This is the same value mapping as in onCreate, so keep both copies in step when
            // adding or renaming theme values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ThemeUtils.setDefaultNightMode(-1);
            } else {
                String theme = sp.getString("app_theme", "follow_system");
                if (theme == null) {
                    theme = "follow_system";
                }
                if (theme.equals("day")) {
                    ThemeUtils.setDefaultNightMode(1);
                } else if (theme.equals("night")) {
                    ThemeUtils.setDefaultNightMode(2);
                } else {
                    ThemeUtils.setDefaultNightMode(-1);
                }
            }
        }
    }

    @Override
    public final void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this cancellation
        // does not run on production devices.
        CoroutineScopes.forContext(getApplicationContext()).cancelAll();
        super.onTerminate();
    }
}
