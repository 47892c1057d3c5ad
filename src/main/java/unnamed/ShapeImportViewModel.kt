package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

/**
 * The several-shapes import screen's state (JPCImportMultipleShapesActivity; its whole files also call
 * it MultiShapeImportModel and ImportViewModel): the shapes the conversion server sent back, the checked
 * ones, whether Import is enabled, the folder dialog and its name.
 */
class ShapeImportViewModel : ViewModel() {
    @JvmField val items = mutableStateListOf<ShapeKey>()
    @JvmField val selected = mutableStateListOf<ShapeKey>()
    @JvmField val shapes = HashMap<ShapeKey, FeatureStore>()
    @JvmField val hasSelection = mutableStateOf(false)
    @JvmField val confirmDialogVisible = mutableStateOf(false)
    @JvmField val folderName = mutableStateOf("")
    @JvmField val error = mutableStateOf<String?>(null)
    @JvmField val loading = mutableStateOf(true)
    /** The shape the map pane shows. */
    @JvmField val currentShape = mutableStateOf<FeatureStore?>(null)
    /** The picked shape (its name and what it holds show on the map pane's card). */
    @JvmField val shapeName = mutableStateOf<ShapeKey?>(null)
    /** The map pane's layer, centre and zoom for the picked shape. */
    @JvmField val listState = mutableStateOf<ShapeListState?>(null)
    @JvmField var inputName: String? = null
    val scope get() = viewModelScope

    /** Shows the error on the screen and as a toast, on the main thread. */
    fun showError(activity: JPCImportMultipleShapesActivity, text: String) {
        Handler(Looper.getMainLooper()).post {
            loading.value = false
            error.value = text
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
        }
    }
}

/** One shape the conversion server sent back: the name of its file and its numbers of points, paths and polygons. */
class ShapeKey(@JvmField val name: String, @JvmField val points: Int = 0, @JvmField val paths: Int = 0, @JvmField val polygons: Int = 0) {
    /** What the shape holds, as "1 point, 3 paths" (the kinds it has none of left out). */
    fun describe(context: android.content.Context): String = listOf(
        com.miberen.northamerica.free.R.plurals.points to points,
        com.miberen.northamerica.free.R.plurals.paths to paths,
        com.miberen.northamerica.free.R.plurals.polygons to polygons,
    ).filter { it.second > 0 }.joinToString(", ") { context.resources.getQuantityString(it.first, it.second, it.second) }
}

/**
 * The conversion server's answer (kind 15): the zip is kept as shapes_converted.zip in the cache, each
 * GeoJSON file in it becomes a shape named after the file, all checked; the folder name is the posted
 * file's name without its extension.
 */
class ResultLambda(private val model: ShapeImportViewModel, private val activity: JPCImportMultipleShapesActivity, private val kind: Int) : Callback {
    override fun onFailure(call: Call, e: IOException) = model.showError(activity, e.message ?: activity.getString(com.miberen.northamerica.free.R.string.error_occurred))

    override fun onResponse(call: Call, response: Response) {
        try {
            val read = response.use {
                if (!it.isSuccessful) throw IOException("HTTP " + it.code)
                val file = File(activity.cacheDir, "shapes_converted.zip")
                file.delete()
                file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                ZipFile(file).use { zip ->
                    zip.entries().toList().filter { !it.isDirectory }.mapNotNull { e ->
                        val features = MapProjection(activity).readStream(activity, zip.getInputStream(e))
                        if (features == null || features.features.isEmpty()) null
                        else {
                            features.entry = ShapeEntry(-1, System.currentTimeMillis(), e.name.substringBeforeLast('.'), null, false)
                            ShapeKey(features.entry.name, features.points.size, features.paths.size, features.polygons.size) to features
                        }
                    }
                }
            }
            if (read.isEmpty()) throw IOException("No features found.")
            Handler(Looper.getMainLooper()).post {
                read.forEach { (key, features) -> model.shapes[key] = features }
                model.items.addAll(read.map { it.first })
                model.selected.addAll(model.items)
                model.folderName.value = (model.inputName ?: "").substringBeforeLast('.')
                model.hasSelection.value = true
                model.loading.value = false
            }
        } catch (e: Exception) {
            model.showError(activity, e.message ?: activity.getString(com.miberen.northamerica.free.R.string.error_occurred))
        }
    }
}
