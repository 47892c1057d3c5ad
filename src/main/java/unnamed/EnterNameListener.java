package unnamed;

import android.os.Bundle;

/**
 * Screen side of the name dialog: gets the entered name with the dialog's request code, the ids
 * of the items it was asked for and the extras it was shown with.
 */
public interface EnterNameListener {
    void onNameEntered(int requestCode, String name, long[] itemIds, Bundle extras);
}
