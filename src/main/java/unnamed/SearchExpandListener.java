package unnamed;

import android.view.MenuItem;

import com.miberen.mapapp.HelpActivity;

/**
 * Opening or closing the help search rebuilds the menu (the font item hides while searching);
 * closing it also clears the highlights.
 */
public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final HelpActivity activity;

    public SearchExpandListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.invalidateOptionsMenu();
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.webView.clearMatches();
        activity.invalidateOptionsMenu();
        return true;
    }
}
