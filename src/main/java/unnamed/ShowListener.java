package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Wires up a dialog's buttons once it is shown. Kind 0 (track edit dialog): the save button is
 * kept and stays disabled until a field is edited. Kind 1 (ConfigureLayersDialogFragment): its
 * positive button is kept.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final Object target;
    public final AlertDialog dialog;
    public final byte kind;

    public ShowListener(Object target, AlertDialog dialog, byte kind) {
        this.target = target;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (kind == 1) {
            ((ConfigureLayersDialogFragment) target).setPositiveButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            return;
        }
        TrackEditDialogFragment fragment = (TrackEditDialogFragment) target;
        fragment.saveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        fragment.saveButton.setEnabled(false);
    }
}
