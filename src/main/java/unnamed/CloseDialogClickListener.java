package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog button that only closes the dialog: through its fragment when one is given, else the
 * dialog itself.
 */
public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public final DialogFragment fragment;

    public CloseDialogClickListener() {
        this(null);
    }

    public CloseDialogClickListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment != null) {
            fragment.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
