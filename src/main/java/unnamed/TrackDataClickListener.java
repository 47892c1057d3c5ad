/*
 * One click-listener class serves several buttons of the unsaved-track screen, chosen by kind.
 * Kind 0 opens the save dialog, kind 1 launches a background track task and then closes the
 * activity, and any other kind hands the unsaved track to TrackActions and then closes the
 * activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.miberen.mapapp.UnsavedTrackDataActivity;

public final class TrackDataClickListener implements View.OnClickListener {
    public final byte kind;
    public final UnsavedTrackDataActivity activity;
    
    public TrackDataClickListener(final UnsavedTrackDataActivity activity, final byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final byte kind = this.kind;
        final UnsavedTrackDataActivity activity = this.activity;
        switch (kind) {
            case 0: {
                final TrackSaveDialogFragment obj = new TrackSaveDialogFragment();
                final Bundle arguments = new Bundle();
                // The dialog receives a true flag under this key.
                arguments.putBoolean("hide_dscrd_bt", true);
                obj.setArguments(arguments);
                ViewAnimations.showDialog(activity, obj, "dialog");
                return;
            }
            case 1: {
                final NavigationBinder track = activity.navigationBinder;
                // Without a bound navigation binder no task is launched, but the activity still
                // finishes.
                if (track != null) {
                    CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new ActivityTrackTask(activity, track, null, (byte) 14), 3);
                }
                activity.finish();
                return;
            }
            default: {
                final NavigationBinder track = activity.navigationBinder;
                if (track != null) {
                    // As in kind 1, a missing binder skips the handling, but the activity is
                    // closed regardless.
                    TrackActions.handleUnsaved(activity, track);
                }
                activity.finish();
                return;
            }
        }
    }
}
