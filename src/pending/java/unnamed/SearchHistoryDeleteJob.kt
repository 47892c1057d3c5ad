package unnamed

import android.view.View
import com.miberen.mapapp.prefs.DeleteSearchHistoryEntriesActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun DeleteSearchHistoryEntriesActivity.deleteEntries() {
    // The progress indicator covers the whole IO delete and is hidden only after it has finished.
    prgContainer.visibility = View.VISIBLE
    withContext(Dispatchers.IO) {
        deleteEntriesInBackground()
    }
    prgContainer.visibility = View.GONE
    // The count is refreshed in a separate coroutine so the displayed total reflects the finished
    // deletion.
    scope.launch {
        showEntryCount()
    }
}

internal suspend fun DeleteSearchHistoryEntriesActivity.showEntryCount() {
    val count = withContext(Dispatchers.IO) {
        countEntriesInBackground()
    }
    val entryCount = resources.getQuantityString(R.plurals.entries, count, count)
    tvEntries.text = getString(R.string.search_history_contains_0, entryCount)

    if (count > 0) {
        tvQuestion.visibility = View.VISIBLE
        btDelete.setText(R.string.delete)
        btDelete.visibility = View.VISIBLE
    } else {
        tvQuestion.visibility = View.GONE
        btDelete.setText(R.string.close)
    }

    // With no entries left the delete button becomes a close button and this flag is set.
    isDeleting = count <= 0
}
