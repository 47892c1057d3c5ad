package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button handlers chosen by kind. Kind 1: cancel closes the dialog and nothing else.
 */
public final class LocationCancelListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public LocationCancelListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
