/*
 * Loads an icon on the IO dispatcher, caches it under the waypoint id and refreshes its row.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BitmapCache.loadIcon(
    waypointId: Long,
    adapter: IconListAdapter,
    position: Int,
    ctx: Context,
    iconFile: File
) {
    val icon = withContext(
        Dispatchers.IO,
        FileLoadTask(ctx, iconFile, null, 12)
    )

    if (icon != null) {
        put(waypointId.toString(), icon)
        adapter.notifyItemChanged(position)
    }

    // The id leaves the shared loading set under its lock even when no icon was loaded.
    synchronized(adapter.loadingIds) {
        adapter.loadingIds.remove(waypointId)
    }
}
