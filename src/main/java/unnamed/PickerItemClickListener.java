/*
 * Forwards a click in a ListSelectDialogFragment's list to a listener, then may close the dialog.
 * The activity is asked first, then the dialog's target fragment. If neither implements
 * ListDialogListener, the click is ignored and the dialog stays open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

public final class PickerItemClickListener implements AdapterView.OnItemClickListener {
    public final androidx.fragment.app.FragmentActivity fragment;
    public final ListSelectDialogFragment dialog;

    public PickerItemClickListener(androidx.fragment.app.FragmentActivity fragment, ListSelectDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ListDialogListener callback;
        if (this.fragment instanceof ListDialogListener) {
            callback = (ListDialogListener) this.fragment;
        } else {
            androidx.fragment.app.Fragment targetFragment = this.dialog.getTargetFragment();
            if (targetFragment instanceof ListDialogListener) {
                callback = (ListDialogListener) targetFragment;
            } else {
                callback = null;
            }
        }
        if (callback != null) {
            // The listener receives the dialog's action together with the clicked position i.
            callback.onListItemSelected(this.dialog.getAction(), i);
            if (this.dialog.getCloseAfterClick()) {
                Dialog dialog2 = this.dialog.getDialog();
                // getDialog() may return null, so a dismiss happens only when a dialog exists.
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        }
    }
}
