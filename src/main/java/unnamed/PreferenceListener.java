/*
 * Serves two callbacks from one object, with the owner's type depending on which callback runs. As
 * a preference click listener it treats the owner as a SettingsFragment and opens a
 * CacheRootDialog on the hosting V11OptionsActivity. As a ResultCallback it treats the owner as a
 * WaypointDetailsActivity and takes the result as a Uri. It then swaps the current content
 * fragment for a progress fragment and starts an AsyncTaskCoroutine to process that Uri.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

import com.miberen.mapapp.WaypointDetailsActivity;
import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.northamerica.free.R;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

// TEMPORARY partial copy of src/pending/java/unnamed/PreferenceListener.java: the cache-root
// preference click (kind 1) and the waypoint details' photo pick (kind 2); run's kinds 0 and 3
// (the event log's upload bookkeeping) need SplitState, Capability and BindingLog, which exist
// nowhere, until the whole file comes in and replaces it.

public final class PreferenceListener implements Preference.OnPreferenceClickListener, ResultCallback {
    public final byte variant;
    /**
     * Either a SettingsFragment or a WaypointDetailsActivity; a wrong type only surfaces as a
     * ClassCastException when the callback runs.
     */
    public final Object owner;

    public PreferenceListener(Object owner, byte variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment optionsFragment = (SettingsFragment) this.owner;
        // These getClass calls act as null checks: a null preference, or the null activity of a
        // detached fragment, throws NullPointerException before any dialog is built.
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


        // Returning true tells the preference framework the click was handled.
        return true;
    }

    @Override
    public final void onResult(Object obj) {
        WaypointDetailsActivity waypointDetailsActivity = (WaypointDetailsActivity) this.owner;
        Uri uri = (Uri) obj;
        int i = WaypointDetailsActivity.ZERO_VALUE;

        if (uri != null) {

            Fragment progressFragment = new ProgressFragment();
            Bundle bundle = new Bundle();

            bundle.putInt("bg_scrim", -1728053248);

            progressFragment.setArguments(bundle);

            FragmentManager supportFragmentManager = waypointDetailsActivity.getSupportFragmentManager();

            supportFragmentManager.getClass();

            FragmentTransaction aVar = supportFragmentManager.beginTransaction();

            aVar.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);

            // The found fragment is removed in the same transaction, so the progress fragment is
            // not shown alongside it.
            Fragment findFragmentByTag = WaypointDetailsActivity.findContentFragment(supportFragmentManager);


            if (findFragmentByTag != null) {
                aVar.remove(findFragmentByTag);

            }

            aVar.add(R.id.frag_container, progressFragment, "frag_progress");

            // commit schedules the transaction rather than running it at once, so the coroutine
            // below can start before the progress fragment appears.
            aVar.commit();

            uri.toString();
            Callback3 rc = new Callback3(waypointDetailsActivity, (byte) 1);

            CoroutineDispatcher dispatcher = Dispatchers.getIO();

            // The coroutine receives the activity, the Uri and a Callback3 of variant 1, and runs
            // in a scope built on DispatcherHolder.main.
            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new AsyncTaskCoroutine(waypointDetailsActivity, rc, uri, null), 3);

        }
    }
}
