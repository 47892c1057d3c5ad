package unnamed;

import android.content.Intent;

/**
 * Activity side of the action dialogs: each button reports the dialog's action code.
 */
public interface DownloadListener {
    void onPositiveButtonClicked(int action, Intent data);

    void onNegativeButtonClicked(int action);

    void onDialogCancelled(int action);
}
