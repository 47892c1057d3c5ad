/*
 * Shows a short toast when a WebView find-in-page search ends with no matches, quoting the help
 * screen's current search text.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.Toast;

import com.miberen.mapapp.HelpActivity;
import com.miberen.northamerica.free.R;

public final class FindResultListener implements WebView.FindListener {
    public final HelpActivity activity;

    public FindResultListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override // android.webkit.WebView.FindListener
    public final void onFindResultReceived(int matchIndex, int matchCount, boolean done) {
        int mode = HelpActivity.DEFAULT_MODE;
        // Only the final callback (done) with zero matches shows the toast, so results that arrive
        // while the search is still running never do.
        if (matchCount == 0 && done) {
            HelpActivity helpActivity = this.activity;
            Toast.makeText(helpActivity, helpActivity.getString(R.string.nothing_found_for_0, helpActivity.searchText), Toast.LENGTH_SHORT).show();
        }
    }
}
