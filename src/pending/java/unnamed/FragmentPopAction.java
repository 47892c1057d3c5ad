/*
 * Packages one pop request for a fragment manager as a ListMatcher. Its test receives the record
 * list and the matching pop-flag list, and the manager's W handles them with the stored back stack
 * id and inclusive flag.
 */
package unnamed;

import java.util.ArrayList;

public final class FragmentPopAction implements ListMatcher {
    public final androidx.fragment.app.a0 fragmentManager;
    public final int backStackId;
    public final boolean inclusive;

    public FragmentPopAction(androidx.fragment.app.a0 fragmentManager, int backStackId, int flags) {
        this.fragmentManager = fragmentManager;
        this.backStackId = backStackId;
        // Any nonzero flags value counts as inclusive and is passed on as 1, so flags 1 and flags
        // 2 both give 1.
        this.inclusive = flags != 0;
    }

    @Override
    public final boolean test(ArrayList records, ArrayList isRecordPop) {
        androidx.fragment.app.a0 fm = this.fragmentManager;
        androidx.fragment.app.q parent = fm.A;
        // For a negative id with a parent set, the parent's child manager is asked first through
        // V(-1, 0). A true result makes test return false without calling W.
        if (parent != null && backStackId < 0 && parent.getChildFragmentManager().V(-1, 0)) {
            return false;
        }
        return fm.W(records, isRecordPop, backStackId, inclusive ? 1 : 0);
    }
}
