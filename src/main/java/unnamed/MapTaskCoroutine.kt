package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/MapTaskCoroutine.kt: its renderLocalMap, which
// AddLocalRenderedMapActivity.loadSourceFile starts as a coroutine block (activity, file, layer), and
// the map assistant's OziExplorer step and the offline archive screen's preview. The
// other members wait with their screens; the whole file replaces this one when they come in.

import android.graphics.Point
import android.net.Uri
import android.view.View
import com.miberen.mapapp.AGDLWarpFactory
import com.miberen.mapapp.AddLocalRenderedMapActivity
import com.miberen.mapapp.AddOfflineArchiveMapActivity
import com.miberen.mapapp.wizard.AddMapAssistantActivity
import com.miberen.northamerica.free.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MapTaskCoroutine private constructor(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val e: Any?,
    private val f: Any?
) : suspend (CoroutineScope) -> Unit {

    constructor(activity: AddLocalRenderedMapActivity, file: File, layer: TileLayer2) :
        this(0, activity, file, layer, null, null, null)

    /** The map assistant's OziExplorer step; the last argument is unused. */
    constructor(activity: AddMapAssistantActivity, dir: File, list: ArrayList<Any?>, onFinished: MapImportCallback, uri: Uri, fileInfo: FileInfo, unused: Any?) :
        this(1, activity, dir, list, onFinished, uri, fileInfo)

    /** The offline archive screen's preview; the last argument is unused. */
    constructor(activity: AddOfflineArchiveMapActivity, file: File, info: MapArchiveInfo, layer: TiledMapLayer, center: GeoPoint4, state: ComputeState, unused: Any?) :
        this(2, activity, file, info, layer, center, state)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> renderLocalMap(a as AddLocalRenderedMapActivity, b as File, c as TileLayer2)
        2 -> loadOfflineArchive(a as AddOfflineArchiveMapActivity, b as File, c as MapArchiveInfo, d as TiledMapLayer, e as GeoPoint4, f as ComputeState)
        else -> loadAssistantDetails(a as AddMapAssistantActivity, b as File, c as ArrayList<Any?>, e as Uri, f as FileInfo, d as MapImportCallback)
    }

    /**
     * Copies the OziExplorer .map file into dir and shows its first lines (format line, map name);
     * its third line names the image, which the user is asked to pick unless a copy is already in
     * dir (always on the first import of the run). The callback always runs.
     */
    suspend fun loadAssistantDetails(
        activity: AddMapAssistantActivity,
        dir: File,
        list: ArrayList<Any?>,
        uri: Uri,
        fileInfo: FileInfo,
        onFinished: MapImportCallback
    ) {
        try {
        val lines = withContext(Dispatchers.IO) {
            val target = File(dir, fileInfo.name)
            val input = activity.contentResolver.openInputStream(uri)
            if (input == null) {
                null
            } else {
                input.use { ins -> target.outputStream().use { ins.copyTo(it) } }
                target.bufferedReader().useLines { it.take(3).toList() }
            }
        }
        if (lines != null) {
            activity.state.file = File(dir, fileInfo.name)
            AddMapAssistantActivity.setTextOrHide(activity.tvFormatDetails, lines.getOrNull(0))
            AddMapAssistantActivity.setTextOrHide(activity.tvName, lines.getOrNull(1))
            lines.getOrNull(2)?.let {
                // Both separators are handled so Windows and Unix style paths give the same name.
                val imageName = it.trim().split("/", "\\").last()
                if (AddMapAssistantActivity.launchCount == 1 || !File(dir, imageName).exists()) {
                    list += PickFileAction(activity, imageName, dir)
                }
            }
        }
        } finally {
            onFinished.invoke(list)
        }
    }

    suspend fun renderLocalMap(activity: AddLocalRenderedMapActivity, file: File, layer: TileLayer2) {
        val center = LatLon()
        val initValues = Ref.ObjectRef<Storage?>()
        val error = Ref.ObjectRef<Exception?>()
        // Preview building runs off the main thread; it returns null on failure and leaves any
        // exception in error, with center and initValues filled as side outputs.
        val bbox = withContext(Dispatchers.Default) {
            buildPreview(activity, initValues, layer, file, center, error)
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
            // the config LayerDao gives a stored layer of this type
            layer.applyConfig(activity.applicationContext, MapsforgeInitConfig(options.label, timestamp, ".jpg", 0, 20, null), null)
            layer.onLayerAttached(activity.applicationContext, null)

            val dimensionPixelSize = activity.resources.getDimensionPixelSize(R.dimen.dip256)
            // A map whose header gives its zooms (Mapsforge) starts at its lowest and fills the max
            // zoom field; else -1 means unset and the start zoom fits the box into 256x256 dp.
            val values = initValues.element as? DatabaseInfoResult
            values?.let { activity.maxZoomEdit.setText(it.getMaxZoom().toString()) }
            val startZoom = if (values != null) values.getMinZoom() else max(layer.minZoom, minOf(20, GeoUtils.zoomLevelToFit(bbox, dimensionPixelSize, dimensionPixelSize)) + 1)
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

    /** Shows the archive (its layer set up from the file) in the preview map, centred on its bounds. */
    suspend fun loadOfflineArchive(activity: AddOfflineArchiveMapActivity, file: File, info: MapArchiveInfo, layer: TiledMapLayer, center: GeoPoint4, state: ComputeState) {
        val bbox = withContext(Dispatchers.Default) {
            try {
                // An archive without bounds counts as covering the whole world.
                val bounds = info.bounds ?: GeoBounds.WORLD
                val c = GeoBounds.computeCenter(bounds)
                center.latitude = c.lat
                center.longitude = c.lon
                bounds
            } catch (e: Exception) {
                state.value = e
                null
            }
        }
        if (bbox != null) {
            activity.previewGroup.visibility = View.VISIBLE
            val baseDir = ModifierUtils.getCacheRoot(activity)
            val timestamp = System.currentTimeMillis().toString()
            layer.applyConfig(activity.applicationContext, NamedOverlay(file.absolutePath, bbox, timestamp, info.minZoom, info.maxZoom, 256, 0), null)
            val dimensionPixelSize = activity.resources.getDimensionPixelSize(R.dimen.dip256)
            // Same start zoom rule as for local maps: -1 means no stored minimum.
            val startZoom = if (info.minZoom != -1) info.minZoom else max(layer.minZoom, minOf(20, GeoUtils.zoomLevelToFit(bbox, dimensionPixelSize, dimensionPixelSize)) + 1)
            val previewOptions = MapPreviewOptions(layer, center.latitude, center.longitude, startZoom, true, true, true)
            // Unlike the rendered map, the preview cache is the base directory itself.
            previewOptions.cacheRoot = baseDir
            activity.previewFragment.applyPreview(activity, previewOptions)
        } else if (state.value != null) {
            val dialog = ViewAnimations.newMessageDialog(activity.getString(R.string.error_occurred), StreamUtils.errorMessage("", state.value as Exception))
            dialog.arguments?.putInt("action", 4711)
            ViewAnimations.showDialog(activity, dialog, "dialog")
        }
    }

    /**
     * Opens the file through the layer into initValues: a Mapsforge map's header gives its area;
     * other files give their size, source SRS and corners (as lat/lon) through GDAL into the activity.
     */
    private fun buildPreview(activity: AddLocalRenderedMapActivity, initValues: Ref.ObjectRef<Storage?>, layer: TileLayer2, file: File, center: LatLon, error: Ref.ObjectRef<Exception?>): GeoBounds? {
        try {
            val context = activity.applicationContext
            val storage = layer.openDatabase(context, file, CoroutineScopes.getHelper(context).getOverlayCache(context))
            initValues.element = storage
            if (storage is DatabaseInfoResult) {
                val bounds = storage.getBounds()
                val c = GeoBounds.computeCenter(bounds)
                center.lat = c.lat
                center.lon = c.lon
                return bounds
            }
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
