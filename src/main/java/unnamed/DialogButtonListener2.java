package unnamed;

import android.content.DialogInterface;

/**
 * Buttons of the name dialog: kind 0 (positive) confirms the typed name, kind 1 (negative) hides
 * the keyboard and closes the dialog.
 */
public final class DialogButtonListener2 implements DialogInterface.OnClickListener {
    public final NameDialogFragment dialog;
    public final byte kind;

    public DialogButtonListener2(NameDialogFragment dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 0) {
            dialog.confirmName();
        } else {
            dialog.hideKeyboard();
            dialog.dismiss();
        }
    }
}
