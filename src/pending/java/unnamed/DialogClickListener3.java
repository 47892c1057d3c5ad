/*
 * Dialog button listener that forwards a click on ConfirmDialogFragment to its host and then
 * closes the dialog: kind 0 calls onConfirm, and any other kind calls onDecline. A missing host
 * skips the callback, but dismiss still runs, so the dialog closes either way.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final byte which;
    public final ConfirmDialogFragment dialog;

    public DialogClickListener3(ConfirmDialogFragment confirmDialogFragment, byte b) {
        this.which = b;
        this.dialog = confirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.which;
        ConfirmDialogFragment confirmDialogFragment = this.dialog;
        switch (b) {
            case 0:
                MapViewHost mapViewHost = confirmDialogFragment.host;
                if (mapViewHost != null) {
                    mapViewHost.onConfirm();
                }
                confirmDialogFragment.dismiss();
                return;
            default:
                MapViewHost mapViewHost2 = confirmDialogFragment.host;
                if (mapViewHost2 != null) {
                    mapViewHost2.onDecline();
                }
                confirmDialogFragment.dismiss();
                return;
        }
    }
}
