package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * One class serving many roles, picked by kind.
 * PARTIAL: only the plain pair role (primary and secondary as given), copied from the
 * first-commit class that waits in src/pending/java/unnamed/MixedRoleHolder.java; and kind 1's
 * onError (a failed request of a fragment: its progress fragment goes, the error shows).
 */
public final class MixedRoleHolder implements FileWalker, ErrorCallback2 {
    public final byte kind;
    public Object primary;
    public Object secondary;

    public MixedRoleHolder(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The argument order is swapped compared with the two-object constructor: the first argument
     * goes to `secondary`. The boolean only tells the two constructors apart.
     */
    public MixedRoleHolder(Object secondary, Object primary, boolean marker, byte kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /** Kind 11: collects into secondary the files whose name holds the search task's query. */
    @Override
    public final void visit(java.io.File file) {
        if (file.getName().contains((String) ((DeleteBulkdownloadTask) primary).title)) {
            ((java.util.List) secondary).add(file);
        }
    }

    @Override
    public final boolean isCancelled() {
        return ((LongRunningTask) primary).cancelled;
    }

    @Override
    public final void onError(String errorMessage) {
        FragmentManager childFragmentManager = ((Fragment) this.secondary).getChildFragmentManager();
        childFragmentManager.getClass();
        // Any open progress fragment is removed before the error is shown, so it does not stay on
        // screen behind the toast.
        Fragment fragment = childFragmentManager.findFragmentByTag("pgrFrag");
        if (fragment != null) {
            PaintFactory.dismiss(childFragmentManager, fragment);
        }
        Toast.makeText((Context) this.primary, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
