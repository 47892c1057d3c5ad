/*
 * A wizard step that lets the user choose layers, a projection and an image format from a WMS
 * capabilities document held in a shared activity view model, and then previews the result.
 * onCreateView binds the views and the child TileMapPreviewFragment. loadLayerOptions then fills
 * the spinners and the layer grid and builds a WmsRequest and a TileLayer from the current
 * selections. It then either shows the collected errors in a dialog or applies a preview centered
 * on the root layer's bounds. validateStep fails while no titled capabilities are loaded;
 * otherwise it stores the preview layer and the comma-joined selected layer names on the view
 * model. Most members read the lateinit views and wmsLayerAdapter, so onCreateView and
 * loadLayerOptions must have run first.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberen.mapapp.TileMapPreviewFragment
import com.miberen.mapapp.view.BottomSheetHeaderView
import com.miberen.mapapp.wizard.CustomPreviewWMSTiledMapLayer
import com.miberen.northamerica.free.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Fragment to select layer(s) and other parameters
 * from the capabilities document and preview them.
 */
class WmsLayerSelectFragment : LayerBaseFragment() {

    /**
     * Created with the fragment and reused: loadLayerOptions initializes it and validateStep hands
     * it to the view model.
     */
    val previewLayer = CustomPreviewWMSTiledMapLayer()

    /**
     * Shared with the hosting activity, so other steps see the capabilities, request and preview
     * layer set here.
     */
    val viewModel: ShopListenerType by activityViewModels()

    lateinit var tvHeaderLayers: BottomSheetHeaderView
    lateinit var tvHeaderSelectedLayer: TextView
    lateinit var spinnerMapProjection: Spinner
    lateinit var spinnerImgFormat: Spinner
    lateinit var recyclerView: RecyclerView
    lateinit var noLayerView: View

    lateinit var wmsLayerAdapter: ItemAdapter

    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    override val titleRes: Int = R.string.choose_one_or_more_layers

    /**
     * Fails when the capabilities or their title are missing. layerNames is set only if the view
     * model already holds a request.
     */
    override fun validateStep(stepValidator: OnboardingStep) {
        val layerItem = viewModel.capabilities
        if (layerItem == null || layerItem.title == null) {
            stepValidator.invoke(ValidationResult(6, false))
        } else {
            viewModel.previewLayer = previewLayer
            viewModel.wmsRequest?.layerNames = getSelectedLayerNames()
            stepValidator.invoke(ValidationResult(6, true))
        }
    }

    /**
     * The step has to be completed and cannot be skipped.
     */
    override fun canSkip(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_add_wms_layer_select_layers, container, false)

