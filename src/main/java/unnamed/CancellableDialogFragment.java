/*
 * A dialog fragment that returns the AlertDialog set in dialog when there is one, and otherwise
 * builds an empty AlertDialog from its activity and caches it. Cancel events go to cancelListener
 * if one is set.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancellableDialogFragment extends DialogFragment {
    public AlertDialog dialog;
    public DialogInterface.OnCancelListener cancelListener;

    // Created lazily when no dialog was supplied.
    public AlertDialog cachedDialog;

    public CancellableDialogFragment() {}

    @Override final public void onCancel(final DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override final public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog != null) {
            return dialog;
        }
        // This runs only when no dialog was supplied. The fragment then stops showing a dialog
        // itself but still returns one.
        setShowsDialog(false);
        if (cachedDialog != null) {
            return cachedDialog;
        }
        final Activity activity = getActivity();
        // Throws if the fragment has no activity.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(activity);
        cachedDialog = new AlertDialog.Builder(activity).create();
        return cachedDialog;
    }

    public CancellableDialogFragment(int ignored) {}
}
