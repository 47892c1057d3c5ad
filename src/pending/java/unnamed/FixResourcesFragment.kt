/*
 * Screen that works on a cache directory passed in the arguments under "cache_root". onCreate
 * turns that path into cacheRoot. onCreateView inflates the layout and, only when a context is
 * present and the directory exists, launches a FragmentLaunchBlock on the IO dispatcher. That
 * block receives the flipper, image view, status text and a fresh ComputeState. Otherwise the
 * layout is shown unchanged.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.LayoutFragment
import com.miberen.northamerica.free.R
import java.io.File

class FixResourcesFragment : LayoutFragment() {

    /**
     * Stays null when the argument is missing, and then no work is launched.
     */
    var cacheRoot: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also {
            it.getString("cache_root")?.also { s ->
                cacheRoot = File(s)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.frag_fix_resources, container, false)

        val flipper: ViewFlipper = view.findViewById(R.id.viewflipper)
        val imageView: ImageView = view.findViewById(R.id.imageview)
        val tvStatusMsg: TextView = view.findViewById(R.id.tv_status)

        val ctx = context
        // Copied into a local so the null check below can smart-cast it; a mutable property cannot
        // be smart-cast.
        val cacheRoot = cacheRoot

        if (ctx != null && cacheRoot != null && cacheRoot.exists()) {
            // Each view creation gets a new ComputeState, so a recreated view does not share state
            // with an earlier launch.
            val state = ComputeState()
            CoroutineLauncher.launch(
                CoroutineScopes.scopeOf(DispatcherHolder.IO),
                null,
                null,
                FragmentLaunchBlock(this, flipper, state, tvStatusMsg, imageView, ctx, cacheRoot, null, 3),
                3,
            )
        }

        return view
    }
}
