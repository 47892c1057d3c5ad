/*
 * Counts app starts and, on start, applies preference defaults: first the XML default values, then
 * a set of style defaults written at most once behind a flag kept in a separate preferences file.
 * All of this runs in the constructor, so it happens once for each new instance of the view model.
 * The observable fields hold UI state with fixed starting values. updateProgress runs an
 * ActivityCoroutine for this model on a shared dispatcher, in the usual suspend-function form.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * View model of the app start. Counts the app starts and applies the default values of the preferences.
 */
public final class AppStartViewModel extends ApplicationViewModel {

    public final LayerDatabaseHelper initHelper;

    public final SharedPreferences prefs;

    /**
     * Starts at 0.
     */
    public final ObservableValue count = new ObservableValue(0);

    /**
     * Empty until an error text is set.
     */
    public final ObservableValue errorMessage = new ObservableValue("");

    /**
     * Starts as AboutToStart.
     */
    public final ObservableValue startState = new ObservableValue(CacheStatus.AboutToStart);

    public boolean isActive;

    public boolean isReady;

    public AppStartViewModel(final Application application) {
        super(application);
        Context appCtx = application.getApplicationContext();

        initHelper = CoroutineScopes.getHelper(appCtx);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx);
        this.prefs = prefs;

        // Read, add one and write back, so the first start stores 1 under "app_sc". apply() writes
        // to disk asynchronously, but the in-memory value changes at once.
        int appSc = prefs.getInt("app_sc", 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("app_sc", appSc + 1);
        edit.apply();

        // preference default values
        Context appContext = application.getApplicationContext();

        // With readAgain false, PreferenceManager only applies these defaults if it has not
        // already marked them as set, so values the user has changed are not reset on later
        // starts.
        PreferenceManager.setDefaultValues(appContext, R.xml.preferences, false);

        // The other preference screens go through PreferenceDefaults.applyDefaults, one call for
        // each XML resource.
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_common);
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_trackingservice);
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_trackingservice_locate_me);
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_map);
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_map_datafields);
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_map_gridoverlays);
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_map_marker);
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_map_waypoints);
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_map_zoom);
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_gridoverlay_style);
        PreferenceDefaults.applyDefaults(appContext, R.xml.preferences_units_and_formats);

        StylePrefsProvider stylePrefs = StylePrefsProvider.holder.getInstance(appContext);
        // The guard flag lives in its own "_colors_and_style" file, while the style values
        // themselves go into the default preferences through spEditor.
        SharedPreferences styleSharedPrefs = appContext.getSharedPreferences("_colors_and_style", Context.MODE_PRIVATE);

        // The style values are written only while the flag is false, so they are applied on the
        // first start and skipped on every later start.
        if (!styleSharedPrefs.getBoolean("_has_set_default_values", false)) {
            SharedPreferences.Editor spEditor = prefs.edit();
            //GPS track & loc
            stylePrefs.applyDefault(spEditor, "pref_loc_overlay_style_line_width_int");
            stylePrefs.applyDefault(spEditor, "pref_loc_overlay_style_color");
            stylePrefs.applyDefault(spEditor, "pref_live_track_style_line_width_int");
            stylePrefs.applyDefault(spEditor, "pref_live_track_style_color");
            stylePrefs.applyDefault(spEditor, "pref_live_track_style_type_bc");
            stylePrefs.applyDefault(spEditor, "pref_track_style_line_width_int");
            stylePrefs.applyDefault(spEditor, "pref_track_style_color");
            //Routes & Route-Nav
            stylePrefs.applyDefault(spEditor, "pref_route_style_line_width_int");
            stylePrefs.applyDefault(spEditor, "pref_route_style_color");
            stylePrefs.applyDefault(spEditor, "pref_route_nav_style_line_width_int");
            stylePrefs.applyDefault(spEditor, "pref_route_nav_style_color");
            spEditor.apply();

            // The flag is set only after the style edit has been applied, so a crash before this
            // line makes the next start write the style defaults again.
            styleSharedPrefs.edit().putBoolean("_has_set_default_values", true).apply();
        }
    }

    /**
     * Runs a new ActivityCoroutine(this, type) through CoroutineLauncher.runInContext on
     * DispatcherHolder.dispatcher. If the launch suspends, the COROUTINE_SUSPENDED marker is
     * returned so the caller resumes later. Otherwise the call has finished and Unit is returned.
     */
    public final Object updateProgress(int type, Continuation continuation) {
        SchedulerDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;

        Object resultByLaunchDefault = CoroutineLauncher.runInContext(DispatcherHolder.dispatcher, new ActivityCoroutine(this, type, null), continuation);

        if (resultByLaunchDefault == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return resultByLaunchDefault;
        }
        return Unit.INSTANCE;
    }
}
