/*
 * Runs the app's startup screen. Before super.onCreate it sets the night mode from a resource
 * flag, the platform version and the theme preference. It then connects three view-model live-data
 * streams to handlers that update the progress UI. On a fresh start it either shows the license
 * terms, when they have not been accepted, or launches the startup task. Numbered dialog results
 * lead to checkConsentAndStart, which handles an optional consent step before launchNextActivity.
 * That method builds the intent for the main map activity from view-model flags and the incoming
 * action or URI, then finishes this screen.
 */
package com.miberen.mapapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.List;

import unnamed.ActivityEnhancer;
import unnamed.AppStartViewModel;
import unnamed.BundleBuilder;
import unnamed.CacheFolder;
import unnamed.CacheRootDialog;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DispatcherDefaults;
import unnamed.DispatcherHolder;
import unnamed.DownloadListener;
import unnamed.FolderSelectionListener;
import unnamed.GeoPoint4;
import unnamed.IntentActions;
import unnamed.LaunchPrerequisite;
import unnamed.LayerDatabaseHelper;
import unnamed.LicenseTermsDialogFragment;
import unnamed.ModifierUtils;
import unnamed.MultiRoleHolder;
import unnamed.ObserverAdapter;
import unnamed.SchedulerDispatcher;
import unnamed.StartupUiHandler;
import unnamed.StatusLiveData;
import unnamed.StringTransforms;
import unnamed.StringUtils;
import unnamed.SuspendTask;
import unnamed.ThemeUtils;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSuppliers;

public final class MapAppStartActivity2 extends FragmentActivity implements DownloadListener, FolderSelectionListener {
    public static final int ZERO = 0;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Resolves the AppStartViewModel lazily through the three suppliers; all access goes through
     * getViewModel.
     */
    public final BundleBuilder viewModel$delegate;

