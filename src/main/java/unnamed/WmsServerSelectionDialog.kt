/*
 * Lets the user pick one of the predefined WMS servers and returns it to the caller as a fragment
 * result. The list is loaded on the IO dispatcher and given its adapter on the main thread.
 * Tapping a row stores it in selectedServer, fills the detail texts, moves a non-interactive
 * preview map to the bounds parsed from its URL and flips the view switcher to page 1. The back
 * icon returns to page 0. The add button sends the title and URL, then dismisses the dialog.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.ViewSwitcher

import com.miberen.mapapp.TileMapPreviewFragment
import com.miberen.northamerica.free.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class WmsServerSelectionDialog : DialogFragment(), AdapterView.OnItemClickListener {

    lateinit var map: TileMapPreviewFragment
    lateinit var viewSwitcher: ViewSwitcher
    lateinit var listView: ListView
    lateinit var tvTitle: TextView
    lateinit var tvAbstract: TextView
    lateinit var tvCRS: TextView
    lateinit var tvFormats: TextView

    var selectedServer: WmsServerItem? = null

    companion object {
        // The fragment result the dialog answers with: the chosen server's title and capabilities URL.
        const val KEY_REQ_SELECT_WMS_LAYER = "req_select_wms_layer"
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"

        @JvmStatic
        fun getStringIfPresent(key: String, json: JSONObject): String? {
            // Returns null for an absent key, where getString alone would throw JSONException.
            return if (json.has(key)) json.getString(key) else null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before the dialog's content is set, and at this point
        // it is not yet set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.dlg_wms_server_selection, container, false)
        listView = view.findViewById(R.id.listview)!!

        viewSwitcher = view.findViewById(R.id.viewswitcher)!!
        view.findViewById<ImageView>(R.id.iv_config_back)!!.setOnClickListener {
            viewSwitcher.displayedChild = 0
        }

        tvTitle = view.findViewById(R.id.tv_title)!!
        tvAbstract = view.findViewById(R.id.tv_abstract)!!
        tvCRS = view.findViewById(R.id.tv_crs)!!
        tvFormats = view.findViewById(R.id.tv_formats)!!
        view.findViewById<FloatingActionButton>(R.id.bt_add)!!.setOnClickListener {
            // selectedServer must already have been set by onItemClick; otherwise the !! throws
            // NullPointerException.
            setFragmentResult(
                KEY_REQ_SELECT_WMS_LAYER, bundleOf(
                    KEY_TITLE to selectedServer!!.title,
                    KEY_URL to selectedServer!!.url
                )
            )
            // Unlike dismiss, this does not throw if the fragment state has already been saved.
            dismissAllowingStateLoss()
        }

        map = childFragmentManager.findFragmentById(R.id.map) as TileMapPreviewFragment

        val ctx = requireContext()
        CoroutineScopes.getHelper(ctx)
        val layerMan = LayerDatabaseHelper.getDatabaseHelper(ctx)
        // A LayerId of -1 and null goes through getLayerOrFallback. The result must be non-null,
        // or the !! below throws.
        val preview = (layerMan as LayerDao).getLayerOrFallback(ctx, LayerId(-1L, null), null)
        val cfg = MapPreviewOptions(preview!!, 0.0, 0.0, preview.tileHeight, false, false, false)
        cfg.showZoomControls = false
        cfg.interactive = false
        map.applyPreview(ctx, cfg)

        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.onItemClickListener = this

        CoroutineScope(Dispatchers.IO).launch {
            // If the fragment is detached by the time this coroutine runs, the list is never
            // loaded.
            val loadCtx = context ?: return@launch
            val list = WmsServerItem.loadPredefined(loadCtx)
            withContext(Dispatchers.Main) {
                val adapter = SimpleIconWithTitleAdapter(item = list)
                adapter.iconID = R.drawable.ic_wms
                listView.adapter = adapter
            }
        }

        return view
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The cast relies on every row coming from the WmsServerItem list set as the adapter
        // above.
        val item = listView.getItemAtPosition(position) as WmsServerItem
        selectedServer = item

        tvTitle.text = item.title
        tvAbstract.text = item.abstract
        tvCRS.text = item.crs
        tvFormats.text = item.formats

        // Servers without a URL still show their details, but the map is not moved.
        item.url?.let { url ->
            val bbox: GeoBounds = parseWmsBounds(url)
            map.runWhenMapReady(BoundsAction(true, bbox, true, map, false, 0))
        }

        viewSwitcher.displayedChild = 1
    }

}
