/*
 * Shows the OSM tags passed in through the arguments as a list, plus an image when the tags name
 * one. onCreate reads the map, then onCreateView sets up the RecyclerView and starts FolderLoader
 * on the main dispatcher with the view flipper and the map. The fragment itself is the image
 * view's error listener.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberen.mapapp.view.HTTPLoadingImageView
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OsmTagsFragment : BaseFragment(), OnImageErrorListener {

    lateinit var httpLoadingImgView: HTTPLoadingImageView

    var tagMap: Map<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map is read only when the "stringMap" key is present; with no arguments or no key,
        // tagMap stays null and onCreateView loads nothing.
        arguments?.let { args ->
            if (args.containsKey("stringMap")) {
                @Suppress("UNCHECKED_CAST")
                tagMap = args.getSerializable("stringMap") as Map<String, String>
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_osm_tags, container, false)
        val ctx = requireContext()

        val viewFlipper = view.findViewById<ViewFlipper>(R.id.viewflipper)

        httpLoadingImgView = view.findViewById(R.id.httpLoadingImgView)
        httpLoadingImgView.setErrorListener(this)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(ctx)

        // FolderLoader receives the RecyclerView and ViewFlipper, so it fills and switches these
        // views after the view is built.
        tagMap?.let { map ->
            CoroutineScope(Dispatchers.Main).launch {
                FolderLoader(recyclerView, ctx, viewFlipper, map, this@OsmTagsFragment).execute()
            }

            // The image view is made visible only when an "image" tag exists, and that tag's value
            // is used as the URL to load.
            if (map.containsKey("image")) {
                httpLoadingImgView.visibility = View.VISIBLE
                httpLoadingImgView.setImageURL(map["image"])
            }
        }

        return view
    }
}