    public MapAppStartActivity2() {
        ViewModelSuppliers factoryProducer = new ViewModelSuppliers(this, (byte) 0);
        this.viewModel$delegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(AppStartViewModel.class), new ViewModelSuppliers(this, (byte) 1), factoryProducer, new ViewModelSuppliers(this, (byte) 2));
    }

    public final AppStartViewModel getViewModel() {
        return (AppStartViewModel) this.viewModel$delegate.getValue();
    }

    public final void checkConsentAndStart() {
        LayerDatabaseHelper app = CoroutineScopes.getFeatures(this);
        Application application = this.getApplication();
        LaunchPrerequisite prerequisite = app.createProvider(application);
        // When consent is required, the request gets a callback holder; otherwise the next
        // activity launches straight away.
        if (prerequisite.isRequired(this)) {
            prerequisite.request(this.getApplication(), new MultiRoleHolder(this, (byte) 16));
        } else {
            this.launchNextActivity();
        }

    }

    @Override
    public final void folderSelected(File folder) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // The chosen folder and a flag recording that it came from the list are stored
        // asynchronously with apply. The same startup task that onCreate launches then restarts
        // with the new cache root.
        editor.putString("sdcard.cache.root", folder.getAbsolutePath());
        editor.putBoolean("cache_selected_from_list", true);
        editor.apply();
        AppStartViewModel viewModel = this.getViewModel();
        SchedulerDispatcher dispatcher = DispatcherDefaults.defaultDispatcher;
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new SuspendTask(viewModel, null, null, null, (byte) 19), 3);
    }

    public final void launchNextActivity() {
        // The static recovery flag is cleared on every launch before it may be set again, so it
        // never carries over from an earlier start.
        ModifierUtils.recoveryMode = false;
        LayerDatabaseHelper features = CoroutineScopes.getFeatures(this);
        Intent intent = new Intent(this, features.getLayerClass());
        // isReady is set in onCreate when the license has not yet been accepted, and it is passed
        // on as the first-start extra.
        if (this.getViewModel().isReady) {
            intent.putExtra("frst.strt", true);
        }

        if (this.getViewModel().isActive) {
            ModifierUtils.recoveryMode = true;
            intent.putExtra("recovery_mode", true);
        }

        String action = this.getIntent().getAction();
        // A supported intent action takes precedence, and the data URI is examined only when there
        // is no such action.
        if (action != null && IntentActions.supported.contains(action)) {
            intent.putExtra("as_action", action);
        } else {
            Uri data = this.getIntent().getData();
            if (data != null) {
                if (StringUtils.equals(data.getScheme(), "geo", false)) {
                    String dataStr = data.toString();
                    "intent geo: ".concat(dataStr);
                    // The first 4 characters are the "geo:" prefix. For "geo:45.5,-73.6?z=9" the
                    // query part is dropped first, so the split gives "45.5" and "-73.6".
                    if (dataStr.length() > 4) {
                        String coords = dataStr.substring(4);
                        int queryStart = coords.indexOf('?');
                        if (queryStart >= 0) {
                            coords = coords.substring(0, queryStart);
                        }
                        // With fewer than two comma-separated parts no start location is added,
                        // and any parts after the second are ignored.
                        List items = StringTransforms.split(coords, new char[]{','});
                        if (items.size() >= 2) {
                            String lat = (String) items.get(0);
                            String lon = (String) items.get(1);

                            // A coordinate that fails to parse leaves out the start location, but
                            // the map activity is still launched.
                            try {
                                double latitude = Double.parseDouble(lat);
                                double longitude = Double.parseDouble(lon);
                                intent.putExtra("map_start_location", new GeoPoint4(latitude, longitude));
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    String host = data.getHost();
                    // For other URIs, a host with that suffix and a path containing "gopro" add
                    // the dl_go_pro extra.
                    if (host != null && StringUtils.endsWith(host, "vendor.example", false)) {
                        String path = data.getPath();
                        if (path != null && StringTransforms.contains(path, "gopro", false)) {
                            intent.putExtra("dl_go_pro", "gopro");
                        }
                    }
                }
            }
        }

        // The screen finishes right after starting the map, so it is not left on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // With day/night support off, mode 1 is forced. On Android 15 and later, -1 is used
        // whatever the preference says. Otherwise "day" gives 1, "night" gives 2, and anything
        // else, including a missing value, gives -1.
        if (!this.getResources().getBoolean(R.bool.supportDayNightMode)) {
            ThemeUtils.setNightMode(1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ThemeUtils.setNightMode(-1);
        } else {
            String appMode = prefs.getString("app_theme", "follow_system");
            if (appMode == null) {
                appMode = "follow_system";
            }

            if (appMode.equals("day")) {
                ThemeUtils.setNightMode(1);
            } else if (appMode.equals("night")) {
                ThemeUtils.setNightMode(2);
            } else {
                ThemeUtils.setNightMode(-1);
            }
        }

        super.onCreate(savedInstanceState);
        // The recovery flag from the incoming intent is kept in the view model, and
        // launchNextActivity later sends it on.
        this.getViewModel().isActive = this.getIntent().getBooleanExtra("recovery_mode", false);
        this.setContentView(R.layout.map_app_start);
        if (ActivityEnhancer.enabled) {
            ViewGroup decorView = (ViewGroup) this.findViewById(android.R.id.content);
            ActivityEnhancer.apply(decorView);
        }

        View view = this.findViewById(R.id.progress_bar);
        ProgressBar bar = (ProgressBar) view;
        // The progress bar runs from 0 to 10 and starts at 1, so something shows before the first
        // count arrives.
        bar.setMax(10);
        bar.setProgress(1);
        this.progressBar = (ProgressBar) view;
        view = this.findViewById(R.id.tv_progress);
        this.progressText = (TextView) view;
        // Each stream is observed with this activity as lifecycle owner, so its handler stops
        // receiving updates once the activity is destroyed.
        StatusLiveData liveData = this.getViewModel().count;
        StartupUiHandler observer = new StartupUiHandler(this, (byte) 0);
        liveData.observe(this, new ObserverAdapter(observer, (byte) 4));
        liveData = this.getViewModel().errorMessage;
        observer = new StartupUiHandler(this, (byte) 1);
        liveData.observe(this, new ObserverAdapter(observer, (byte) 4));
        liveData = this.getViewModel().startState;
        observer = new StartupUiHandler(this, (byte) 2);
        liveData.observe(this, new ObserverAdapter(observer, (byte) 4));
        // On recreation the view model and any added fragment already exist, so the license
        // fragment is not added again and the startup task is not relaunched.
        if (savedInstanceState == null) {
            AppStartViewModel viewModel = this.getViewModel();
            boolean firstStart = false;
            if (!prefs.getBoolean("lic.accepted", false)) {
                firstStart = true;
            }

            viewModel.isReady = firstStart;
            if (this.getViewModel().isReady) {
                FragmentManager fm = this.getSupportFragmentManager();
                Fragment hostingFrag = new LicenseTermsDialogFragment();
                // In the EU-consent case the fragment opens on its ads-consent tab and is
                // committed allowing state loss. Both branches return without starting the startup
                // task.
                if (this.getResources().getBoolean(R.bool.euConformAdsConsent)) {
                    Context appContext = this.getApplicationContext();
                    LayerDatabaseHelper features = CoroutineScopes.getFeatures(appContext);
                    if (features.getDownloadSettings(appContext) != null) {
                        Bundle args = new Bundle();
                        args.putBoolean("euAdsConsentTab", true);
                        hostingFrag.setArguments(args);
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.add(R.id.root, hostingFrag, "lic");
                        ft.commitAllowingStateLoss();
                        return;
                    }
                }

                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.root, hostingFrag, "lic");
                ft.commit();
                return;
            }

            AppStartViewModel startModel = this.getViewModel();
            SchedulerDispatcher dispatcher = DispatcherDefaults.defaultDispatcher;
            // The license was already accepted, so the startup task starts directly.
            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new SuspendTask(startModel, null, null, null, (byte) 19), 3);
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as from a cancelled request, or a denied first permission finishes the
        // activity; only the first entry is checked.
        if (grantResults.length == 0 || grantResults[0] != 0) {
            this.finish();
        } else if (requestCode == 17) {
            Fragment frag = this.getSupportFragmentManager().findFragmentByTag("dlg.cache_root");
            if (frag != null) {
                CacheRootDialog dlg = (CacheRootDialog) frag;
                CacheFolder pendingItem = dlg.pendingItem;
                if (pendingItem != null) {
                    dlg.selectFolder(pendingItem);
                }
            }
        }

    }

    @Override
    public final void onNegativeButtonClicked(int result) {
        // Dismissing dialogs 1, 2, 3 or 5 with the negative button moves on to consent and launch;
        // result 4 and any other value do nothing.
        switch (result) {
            case 1:
            case 2:
            case 3:
            case 5:
                this.checkConsentAndStart();
                return;
            case 4:
            default:
                return;
        }
    }

    @Override
    public final void onDialogCancelled(int result) {
        // Only cancelling dialog 5 closes the app; cancelling any other dialog is ignored.
        if (result == 5) {
            this.finish();
        }

    }

    @Override
    public final void onPositiveButtonClicked(int result, Intent intent) {
        Intent selectionIntent;
        // Results 1 and 5 finish the activity, and 2 and 3 open folder selection before finishing.
        // Result 17 requests storage permission with that same code, so the answer arrives in the
        // code-17 branch of onRequestPermissionsResult.
        switch (result) {
            case 1:
            case 5:
                this.finish();
                return;
            case 2:
            case 3:
                selectionIntent = new Intent(this, CacheRootSelectionActivity.class);
                this.startActivity(selectionIntent);
                this.finish();
                return;
            case 4:
            default:
                return;
            case 17:
                String[] reqPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                ActivityCompat.requestPermissions(this, reqPermissions, result);
        }

    }
}
