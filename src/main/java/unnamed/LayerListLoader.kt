package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fills a layer tab's list: builds its groups off the main thread, then, on it, folds in the groups stored as collapsed (a bit for
 * each group index under the tab's key), shows the list or the empty text, hides the progress and
 * goes back to the stored scroll position.
 */
fun loadLayerList(fragment: LayerListFragment, context: Context, showAll: Boolean) {
    fragment.lifecycleScope.launch {
        val adapter = withContext(Dispatchers.Default) { fragment.createDefaultAdapter(context, showAll) }
        val mask = fragment.preferences.getInt(fragment.layersKey, 0)
        adapter.groups.forEachIndexed { idx, group ->
            if (idx < 32 && (1 shl idx) and mask != 0) (group as LayerGroup).expanded = false
        }
        fragment.recyclerView.adapter = adapter
        fragment.adapter = adapter
        fragment.emptyView.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
        fragment.progressView.visibility = View.GONE
        val pos = fragment.preferences.getInt(fragment.positionKey, -1)
        if (pos != -1) fragment.recyclerView.scrollToPosition(pos)
        fragment.onDataReady()
    }
}
