/*
 * Turns every editor action from the search text field into a query submission on the wrapped
 * SearchView.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;

    public SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        SearchView searchView = this.searchView;
        // Resubmits the current query text with submit=true; returning true marks the action
        // handled, whatever actionId was.
        searchView.setQuery(searchView.getQuery(), true);
        return true;
    }
}
