package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/DialogClickListener.java: only the system
// check's restart (the default kind), the export result's close (kind 5), the track edit dialog's save (kind 2), the Google Earth
// download (kind 6) and the track save dialog's save (kind 11), until the dialogs of the other kinds come in and the whole
// file replaces it.

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.miberen.mapapp.SystemCheckActivity;
import com.miberen.mapapp.util.ProcessPhoenix;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public DialogClickListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 2:
                ((TrackEditDialogFragment) this.target).saveChanges();
                return;
            case 5: {
                // Close button of the export result dialog.
                android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) this.target).getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 6:
                try {
                    ((StoreInstallDialogFragment) this.target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.earth")));
                } catch (Exception unused) {
                }
                return;
            case 11:
                ((TrackSaveDialogFragment) this.target).saveTrack();
                return;
            default:
                SystemCheckActivity systemCheckActivity = (SystemCheckActivity) this.target;
                int state = SystemCheckActivity.initialState;
                ProcessPhoenix.triggerRebirth(systemCheckActivity.getApplicationContext());
                return;
        }
    }
}
