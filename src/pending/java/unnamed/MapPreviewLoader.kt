/*
 * Loads a tile layer off the main thread, then hands it to the preview fragment's map and requests
 * a redraw. The layer load runs on the IO dispatcher, and everything after it resumes in the
 * caller's context.
 */
package unnamed

import android.content.Context
import com.miberen.mapapp.TileMapPreviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapPreviewLoader(
    private val fragment: TileMapPreviewFragment,
    private val onDone: () -> Unit,
    private val cacheEnabled: Boolean,
    private val tileSource: TileSource2,
    private val zoomLevel: Long,
    private val context: Context,
    private val tileSize: Int,
) {
    suspend fun load() {
        val tileLayer: TileLayer? = withContext(Dispatchers.IO) {
            LayerLoadSuspendLambda(cacheEnabled, tileSource, zoomLevel, context, tileSize).invoke()
        }

        // Returns without running onDone when the activity is gone, finishing or destroyed, so
        // onDone may never fire.
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        fragment.runWhenMapReady(
            MapUpdateTask(
                tileLayer,
                fragment,
                tileSource,
                activity.applicationContext,
            )
        )
        fragment.mapView.postInvalidate()

        onDone()
    }

}
