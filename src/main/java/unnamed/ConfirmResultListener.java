package unnamed;

import android.content.Intent;

/** Told the answer of a {@link ConfirmDialogFragment2}, with the dialog's action code. */
public interface ConfirmResultListener {
    void onConfirmed(int action, Intent data);

    void onCancelled(int action);
}