        tvHeaderLayers = view.findViewById(R.id.tv_header_layers)!!
        tvHeaderSelectedLayer = view.findViewById(R.id.tv_selected_layers)!!
        bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById<LinearLayout>(R.id.bottom_sheet)!!)
        // In landscape the collapsed bottom sheet peeks by the dip42 dimension; otherwise the
        // behavior keeps its own peek height.
        if (resources.getBoolean(R.bool.landscape)) {
            bottomSheetBehavior.setPeekHeight(resources.getDimensionPixelSize(R.dimen.dip42))
        }

        spinnerMapProjection = view.findViewById(R.id.spinner_map_projection)!!

        spinnerImgFormat = view.findViewById(R.id.spinner_img_format)!!

        recyclerView = view.findViewById(R.id.recyclerview)!!

        noLayerView = view.findViewById(R.id.view_no_layer)!!

        // The preview map is a child fragment declared in the layout, and its toggle button is
        // hidden.
        previewFragment = childFragmentManager.findFragmentById(R.id.frag_map_preview) as TileMapPreviewFragment
        previewFragment.setToggleButtonVisible(false)

        return view
    }

    /**
     * Returns without changing anything if the capabilities or their capability section are
     * missing.
     */
    override fun loadLayerOptions() {

        val layerItem = viewModel.capabilities ?: return
        val layerSource = layerItem.capability ?: return
        val context = requireContext()
        val layerInfoList = layerSource.listLayers()
        // A null projection list gives an empty spinner instead of an exception.
        val projectionCodes = layerSource.projections()?.toCollection(ArrayList()) ?: ArrayList()

        // ...and assign them to the adapter
        var adapter = ArrayAdapter(context, R.layout.small_spinner_item, projectionCodes)
        spinnerMapProjection.adapter = adapter
        // A selection listener is attached only when there is a real choice, that is, more than
        // one entry.
        if (projectionCodes.size > 1) {
            spinnerMapProjection.onItemSelectedListener = SpinnerItemListener(0.toByte())
        }

        // Setup image formats ...
        adapter = ArrayAdapter(context, R.layout.small_spinner_item, layerSource.imageFormats())
        spinnerImgFormat.adapter = adapter
        if (layerSource.imageFormats().size > 1) {
            spinnerImgFormat.onItemSelectedListener = SpinnerItemListener(1.toByte())
        }

        val layerItems = ArrayList<LayerItem>()
        // Keeps only layers whose geographic bounds lie within latitude -90..90 and longitude
        // -180..180, with north above south and east above west. Example: north 50, south 40, east
        // -60, west -70 is kept, while a box with east equal to west is dropped. The flag is true
        // only for the first layer that is kept.
        layerInfoList.forEach {
            val latLonBounds = it.geoBounds
            if (latLonBounds != null && latLonBounds.north <= 90 && latLonBounds.south >= -90
                && latLonBounds.east <= 180 && latLonBounds.west >= -180 && latLonBounds.north > latLonBounds.south
                && latLonBounds.east > latLonBounds.west) {
                layerItems.add(LayerItem(it, layerItems.size == 0))
            }
        }
        // The count covers every listed layer, including layers dropped by the bounds check.
        val nrOfLayers = layerInfoList.size
        tvHeaderLayers.setHeaderText(resources.getQuantityString(R.plurals.layers, nrOfLayers, nrOfLayers))
        val fm = childFragmentManager

        wmsLayerAdapter = ItemAdapter(fm, LayoutInflater.from(context), layerItems, viewModel, ProductRequest(this, 28.toByte()))

        recyclerView.adapter = wmsLayerAdapter

        // Uses two columns in landscape and one otherwise.
        val gridLayoutManager = GridLayoutManager(context, if (recyclerView.resources.getBoolean(R.bool.landscape)) 2 else 1)
        recyclerView.layoutManager = gridLayoutManager

        tvHeaderSelectedLayer.text = getSelectedLayerNames()

        val state = viewModel.capabilities
        val wmsRequest = if (state == null) {
            null
        } else {
            val l = viewModel.capabilities
            // Falls back to version 1.3.0 when the document gives none.
            val wmsVersion = l?.version ?: "1.3.0"
            val projCode = getProjectionCode()
            val serviceUrl = viewModel.serviceUrl()
            // Without a service URL, no request, tile layer or preview is built.
            if (serviceUrl == null) {
                null
            } else {

                val layerNames = getSelectedLayerNames()
                // The root layer's bounding box is used when present. Otherwise the box is the
                // union of the selected layers' boxes, with crs taken from the first one. Example:
                // (-10,-5)-(10,5) and (0,0)-(20,8) give (-10,-5)-(20,8).
                val bbox = (state.capability?.rootLayer as Layer?)?.boundingBox ?: BoundingBox().apply {
                    wmsLayerAdapter.selectedLayers.forEach { layerInfo ->
                        val layerBox = layerInfo.boundingBox
                        if (layerBox != null) {
                            // if this is the first.
                            if (maxX == 0.0 && maxY == 0.0 && minX == 0.0 && minY == 0.0) {
                                crs = layerBox.crs
                                minX = layerBox.minX
                                maxY = layerBox.maxY
                                maxX = layerBox.maxX
                                minY = layerBox.minY
                            } else {
                                minY = Math.min(minY, layerBox.minY)
                                minX = Math.min(minX, layerBox.minX)
                                maxY = Math.max(maxY, layerBox.maxY)
                                maxX = Math.max(maxX, layerBox.maxX)
                            }
                        }
                    }
                }

                val imageFormat = getSelectedFormat()
                val title = state.title

                val selectedLayer = viewModel.capabilities?.capability?.rootLayer as Layer?
                val bounds = selectedLayer?.geoBounds ?: GeoBounds.WORLD

                WmsRequest(wmsVersion, projCode, title, serviceUrl, layerNames, "", imageFormat, bbox, bounds)
            }
        }
        // Now describe the tile-map ...
        val tileMapRequest = if (wmsRequest == null) null else {
            // Picks the tile file extension: a format containing png gives .png, one containing
            // jpg or jpeg gives .jpg, and anything else gives null. Example: " image/JPEG "
            // becomes image/jpeg and yields .jpg, while image/gif yields null.
            val format = getSelectedFormat().trim().lowercase()
            TileLayer(wmsRequest, "test_wms", "test_wms",
                    when {
                        format.contains("png", false) -> ".png"
                        !format.contains("jpg", false) && !format.contains("jpeg", false) -> null
                        else -> ".jpg"
                    },
                    0, 20, false
            )
        }

        if (tileMapRequest != null) {
            // ...and preview it.
            val ec = ErrorCollector()
            // Initialization reports problems into ec instead of throwing, so the errors are
            // checked right after it.
            previewLayer.initialize(context, tileMapRequest, ec)
            // The request is stored on the view model before the error check, so it is kept even
            // when the error dialog is shown.
            viewModel.wmsRequest = tileMapRequest.owner
            if (ec.hasErrors()) {
                // On errors, a dialog shows the collector's title and text, and no preview is
                // applied.
                val cd = ConfirmDialog()
                val args = Bundle()
                args.putString("title", ec.title)
                args.putString("msg", ec.buildText())
                cd.arguments = args

                FragmentUtils.showDialog(childFragmentManager, cd, false, "dialog")
            } else {
                val layer = viewModel.capabilities
                val selectedLayer = layer?.capability?.rootLayer as Layer?
                val bounds = selectedLayer?.geoBounds ?: GeoBounds.WORLD
                val c = GeoBounds.computeCenter(bounds)
                val wScreen = previewFragment.mapWidth
                val hScreen = previewFragment.mapHeight
                // The zoom is derived from the bounds, the preview map's current width and height,
                // and the layer's tile size.
                val newZoom = GeoUtils.findZoomLevel(bounds, wScreen, hScreen, 1f, 20, previewLayer.tileSize)

                val mpo = MapPreviewOptions(
                    previewLayer, c.lat, c.lon, newZoom,
                    false, true, true
                )
                // This fragment receives the preview's callbacks.
                mpo.listener = this

                previewFragment.applyPreview(context, mpo)
            }
        }
    }

    /**
     * Get the selected projection code.
     */
    fun getProjectionCode() = GeoDistance.parseProjectionCode(spinnerMapProjection.selectedItem as String)

    /**
     * Get the selected image format.
     */
    fun getSelectedFormat() = spinnerImgFormat.selectedItem as String

    /**
     * Joins the trimmed names of the selected layers with commas and skips unnamed layers. lastIdx
     * is the index of the last named layer, so no trailing comma appears. Example: " a ", null,
     * "b" give "a,b", and an empty selection gives an empty string.
     */
    fun getSelectedLayerNames(): String {
        val sb = StringBuilder()
        val layerItems = wmsLayerAdapter.selectedLayers
        val lastIdx = layerItems.indexOfLast { it.name != null }
        for ((idx, layerInfo) in layerItems.withIndex()) {
            val name = layerInfo.name
            if (name != null) {
                sb.append(name.trim()).apply {
                    if (idx < lastIdx) {
                        append(",")
                    }
                }
            }
        }
        return sb.toString()
    }
}
