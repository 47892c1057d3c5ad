/*
 * Builds a locally rendered map layer off the main thread, then hands the result back to the
 * adding activity. The class is itself a suspend function of a CoroutineScope. Layer creation runs
 * on the IO dispatcher. The rest of invoke runs back on the caller's dispatcher: it releases the
 * warp renderer, unlocks orientation, and on success publishes the layer and closes the activity.
 */
package unnamed

import android.content.pm.ActivityInfo
import com.miberen.mapapp.AddLocalRenderedMapActivity
import com.miberen.northamerica.free.R
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddLocalRenderedMapCoroutine(private val minZoom: Int,
                                   private val maxZoom: Int,
                                   private val callback: TileLayer2,
                                   private val activity: AddLocalRenderedMapActivity,
                                   private val file: File,
                                   private val name: String,
                                   private val layerName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vh = withContext(Dispatchers.IO) {
            AddLocalRenderedMapActivity.createLocalRenderedLayer(minZoom, maxZoom, callback, activity, file, name, layerName)
        }

        // The renderer is released and the orientation reset whatever the outcome, even when vh is
        // null.
        callback.releaseWarpRenderer()

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        if (vh != null) {
            val applicationContext = activity.applicationContext

            // A null uuidString yields a null UUID. A malformed one makes UUID.fromString throw,
            // so the activity is not finished.
            BaseMapActivity.appConfig = LayerInfo(LayerId(vh.id, vh.uuidString?.let { UUID.fromString(it) }), vh.overlay).apply {
                title = vh.label
                message = applicationContext.getString(R.string.layer_0_added_switch_to_it, vh.label)
                bounds = activity.bbox
            }

            activity.finish()
        }
    }
}
