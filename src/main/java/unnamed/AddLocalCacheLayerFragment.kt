/*
 * Builds the form for adding a local cache layer. onCreateView inflates the layout and binds the
 * path, name and zoom fields, the map preview container and the browse and test buttons. Both
 * buttons use LayerFormClickListener, told apart by a byte code: 0 for browse and 1 for test.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.miberen.northamerica.free.R
import java.io.File

class AddLocalCacheLayerFragment : Fragment() {

    /**
     * These lateinit views are assigned only in onCreateView, so reading them before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var etPath: EditText
    lateinit var etLayerName: EditText
    lateinit var etMinZoom: EditText
    lateinit var etMaxZoom: EditText
    lateinit var llMapView: View
    lateinit var btTest: Button

    @JvmField
    var layerHolder: LayerFormState? = null

    @JvmField
    var localFile: File? = null

    val helper = TaggedHelper(16.toByte())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ns_add_local_cache_layer, container, false)

        etPath = view.findViewById<EditText>(R.id.et_path)!!

        etLayerName = view.findViewById<EditText>(R.id.et_layer_name)!!

        etMinZoom = view.findViewById<EditText>(R.id.et_min_zoom)!!
        etMaxZoom = view.findViewById<EditText>(R.id.et_max_zoom)!!

        view.findViewById<Button>(R.id.bt_browse)!!.let { bt ->
            bt.setOnClickListener(
                LayerFormClickListener(this,
                    0.toByte()
                )
            )
        }

        btTest = view.findViewById<Button>(R.id.bt_test)!!
        btTest.setOnClickListener(LayerFormClickListener(this, 1.toByte()))
        // The test button starts disabled, so something must enable it before it can be used.
        btTest.isEnabled = false

        llMapView = view.findViewById<View>(R.id.ll_mapview)!!

        return view
    }

    companion object {
        @JvmField
        val imageExtensions = arrayOf("png", "jpg", "jpeg", "gif")
    }
}
