/*
 * Adds the dialog to the fragment manager under the tag in its own transaction. A normal commit is
 * refused once the activity state is saved; allowing state loss lets it run anyway.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows dialog fragments, also after the activity state was saved when allowed.
 */
public final class MenuChoiceException {
    private MenuChoiceException() {
    }

    public static void showDialogInternal(FragmentManager fm, DialogFragment dialog, boolean allowStateLoss, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, tag);
        if (allowStateLoss) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }
}
