@file:JvmName("StateFactory")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Names the first commit's running-tasks screen calls and holds nowhere, written from their callers
// (ComposeContentLambda2 kind 1, CacheStatusListener, JPCCurrentlyRunningTasksActivity.Content).

/** Progress of the running task as the service reports it; a max of -1 marks progress that can't be measured. */
class ProgressInfo(val progress: Long, val max: Long, val message: CharSequence?)

/**
 * The running-tasks screen's bar actions, none: the block (scope, composer, changed) of the first commit's ContentLambda
 * kind 28, which its ContentLambda doesn't hold, for rememberComposableLambda to wrap.
 */
val noActions: (RowScope, Composer, Int) -> Unit = { _, _, _ -> }

/** The running task: its title, its progress, the service's message and a cancel button that hands the task to [onCancel]. */
@Composable
fun runningTaskView(task: LongRunningTask, progress: ProgressInfo?, onCancel: (LongRunningTask) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(task.getTitle(LocalContext.current))
        if (progress == null || progress.max == -1L) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        } else {
            LinearProgressIndicator({ if (progress.max > 0) progress.progress.toFloat() / progress.max else 0f }, Modifier.fillMaxWidth())
        }
        Text(progress?.message?.toString() ?: "")
        Button({ onCancel(task) }) { Text(stringResource(android.R.string.cancel)) }
    }
}
