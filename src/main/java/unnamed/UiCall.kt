package unnamed

import android.content.Context

/** Shows a copy's progress ([done] of [total] bytes) in the copy dialog; called on the main thread. */
class UiCall(private val listener: CopyFileDialogFragment, private val context: Context, private val done: Long, private val total: Long) {
    operator fun invoke() = listener.updateProgress(context, done, total, false)
}
