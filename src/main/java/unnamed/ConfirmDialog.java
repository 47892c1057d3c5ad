/*
 * Builds an AlertDialog from its arguments and tells the nearest listener how it ended, checking
 * the parent fragment first and then the activity. Each of the three outcomes (positive button,
 * negative button, cancel) passes the "action" argument, so one listener can tell several dialogs
 * apart.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Yes/no dialog. Arguments: "title", "msg", "bt.pos.txt", "bt.neg.txt" (button texts, defaults
 * OK/Cancel) and "action", which is handed back to the parent fragment or activity when it is a
 * {@link ConfirmDialogListener}.
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * Looked up at each callback rather than cached, so it finds whatever parent or activity is
     * attached then. If neither implements the interface, the answer is dropped.
     */
    ConfirmDialogListener listener() {
        Fragment parent = getParentFragment();
        if (parent instanceof ConfirmDialogListener) {
            return (ConfirmDialogListener) parent;
        }
        return getActivity() instanceof ConfirmDialogListener ? (ConfirmDialogListener) getActivity() : null;
    }

    int action() {
        // Gives -1 when the arguments carry no "action".
        return requireArguments().getInt("action", -1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The defaults apply when a key is missing or maps to null.
        String pos = args.getString("bt.pos.txt", getString(android.R.string.ok));
        String neg = args.getString("bt.neg.txt", getString(android.R.string.cancel));
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("msg"))
                .setPositiveButton(pos, (d, which) -> {
                    ConfirmDialogListener l = listener();
                    if (l != null) {
                        // The positive answer never carries Intent data here; null is always
                        // passed.
                        l.onPositiveButton(action(), null);
                    }
                })
                .setNegativeButton(neg, (d, which) -> {
                    ConfirmDialogListener l = listener();
                    if (l != null) {
                        l.onNegativeButton(action());
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled rather than answered by a button, for example by the
        // back key. The listener then hears onDialogCancelled, not either button callback.
        super.onCancel(dialog);
        ConfirmDialogListener l = listener();
        if (l != null) {
            l.onDialogCancelled(action());
        }
    }
}
