package unnamed

import android.app.Application
import android.content.ContentValues
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import javax.xml.parsers.SAXParserFactory

/**
 * State of the WMTS wizard (JPCAddWMTSLayerWizardActivity, which names it PageCounterMapActivity, a name another
 * class holds): the capabilities URL typed (formField), the capabilities read from it, the (layer, tile matrix set)
 * pairs they offer, the chosen pair, the layer name (urlField), the step shown (0 URL, 1 service, 2 layers,
 * 3 name), its title, loading and a message. The chosen layer is stored as a user layer row of layers.db.
 */
class WmtsWizardViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val title = mutableStateOf("1 / 4")
    @JvmField val formField = mutableStateOf("")
    @JvmField val urlField = mutableStateOf("")
    @JvmField val loading = mutableStateOf(false)
    @JvmField val errorMessage = mutableStateOf<String?>(null)
    @JvmField val capabilities = mutableStateOf<ProviderRegistry?>(null)
    @JvmField val layers = mutableStateListOf<LayerTileMatrixSetPair>()
    @JvmField val selectedLayer = mutableStateOf<LayerTileMatrixSetPair?>(null)
    @JvmField val step = mutableIntStateOf(0)
    // The pair the map preview last showed (WmtsWizardCallback kind 1).
    @JvmField var previewed: LayerTileMatrixSetPair? = null

    /** Reads the capabilities at the typed URL; on success lists their layers and goes to the service step. */
    fun loadCapabilities() {
        val url = formField.value.trim()
        loading.value = true
        errorMessage.value = null
        viewModelScope.launch {
            try {
                val registry = withContext(Dispatchers.IO) { read(url) }
                capabilities.value = registry
                layers.clear()
                for (layer in registry.entries) {
                    layer as LayerInfo2
                    for (link in layer.tileMatrixSetLinks) {
                        registry.findGroup(link)?.let { layers.add(LayerTileMatrixSetPair(layer, it)) }
                    }
                }
                goTo(1)
            } catch (e: Exception) {
                errorMessage.value = e.message ?: e.toString()
            } finally {
                loading.value = false
            }
        }
    }

    /** Shows the step, its title counting the steps one-based ("2 / 4"). */
    fun goTo(newStep: Int) {
        step.intValue = newStep
        title.value = "${newStep + 1} / 4"
    }

    fun select(pair: LayerTileMatrixSetPair) {
        selectedLayer.value = pair
        urlField.value = pair.layer.title ?: pair.layer.identifier ?: ""
    }

    /** Stores the chosen layer as a user WMTS layer; returns the new row's id, or -1 with a message. */
    fun store(): Long {
        val pair = selectedLayer.value
        val name = urlField.value.trim()
        if (pair == null || name.isEmpty()) {
            errorMessage.value = "No WMTS Layer created"
            return -1L
        }
        val layer = pair.layer
        val resource = layer.resourceUrls.firstOrNull { it.resourceType == "tile" }
        val extra = JSONObject().put("layer", layer.identifier).put("tileMatrixSet", pair.tileMatrixSet.identifier)
            .put("style", layer.style?.identifier ?: "default").put("format", resource?.format ?: "image/png")
            .put("template", resource?.template)
        val bounds = layer.bounds ?: GeoBounds(85.0, 180.0, -85.0, -180.0)
        val values = ContentValues()
        values.put("class", "com.miberen.mapapp.layers.CustomWMTSTiledMapLayer")
        values.put("user_defined", 1)
        values.put("burl", formField.value.trim())
        values.put("bbox", bounds.toDelimitedString())
        values.put("label", name)
        values.put("lc_name", layer.identifier)
        values.put("img_ext", if (resource?.format == "image/jpeg") ".jpg" else ".png")
        values.put("min_zoom", pair.tileMatrixSet.minZoom)
        values.put("max_zoom", pair.tileMatrixSet.maxZoom)
        values.put("tilesize", pair.tileMatrixSet.tileMatrices.firstOrNull()?.tileWidth ?: 256)
        values.put("overlay", 0)
        values.put("bulkdownload", 1)
        values.put("category", "WMTS")
        values.put("uuid", UUID.randomUUID().toString())
        values.put("extra", extra.toString())
        val store = LayerDao.HOLDER.getInstance(getApplication()) as LayerDao
        val id = store.database.insert("layers", "_id", values)
        if (id == -1L) errorMessage.value = "No WMTS Layer created"
        return id
    }

    companion object {
        /** Reads the WMTS capabilities document at the URL. */
        @JvmStatic
        fun read(url: String): ProviderRegistry {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP " + connection.responseCode + " " + connection.responseMessage)
                }
                val handler = WmtsCapabilitiesHandler(IdentifierMode.IDENTIFIER)
                connection.inputStream.use { SAXParserFactory.newInstance().newSAXParser().parse(it, handler) }
                return handler.capabilities
            } finally {
                connection.disconnect()
            }
        }
    }
}
