/*
 * One object serving three callback interfaces, with the owner cast to a different type in each.
 * run branches on variant: 0 treats the owner as a SplitState and rewrites two log tables in one
 * SQLite transaction, while any other value treats it as a Capability and schedules uploads for
 * queried events. onPreferenceClick opens a CacheRootDialog from an OptionsFragment's activity.
 * onResult shows a progress fragment on a WaypointDetailsActivity, then starts an
 * AsyncTaskCoroutine for the returned Uri.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.miberen.mapapp.WaypointDetailsActivity;
import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.northamerica.free.R;

public final class PreferenceListener implements TaskRunnable, Preference.OnPreferenceClickListener, ResultCallback {
    public final byte variant;
    public final Object owner;

    public PreferenceListener(Object b, byte b2) {
        this.variant = b2;
        this.owner = b;
    }

    @Override
    public final Object run() {
        byte b = this.variant;
        Object obj = this.owner;
        switch (b) {
            case 0:
                Dispatcher eventEncoder = (Dispatcher) ((SplitState) obj).dispatcher;
                SQLiteDatabase sqLite3Database = eventEncoder.getDatabase();

                // Both statements commit together: endTransaction in finally commits only if
                // setTransactionSuccessful was reached, so a failure in either statement rolls
                // both back.
                sqLite3Database.beginTransaction();

                try {
                    sqLite3Database.compileStatement("DELETE FROM log_event_dropped").execute();

                    // The timestamp is read from the dispatcher's config when this statement is
                    // built.
                    sqLite3Database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventEncoder.config.getLastMetricsUploadMs())
                            .execute();

                    sqLite3Database.setTransactionSuccessful();
                } finally {
                    sqLite3Database.endTransaction();
                }
                return null;
            default:
                Capability capability = (Capability) obj;
                // Each event returned for the BindingLog(22) query is passed to scheduleUpload
                // with 1 and false; an empty result schedules nothing. Both branches return null.
                for (Event stringEvent : (Iterable<Event>) ((Dispatcher) capability.dispatcher).query(new BindingLog((byte) 22))) {
                    ((StatefulHolder) capability.holder).scheduleUpload(stringEvent, 1, false);
                }
                return null;
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        OptionsFragment optionsFragment = (OptionsFragment) this.owner;
        // Null checks: a null preference, or a null activity from a detached fragment, throws
        // NullPointerException here.
        preference.getClass();

        FragmentActivity activity = optionsFragment.getActivity();
        activity.getClass();

        V11OptionsActivity optionsActivity = (V11OptionsActivity) activity;
        CacheRootDialog cacheRootDialog = new CacheRootDialog();
        Bundle bundle = new Bundle();

        bundle.putBoolean("cancel", true);

        bundle.putBoolean("show_no_automatic", true);

        bundle.putBoolean("allow_select_current", false);

        cacheRootDialog.setArguments(bundle);

        cacheRootDialog.show(optionsActivity.getSupportFragmentManager(), "dialog");


        // true reports the click as handled.
        return true;
    }

    @Override
    public final void onResult(Object obj) {
        WaypointDetailsActivity waypointDetailsActivity = (WaypointDetailsActivity) this.owner;
        Uri uri = (Uri) obj;
        int i = WaypointDetailsActivity.ZERO_VALUE;

        // A null result changes nothing and starts no coroutine.
        if (uri != null) {

            Fragment progressFragment = new ProgressFragment();
            Bundle bundle = new Bundle();

            bundle.putInt("bg_scrim", -1728053248);

            progressFragment.setArguments(bundle);

            FragmentManager supportFragmentManager = waypointDetailsActivity.getSupportFragmentManager();

            supportFragmentManager.getClass();

            BackStackRecord aVar = new BackStackRecord(supportFragmentManager);

            aVar.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);

            // Whatever findContentFragment returns is passed to aVar.l before the progress
            // fragment is added under the "frag_progress" tag. All of this happens in one record
            // with fade animations.
            Fragment findFragmentByTag = WaypointDetailsActivity.findContentFragment(supportFragmentManager);


            if (findFragmentByTag != null) {
                aVar.l(findFragmentByTag);

            }

            aVar.doAddOp(R.id.frag_container, progressFragment, "frag_progress", 1);

            aVar.i();

            uri.toString();
            Callback3 rc = new Callback3(waypointDetailsActivity, (byte) 1);

            CoroutineDispatcher dispatcher = DispatcherProvider.dispatcher;

            // The coroutine receives the activity, the Uri and a Callback3 of variant 1, and runs
            // in a scope built on DispatcherHolder.MAIN.
            CoroutineLauncher.launch(CoroutineScopes.scope(DispatcherHolder.MAIN), null, null, new AsyncTaskCoroutine(waypointDetailsActivity, rc, uri, null), 3);

        }
    }
}
