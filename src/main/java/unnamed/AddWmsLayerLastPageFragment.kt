/*
 * Finishes adding a WMS layer whose capabilities, preview layer and request were prepared earlier
 * in the activity-scoped view model. onCreateView binds the form, and its zoom editors write
 * straight into the preview layer. onNextPressed pre-fills the name. setupActions validates the
 * name, copies the form into the request and the layer, inserts a "layers" row, reads that row
 * back into addedLayer and reports through the step callback. The lateinit views exist only after
 * onCreateView, so the other methods must run after it.
 */
package unnamed

import android.content.ContentValues
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.activityViewModels
import com.miberen.mapapp.CustomWMSTiledMapLayer
import com.miberen.mapapp.ui.NumberEditView
import com.miberen.northamerica.free.R
import com.google.android.material.textfield.TextInputEditText
import java.util.UUID
import org.json.JSONException

class AddWmsLayerLastPageFragment : OnboardingStepFragment() {

    /**
     * Shared with the activity, so the capabilities, preview layer and request set on earlier
     * pages are the instances read here, and addedLayer is written back to it.
     */
    val viewModel: ShopListenerType by activityViewModels()

    val titleResId = R.string.add_map

    lateinit var layerNameEdit: TextInputEditText
    lateinit var zoomMinEdit: NumberEditView
    lateinit var zoomMaxEdit: NumberEditView
    lateinit var overlaySwitch: SwitchCompat

    val maxZoom = 20

    override fun getNextTextRes(): Int = titleResId

    /**
     * Needs capabilities with a base URL, a preview layer and a request. If any of them is
     * missing, or the name is blank, it reports a failed ValidationResult and writes nothing.
     */
    override fun setupActions(step: OnboardingStep) {
        val capabilities = viewModel.capabilities
        val baseUrl = capabilities?.baseUrl
        val layer = viewModel.previewLayer
        val wmsRequest = viewModel.wmsRequest

        if (baseUrl == null || layer == null || wmsRequest == null) {
            step.invoke(ValidationResult(6, false))
            return
        }
        val layerLabel = layerNameEdit.text.toString()
        val cacheName = UUID.randomUUID().toString()

        // The error is cleared on a non-blank name, so a message from an earlier attempt does not
        // stay after the user corrects it.
        layerNameEdit.error = if (layerLabel.isBlank()) {
            getString(R.string.please_specify_a_name)
        } else {
            null
        }
        if (layerLabel.isBlank() || cacheName.isBlank()) {
            step.invoke(ValidationResult(6, false))
            return
        }

        val ctx = requireContext()

        ElevationService.registerServer(ctx, baseUrl, "wms")
        CoroutineScopes.getHelper(ctx)

        val lm = LayerDatabaseHelper.getDatabaseHelper(ctx)
        // The request supplies the label and cache name columns below, and the layer supplies the
        // zoom and overlay columns.
        wmsRequest.label = layerLabel
        wmsRequest.cacheName = cacheName
        wmsRequest.overlay = overlaySwitch.isChecked
        layer.minZoom = zoomMinEdit.value
        layer.maxZoom = zoomMaxEdit.value
        layer.overlay = overlaySwitch.isChecked
        val model = viewModel
        val layerDb = lm as LayerDao

        val uuid = UUID.randomUUID()
        val values = ContentValues()
        values.put("class", CustomWMSTiledMapLayer::class.java.name)
        values.put("user_defined", 1)
        values.put("burl", layer.baseUrl)
        // A layer without a bbox is stored with world bounds.
        values.put("bbox", (layer.bbox ?: GeoBounds.WORLD).toDelimitedString())
        values.put("label", wmsRequest.label as String? ?: layer.getLabel(ctx))
        values.put("lc_name", wmsRequest.cacheName as String? ?: layer.localCacheName)
        values.put("img_ext", layer.imageExt)
        values.put("min_zoom", layer.minZoom)
        values.put("max_zoom", layer.maxZoom)
        values.put("tilesize", layer.tileSize)
        values.put("overlay", layer.overlay)
        values.put("bulkdownload", 1)
        values.put("category", "WMS")
        values.put("uuid", uuid.toString())
        try {
            // If the request cannot be serialised, the row is inserted without the extra column.
            values.put("extra", wmsRequest.toJson())
        } catch (e: JSONException) {
            // the layer is stored without extra data
        }
        val id = layerDb.database.insert("layers", "_id", values)

        // fall back to looking the new layer up by its uuid
        val layerOptions = if (id != -1L) {
            // With an id such as 42, the row is queried as "_id=?" with "42". An empty result, or
            // an id of -1, falls back to the uuid query, and the first match wins.
            layerDb.queryLayerRecords("_id=?", arrayOf(id.toString()), "_id ASC").let {
                if (it.isNotEmpty()) {
                    CollectionUtils.first(it)
                } else {
                    layerDb.queryLayerRecords("uuid=?", arrayOf(uuid.toString()), "_id ASC").let {
                        if (it.isNotEmpty()) CollectionUtils.first(it) else null
                    }
                }
            }
        } else {
            layerDb.queryLayerRecords("uuid=?", arrayOf(uuid.toString()), "_id ASC").let {
                if (it.isNotEmpty()) CollectionUtils.first(it) else null
            }
        }
        // addedLayer becomes null when neither lookup finds the row, yet the step still receives a
        // successful result.
        model.addedLayer = layerOptions as LayerOptions?
        step.invoke(ValidationResult(2, true))
    }

