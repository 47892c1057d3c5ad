package unnamed;

import android.widget.SearchView;

import com.miberen.mapapp.HelpActivity;

/**
 * Search field of the help page: a submitted text is highlighted in the page (FindResultListener
 * reports when nothing was found); clearing the field clears the highlights.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final HelpActivity activity;

    public SearchQueryListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.searchText = query;
        activity.webView.findAllAsync(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.isEmpty()) {
            activity.searchText = "";
            activity.webView.clearMatches();
        }
        return false;
    }
}
