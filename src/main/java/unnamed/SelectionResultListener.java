package unnamed;

import android.content.Intent;

/** Receives what the user picked in a selection dialog opened with a request code. */
public interface SelectionResultListener {
    void onSelectionResult(int requestCode, SelectionResult result, Intent intent);

    void onSelectionCanceled(int requestCode);
}
