/*
 * Extension functions that run the search-history delete and count on Dispatchers.IO, then update
 * the activity's progress view, count text and buttons back on the calling coroutine's context.
 */
package unnamed

import android.view.View
import com.miberen.mapapp.prefs.DeleteSearchHistoryEntriesActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun DeleteSearchHistoryEntriesActivity.deleteEntries() {
    progressView.visibility = View.VISIBLE
    withContext(Dispatchers.IO) {
        deleteEntriesInBackground()
    }
    progressView.visibility = View.GONE
    // The refreshed count loads in a new coroutine on the activity's scope, so deleteEntries
    // returns without waiting for it.
    scope.launch {
        showEntryCount()
    }
}

internal suspend fun DeleteSearchHistoryEntriesActivity.showEntryCount() {
    val count = withContext(Dispatchers.IO) {
        countEntriesInBackground()
    }
    val entryCount = resources.getQuantityString(R.plurals.entries, count, count)
    entriesView.text = getString(R.string.search_history_contains_0, entryCount)

    if (count > 0) {
        questionView.visibility = View.VISIBLE
        deleteButton.setText(R.string.delete)
        deleteButton.visibility = View.VISIBLE
    } else {
        questionView.visibility = View.GONE
        deleteButton.setText(R.string.close)
    }

    // isDeleting ends true whenever no entries remain, including after a delete that emptied the
    // history.
    isDeleting = count <= 0
}
