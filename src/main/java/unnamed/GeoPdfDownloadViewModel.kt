package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberen.mapapp.AddLocalRenderedMapActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * State of the online GeoPDF screen (JPCAddCustomOnlineGeoPDFLayerActivity, which names it MapViewModel2, a name
 * another class holds): the URL typed, the download's status and progress (rotation, 0..1), and a message. The
 * downloaded or picked file goes, as the add-map assistant hands a picked GeoPDF on, to the local map screen with
 * the GeoPDF layer class, which stores the layer.
 */
class GeoPdfDownloadViewModel : ViewModel() {
    @JvmField val hostState = SnackbarHostState()
    @JvmField val urlText = mutableStateOf("")
    @JvmField val statusText = mutableStateOf<String?>(null)
    @JvmField val messageText = mutableStateOf<String?>(null)
    @JvmField val rotation = mutableFloatStateOf(0f)

    /** Downloads the GeoPDF at the typed URL into the app's map files. */
    fun download(activity: Activity) {
        val url = urlText.value.trim()
        load(activity, Uri.parse(url).lastPathSegment) {
            val connection = URL(url).openConnection() as HttpURLConnection
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                connection.disconnect()
                throw IOException("HTTP " + connection.responseCode + " " + connection.responseMessage)
            }
            connection.contentLengthLong to connection.inputStream
        }
    }

    /** A GeoPDF picked with the screen's file picker, copied into the app's map files. */
    fun open(activity: Activity, uri: Uri) {
        load(activity, displayName(activity, uri)) {
            -1L to (activity.contentResolver.openInputStream(uri) ?: throw IOException(uri.toString()))
        }
    }

    private fun load(activity: Activity, name: String?, source: () -> Pair<Long, InputStream>) {
        messageText.value = null
        rotation.floatValue = 0f
        statusText.value = activity.getString(R.string.geopdf_downloading)
        viewModelScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    val fileName = (name ?: "map").let { if (it.endsWith(".pdf", true)) it else "$it.pdf" }
                    val file = File(File(activity.getExternalFilesDir(null), "mapfiles").apply { mkdirs() }, fileName)
                    val (total, input) = source()
                    input.use { ins ->
                        file.outputStream().use { out -> copyWithProgress(ins, out, total) { rotation.floatValue = it } }
                    }
                    file
                }
                rotation.floatValue = 1f
                val layerClass = CoroutineScopes.getFeatures(activity.applicationContext).findLayerClass("tc.geopdf")
                activity.startActivity(Intent(activity, AddLocalRenderedMapActivity::class.java)
                    .putExtra("tc_classname", layerClass.name).putExtra("fpath", file.absolutePath))
                activity.finish()
            } catch (e: Exception) {
                messageText.value = e.localizedMessage ?: e.toString()
            } finally {
                statusText.value = null
            }
        }
    }
}
