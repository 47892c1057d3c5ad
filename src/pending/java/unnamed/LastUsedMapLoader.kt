/*
 * Opens the map layer stored under mapId and shows it at a saved position. The layer lookup and
 * the startup preference write run on Dispatchers.Default. Back in the caller's context, the layer
 * becomes the activity's tileLayer and the map view is initialized with it. A dialog follows in
 * every case.
 */
package unnamed

import android.content.SharedPreferences
import com.miberen.northamerica.free.R
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastUsedMapLoader(
    private val activity: BaseMapActivity,
    private val zoom: Int,
    private val cacheDir: File,
    private val lat: Int,
    private val lon: Int,
    private val prefs: SharedPreferences,
    private val mapId: Long,
) {

    suspend fun load() {
        var mapNotAvailable = false
        val (layer, cb) = withContext(Dispatchers.Default) {
            val cb = MapCallback(activity)
            val layer = SimpleDBOpenHelper.getLayer(activity, mapId, cb)
            if (layer == null) {
                mapNotAvailable = true
            } else {
                val prefsWr = StartupPreferencesWriter(prefs)
                // Only a layer that was found is saved as the startup layer.
                prefsWr.saveTileCacheLayerId(mapId)
            }
            Pair(layer, cb)
        }
        if (layer != null) {
            activity.tileLayer = layer
            // clamp the stored zoom level to the range of the layer
            val z = max(
                layer.tileHeight,
                min(layer.tileWidth, zoom)
            )
            // lat and lon are divided by 1E6, so a stored 47500000 becomes 47.5. z is
            // max(tileHeight, min(tileWidth, zoom)), so 2, 18 and 20 give 18.
            activity.mapView.initialize(
                activity,
                cacheDir,
                layer,
                activity,
                lat / 1E6,
                lon / 1E6,
                z
            )
        }
        // The plain not-available note appears only when no layer was found and the callback
        // collected no errors or warnings. Every other case, success included, goes through
        // showMessageDialog.
        if (mapNotAvailable && cb.errors.isEmpty() && cb.warnings.isEmpty()) {
            val msg =
                activity.getString(R.string.last_used_map_not_available)
            val dialog =
                ViewAnimations.newTitledDialog(activity.getString(R.string.note), msg)
            ViewAnimations.showDialog(activity, dialog, "dialog")
        } else {
            activity.showMessageDialog(cb)
        }
    }
}
