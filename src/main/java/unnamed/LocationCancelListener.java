package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button handlers chosen by kind. Kind 1: cancel closes the dialog and nothing else.
 */
public final class LocationCancelListener implements DialogInterface.OnClickListener {
    public final byte kind;

    /** Kind 0: the background location dialog's cancel. */
    public LocationCancelListener() {
        this((byte) 0);
    }

    public LocationCancelListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
