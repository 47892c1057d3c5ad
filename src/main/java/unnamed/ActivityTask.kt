package unnamed

import android.content.pm.ActivityInfo
import com.miberen.mapapp.AddOfflineArchiveMapActivity
import com.miberen.northamerica.free.R
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The offline archive screen's add action (kind 1): the archive is stored as a local layer with its
 * bounds and zoom range, the map is told to offer it and the screen closes.
 */
class ActivityTask(
    private val activity: AddOfflineArchiveMapActivity,
    private val label: String,
    private val info: MapArchiveInfo,
    private val unused: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vh = withContext(Dispatchers.IO) {
            val store = LayerDatabaseHelper.getDatabaseHelper(activity.applicationContext) as LayerDao
            store.insertLocalLayer(activity.archiveHandler!!, activity.mapFile!!, label, info.bounds, info.minZoom, info.maxZoom)
        }
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // If no layer came back, the activity stays open.
        if (vh != null) {
            val context = activity.applicationContext
            // A layer without a uuid gets a null UUID instead of a parse attempt.
            BaseMapActivity.appConfig = LayerInfo(LayerId(vh.id, vh.uuidString?.let { UUID.fromString(it) }), vh.overlay).apply {
                title = vh.label
                message = context.getString(R.string.layer_0_added_switch_to_it, vh.label)
            }
            activity.finish()
        }
    }
}
