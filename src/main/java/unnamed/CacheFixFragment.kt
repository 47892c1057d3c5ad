/*
 * Shows a resource-repair dialog. It runs fixResources against a cache directory passed in the
 * arguments, once the dialog's view exists. onCreate must run first because it fills cacheRoot
 * from the "cache_root" argument. onCreateView then inflates the flipper, image and status views
 * and hands them to fixResources with a fresh ComputeState. When the context, the path or the
 * directory itself is missing, the layout is returned and no work starts.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CacheFixFragment : DialogFragment() {

    var cacheRoot: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { b ->
            b.getString("cache_root")?.let {
                cacheRoot = File(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.frag_fix_resources, container, false)

        val viewFlipper = v.findViewById<ViewFlipper>(R.id.viewflipper)
        val imgView = v.findViewById<ImageView>(R.id.imageview)
        val tvStatus = v.findViewById<TextView>(R.id.tv_status)

        val ctx = context
        val root = cacheRoot
        if (null != ctx && null != root && root.exists()) {
            val state = ComputeState()
            // The scope is built here rather than taken from the fragment, so this fragment never
            // cancels it, and fixResources runs on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                fixResources(
                    this@CacheFixFragment, viewFlipper, state, tvStatus, imgView, ctx, root
                )
            }
        }

        return v
    }

}
