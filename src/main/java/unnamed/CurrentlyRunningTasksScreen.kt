package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity
import com.miberen.northamerica.free.R

/** Progress of the running task as the service reports it; a max of -1 marks progress that can't be measured. */
class ProgressInfo(val progress: Long, val max: Long, val message: CharSequence?)

/** The running-tasks screen has no app bar actions. */
val noActions: @Composable RowScope.() -> Unit = {}

/** App bar title of the running-tasks screen. */
fun runningTasksTitle(context: Context): @Composable () -> Unit = {
    Text(context.getString(R.string.long_running_tasks), Modifier.padding(start = 16.dp))
}

/** Body of the running-tasks screen: the running task with its progress and a cancel button, or that none runs. */
fun runningTasksBody(activity: JPCCurrentlyRunningTasksActivity): @Composable (PaddingValues) -> Unit = { padding ->
    val model = activity.getViewModel()
    val task = model.resultState.value as LongRunningTask?
    Column(Modifier.fillMaxSize().padding(padding)) {
        if (task != null) {
            RunningTaskView(task, model.progressState.value as ProgressInfo?) {
                task.cancel()
                activity.reload()
            }
        } else {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.no_running_tasks))
            }
        }
    }
}

@Composable
fun RunningTaskView(task: LongRunningTask, progress: ProgressInfo?, onCancel: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(task.getTitle(LocalContext.current))
        if (progress == null || progress.max == -1L) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        } else {
            LinearProgressIndicator({ if (progress.max > 0) progress.progress.toFloat() / progress.max else 0f }, Modifier.fillMaxWidth())
        }
        Text(progress?.message?.toString() ?: "")
        Button(onCancel) { Text(stringResource(android.R.string.cancel)) }
    }
}
