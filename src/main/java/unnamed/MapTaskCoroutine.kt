package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/MapTaskCoroutine.kt: its renderLocalMap, which
// AddLocalRenderedMapActivity.loadSourceFile starts as a coroutine block (activity, file, layer). The
// other members wait with their screens; the whole file replaces this one when they come in.

import android.graphics.Point
import com.miberen.mapapp.AGDLWarpFactory
import com.miberen.mapapp.AddLocalRenderedMapActivity
import com.miberen.northamerica.free.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MapTaskCoroutine(
    private val activity: AddLocalRenderedMapActivity,
    private val file: File,
    private val layer: TileLayer2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = renderLocalMap(activity, file, layer)

    suspend fun renderLocalMap(activity: AddLocalRenderedMapActivity, file: File, layer: TileLayer2) {
        val center = LatLon()
        val error = Ref.ObjectRef<Exception?>()
        // Preview building runs off the main thread; it returns null on failure and leaves any
        // exception in error, with center filled as side output.
        val bbox = withContext(Dispatchers.Default) {
            buildPreview(activity, file, center, error)
        }
        if (bbox != null) {
            activity.bbox.copyFrom(bbox)
            // tile cache folder named after the current time
            val baseDir = ModifierUtils.getCacheRoot(activity)
            val timestamp = System.currentTimeMillis().toString()
            activity.tempFile = File(File(baseDir, "tilecache/"), timestamp)
            val options = LayerOptions()
            options.className = layer.javaClass.name
            options.label = activity.labelEdit.text.toString()
            options.vectorSourcePath = file.absolutePath
            layer.options = options
            layer.applyConfig(activity.applicationContext, BaseTileLayer("", options.label, timestamp, ".jpg", 0, 20, 256, true, false), null)
            layer.onLayerAttached(activity.applicationContext, null)

            val dimensionPixelSize = activity.resources.getDimensionPixelSize(R.dimen.dip256)
            val startZoom = max(layer.minZoom, minOf(20, GeoUtils.zoomLevelToFit(bbox, dimensionPixelSize, dimensionPixelSize)) + 1)
            activity.minZoomEdit.setText(startZoom.toString())
            val previewOptions = MapPreviewOptions(layer, center.lat, center.lon, startZoom, true, true, true)
            previewOptions.cacheRoot = baseDir
            activity.mapPreviewFragment.applyPreview(activity, previewOptions)
        } else if (error.element != null) {
            val dialog = ViewAnimations.newMessageDialog(activity.getString(R.string.error_occurred), StreamUtils.errorMessage("", error.element))
            // The action code 4711 travels with the dialog so its result can be recognised by the
            // activity.
            dialog.arguments?.putInt("action", 4711)
            ViewAnimations.showDialog(activity, dialog, "dialog")
        }
    }

    /** Reads the file's size, source SRS and corners (as lat/lon) through GDAL into the activity. */
    private fun buildPreview(activity: AddLocalRenderedMapActivity, file: File, center: LatLon, error: Ref.ObjectRef<Exception?>): GeoBounds? {
        try {
            val factory = AGDLWarpFactory.warpConfig.getInstance(activity) as AGDLWarpFactory
            val info = JSONObject(factory.getSourceInfo(file.absolutePath))
            val size = info.getJSONArray("size")
            activity.resolution = Point(size.getInt(0), size.getInt(1))
            activity.sourceSrs = info.optString("s_srs", null)
            val corners = info.getJSONObject("cornersLatLon")
            val bounds = GeoBounds(-90.0, -180.0, 90.0, 180.0)
            for (name in arrayOf("ul", "ll", "ur", "lr")) {
                val c = corners.getJSONArray(name)
                bounds.west = minOf(bounds.west, c.getDouble(0))
                bounds.east = maxOf(bounds.east, c.getDouble(0))
                bounds.south = minOf(bounds.south, c.getDouble(1))
                bounds.north = maxOf(bounds.north, c.getDouble(1))
            }
            val c = GeoBounds.computeCenter(bounds)
            center.lat = c.lat
            center.lon = c.lon
            return bounds
        } catch (e: Exception) {
            error.element = e
            return null
        }
    }
}
