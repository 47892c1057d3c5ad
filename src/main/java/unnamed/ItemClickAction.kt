package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Click of a row button, by kind. 19 (the close button of a waypoint row of
 * [SubtitleDialogFragment]): turns the waypoint's autostop off in the store, lists the waypoints
 * that still have it, and closes the dialog when none is left.
 */
class ItemClickAction(
    private val fragment: SubtitleDialogFragment,
    private val item: Waypoint,
    private val kind: Byte
) : () -> Unit {
    override fun invoke() {
        val holder = ViewModelProvider(fragment)[PresenterHolder::class.java]
        val store = holder.navigator ?: return
        fragment.lifecycleScope.launch {
            val left = withContext(Dispatchers.IO) {
                item.autostop = false
                store.updateAutostop(item)
                @Suppress("UNCHECKED_CAST")
                store.readWaypoints("autostop ==?", null, null, arrayOf("1")) as ArrayList<Waypoint>
            }
            holder.disposables.clear()
            holder.disposables.addAll(left)
            if (left.isEmpty()) fragment.dialog?.dismiss()
        }
    }
}
