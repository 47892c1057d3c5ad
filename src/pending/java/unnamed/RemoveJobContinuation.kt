/*
 * Runs the tile removal on the default dispatcher. When it returns a job, the entry's pending id
 * is removed from the tracker and the entry is updated with that job; a null result leaves both
 * untouched.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoveJobContinuation(
    private val cacheJobs: JobTracker,
    private val fileSystemListAdapter: PageState,
    private val adapter: EntryUpdater,
    private val context: Context,
    private val tapX: Int,
    private val label: String
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            TileRemoval.run(cacheJobs, context, fileSystemListAdapter, tapX, label)
        }?.let { job ->
            cacheJobs.pendingIds.remove(fileSystemListAdapter.id)
            adapter.update(fileSystemListAdapter.id, job)
        }
    }
}
