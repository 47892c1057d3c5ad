/*
 * Callback receiving a dialog's action code, its entered strings and an extra Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface TextInputResultListener {
    void onDialogInput(int action, String[] input, Bundle extras);
}