    /**
     * Uses the preview layer's wmsLayers when it is not blank, else the service title, else the
     * wms_layer string. For example, blank wmsLayers and a title "Roads" gives "Roads". Does
     * nothing without a preview layer and capabilities.
     */
    override fun onNextPressed() {
        val wmsLayer = viewModel.previewLayer
        val capabilities = viewModel.capabilities
        if (wmsLayer == null || capabilities == null) return

        var title = viewModel.previewLayer?.wmsLayers
        if (title.isNullOrBlank()) {
            title = viewModel.capabilities?.let {
                val serviceTitle = it.serviceInfo?.title as String?
                if (serviceTitle.isNullOrBlank()) getString(R.string.wms_layer) else serviceTitle
            } ?: getString(R.string.wms_layer)
        }
        layerNameEdit.setText(title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.frag_add_wms_layer_last_page, container, false)

        layerNameEdit = v.findViewById(R.id.et_layer_name)!!

        // Hidden because setupActions always fills the cache name with a random UUID.
        v.findViewById<TextInputEditText>(R.id.et_cache_name)!!.visibility = View.GONE

        zoomMinEdit = v.findViewById(R.id.nevMinZoom)!!
        zoomMinEdit.setMinVal(0)
        zoomMinEdit.setMaxVal(maxZoom)
        zoomMinEdit.setValue(0)

        zoomMaxEdit = v.findViewById(R.id.nevMaxZoom)!!
        zoomMaxEdit.setMinVal(0)
        zoomMaxEdit.setMaxVal(maxZoom)
        zoomMaxEdit.setValue(maxZoom)

        // Each change is pushed into the preview layer while keeping the other bound. With no
        // preview layer, the editor is set back to its old value.
        zoomMinEdit.setValueChangedListener { _, oldValue, newValue ->
            val wmsLayerInst = viewModel.previewLayer
            if (wmsLayerInst != null) {
                wmsLayerInst.setMinMaxZoom(newValue, wmsLayerInst.maxZoom)
            } else {
                zoomMinEdit.setValue(oldValue)
            }
        }
        zoomMaxEdit.setValueChangedListener { _, oldValue, newValue ->
            val wmsLayerInst = viewModel.previewLayer
            if (wmsLayerInst != null) {
                wmsLayerInst.setMinMaxZoom(wmsLayerInst.minZoom, newValue)
            } else {
                zoomMaxEdit.setValue(oldValue)
            }
        }

        val tvOverlayDesc = v.findViewById<TextView>(R.id.tv_overlay_desc)!!
        overlaySwitch = v.findViewById(R.id.switch_overlay)!!
        overlaySwitch.setOnCheckedChangeListener { _, isChecked ->
            tvOverlayDesc.setText(if (isChecked) R.string.hint_as_overlay_enabled else R.string.hint_as_overlay_disabled)
        }

        return v
    }
}
