/*
 * Routes a dialog button click to the object it was built for, and the kind byte given at
 * construction picks the action. Each branch casts target to the type its kind expects, so a
 * target of another type throws ClassCastException on the first click. Kinds 2 and 11 call a save
 * method on their fragment. Kind 4 exits through the host activity, 5 dismisses the fragment's
 * dialog and 6 opens a store page. Kind 9 reports the checked items of a multi-choice list, and
 * every other value restarts from a SystemCheckActivity.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/DialogClickListener.java: only the system
// check's restart (the default kind), the track edit dialog's save (kind 2), stop and quit
// (kind 4), the export result's close (kind 5), the Google Earth download (kind 6), the multi-choice
// dialog's answer (kind 9) and the track save dialog's save (kind 11), until the dialogs of the other
// kinds come in and the whole
// file replaces it.

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.SystemCheckActivity;
import com.miberen.mapapp.util.ProcessPhoenix;

import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; any value without its own case falls through to the default
     * restart branch.
     */
    public final byte kind;
    public final Object target;

    public DialogClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The which argument is ignored and kind alone decides the action, so attach an instance only
     * to the button it stands for.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 2:
                ((TrackEditDialogFragment) this.target).saveChanges();
                return;
            case 4:
                Activity activity = ((StopAndQuitDialogFragment) this.target).getActivity();
                // The activity may already be finishing or destroyed when the click arrives. The
                // exit only runs on a live BaseMapActivity; otherwise the click does nothing.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && (activity instanceof BaseMapActivity)) {
                    ((BaseMapActivity) activity).exitApplication();
                    return;
                }
                return;
            case 5: {
                // Close button of the export result dialog.
                android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) this.target).getDialog();
                // getDialog returns null when the fragment holds no dialog, and then there is
                // nothing to dismiss.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 6:
                // startActivity throws if no app can handle the market URI. The exception is
                // dropped and the click has no effect.
                try {
                    ((StoreInstallDialogFragment) this.target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.earth")));
                } catch (Exception unused) {
                }
                return;
            case 9:
                MultiChoiceDialogFragment multiChoiceDialogFragment = (MultiChoiceDialogFragment) this.target;
                // The sparse array can hold entries with a false value for positions that were
                // unchecked again, so only keys whose value is true are kept.
                SparseBooleanArray checkedItemPositions = ((AlertDialog) dialogInterface).getListView().getCheckedItemPositions();
                ArrayList checkedPositions = new ArrayList();
                int size = checkedItemPositions.size();
                for (int i = 0; i < size; i++) {
                    if (checkedItemPositions.valueAt(i)) {
                        checkedPositions.add(Integer.valueOf(checkedItemPositions.keyAt(i)));
                    }
                }
                int checkedCount = checkedPositions.size();
                int[] selected = new int[checkedCount];
                for (int i = 0; i < checkedCount; i++) {
                    // When getReturnValues is null, the list positions themselves are reported;
                    // otherwise each position indexes that array. Example: checked positions 0 and
                    // 2 with return values {10, 20, 30} give selected = {10, 30}.
                    int[] returnValues = multiChoiceDialogFragment.getReturnValues();
                    if (returnValues == null) {
                        Object position = checkedPositions.get(i);
                        // getClass throws NullPointerException here if the stored position is
                        // null, before the cast is reached.
                        position.getClass();
                        selected[i] = ((Number) position).intValue();
                    } else {
                        Object position = checkedPositions.get(i);
                        position.getClass();
                        selected[i] = returnValues[((Number) position).intValue()];
                    }
                }
                Fragment targetFragment = multiChoiceDialogFragment.getTargetFragment();
                // The target fragment comes first. The host activity is asked only when the
                // fragment is absent or is not a MultiActionListener, and if neither listens the
                // selection is dropped.
                if (targetFragment != null && (targetFragment instanceof MultiActionListener)) {
                    ((MultiActionListener) targetFragment).onActionsSelected(selected, multiChoiceDialogFragment.getAction());
                    return;
                }
                FragmentActivity hostActivity = multiChoiceDialogFragment.getActivity();
                if (hostActivity instanceof MultiActionListener) {
                    ((MultiActionListener) hostActivity).onActionsSelected(selected, multiChoiceDialogFragment.getAction());
                    return;
                }
                return;
            case 11:
                ((TrackSaveDialogFragment) this.target).saveTrack();
                return;
            default:
                // Runs for the default kind and for every value not listed above; the cast fails
                // if target is not a SystemCheckActivity.
                SystemCheckActivity systemCheckActivity = (SystemCheckActivity) this.target;
                ProcessPhoenix.triggerRebirth(systemCheckActivity.getApplicationContext());
                return;
        }
    }
}
