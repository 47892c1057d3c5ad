package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The pages of the add tiled online layer wizard (URL, zoom range, name), shown one at a time;
 * back steps to the page before.
 */
public final class TiledOnlineWizardFragment extends Fragment {
    // The page shown, 0 being the first.
    public int currentPage;

    /** Steps back one page; false when the first page is shown, so the wizard can be left. */
    public final boolean goToPrevious() {
        if (currentPage <= 0) {
            return false;
        }
        currentPage--;
        return true;
    }
}
