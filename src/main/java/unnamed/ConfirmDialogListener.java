package unnamed;

import android.content.Intent;

/**
 * Receives the answer of a {@link ConfirmDialog}; action is the "action" argument the dialog was
 * shown with.
 */
public interface ConfirmDialogListener {
    void onPositiveButton(int action, Intent data);

    void onNegativeButton(int action);

    void onDialogCancelled(int action);
}
