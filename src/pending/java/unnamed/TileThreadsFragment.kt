/*
 * Shows a side panel for the map screen with the tile provider, its online state and a list of
 * active tile threads. onCreateView inflates and binds the views, sizes the panel to just under
 * half the screen width, and wires the close button and the view switcher. onResume runs only
 * under a BaseMapActivity with a context attached, where it fills in the provider details and
 * starts a TileUpdateHandler by sending it message 1. onPause removes message 1 and drops the
 * handler, so each resume starts a new one.
 */
package unnamed

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberen.mapapp.views.MovingBarsView
import com.miberen.northamerica.free.R

/**
 * Shows a list of active TileThreads.
 */
class TileThreadsFragment : Fragment() {

    private lateinit var tvMapTileProvider: TextView
    private lateinit var tvMapTileProviderOffline: TextView
    private lateinit var tvActiveThreadsCount: TextView
    private lateinit var tvCurrentMax: TextView
    private lateinit var tvCollapsed: TextView
    private lateinit var movingBarsView: MovingBarsView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvEmpty: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.frag_maptilethreadslist, container, false)

        tvMapTileProvider = rootView.findViewById(R.id.tv_provider)
        tvMapTileProviderOffline = rootView.findViewById(R.id.tv_provider_offline)
        tvActiveThreadsCount = rootView.findViewById(R.id.tv_active_threads)
        tvCurrentMax = rootView.findViewById(R.id.tv_current_max)
        tvCollapsed = rootView.findViewById(R.id.tv_collapsed)
        movingBarsView = rootView.findViewById(R.id.movingBarsView)
        // The list uses a fixed size and a vertical linear layout manager.
        recyclerView = rootView.findViewById<RecyclerView>(android.R.id.list).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        tvEmpty = rootView.findViewById(R.id.empty)

        // The system resources report the full display width rather than the window width; for
        // example, 1080 px divided by 2.1 is 514.28, which truncates to a panel 514 px wide.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
        val width = (screenWidth / 2.1F).toInt()

        // -1 is MATCH_PARENT, so the panel fills the parent's height.
        val layoutParams = RelativeLayout.LayoutParams(width, -1)

        // In RelativeLayout, rule 9 is ALIGN_PARENT_LEFT and rule 3 is BELOW, which puts the panel
        // at the left edge under the toolbar container with only a left margin.
        layoutParams.addRule(9)
        layoutParams.addRule(3, R.id.toolbar_container)
        layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.dp3), 0, 0, 0)

        rootView.layoutParams = layoutParams

        rootView.findViewById<Button>(R.id.bt_close).setOnClickListener(ClickDispatcher(this, 17))
        val viewSwitcher: ViewSwitcher = rootView.findViewById(R.id.viewswitcher)
        rootView.findViewById<View>(R.id.expanded_root).setOnClickListener(FlipClickListener(viewSwitcher, 0))
        tvCollapsed.setOnClickListener(FlipClickListener(viewSwitcher, 1))

        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Only messages with what 1 are removed, which matches the message sent in onResume.
        // Clearing the field lets the next resume store a fresh handler.
        updateHandler?.removeMessages(1)
        updateHandler = null
    }

    override fun onResume() {
        super.onResume()
        val ctx = context
        val act = activity
        // The handler is created only when the host is a BaseMapActivity and a context is
        // attached. Otherwise no handler is stored.
        if (act is BaseMapActivity && ctx != null) {
            val mapView = act.mapView
            // The offline text comes from the provider's own offline flag; when there is no
            // provider, only the provider text is set and the offline view keeps its previous
            // text.
            mapView.mapTileProvider?.also {
                tvMapTileProvider.text = it.toString()
                tvMapTileProviderOffline.setText(if (it.offline) R.string.offline
                    else R.string.online)
            } ?: run {
                tvMapTileProvider.text = "No map tile provider !!"
            }
            val uh = TileUpdateHandler(
                ctx, mapView, tvActiveThreadsCount, tvCurrentMax, movingBarsView,
                tvCollapsed, recyclerView, tvEmpty)
            // Message 1 is the same code that onPause removes, so pausing cancels any pending
            // refresh.
            uh.sendEmptyMessage(1)
            updateHandler = uh
        }
    }

    companion object {
        /**
         * The handler lives in the companion object, so it is shared by all instances. It is
         * cleared when the fragment pauses and created again when it resumes.
         */
        private var updateHandler: TileUpdateHandler? = null
    }
}
