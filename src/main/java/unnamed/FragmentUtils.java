package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment helpers.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /**
     * Shows the dialog under tag unless the activity already saved its state (then the transaction
     * would throw) or is finishing.
     */
    public static void showDialog(FragmentActivity activity, DialogFragment dialog, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (!activity.isFinishing() && !fm.isStateSaved()) {
            dialog.show(fm, tag);
        }
    }

    /**
     * Shows the dialog under tag through fm; with allowStateLoss also after the state was saved.
     */
    public static void showDialog(FragmentManager fm, DialogFragment dialog, boolean allowStateLoss, String tag) {
        if (allowStateLoss) {
            fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        } else {
            dialog.show(fm, tag);
        }
    }

    /** Removes the fragment, also after the activity saved its state. */
    public static void remove(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
