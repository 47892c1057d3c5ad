/*
 * Shows a waypoint picker. onCreate reads the mode, a waypoint limit, an ordering location and a
 * request code from the arguments. onCreateView then inflates the list dialog, starts loading
 * waypoints from the WaypointStore and wires the buttons. The load runs as a job on the main
 * dispatcher, kept in loadJob. That job is cancelled before each new load and again in
 * onDestroyView.
 */
package unnamed

import androidx.fragment.app.commit
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WaypointSelectFragment : androidx.fragment.app.i() {

    private var mode = 0
    /**
     * Stays 25 unless the arguments carry wp_limit.
     */
    private var wpLimit = 25
    private var orderLocation: android.location.Location? = null
    private var titleView: android.widget.TextView? = null
    private var progressContainer: android.view.View? = null
    private lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView
    private var requestCode: Int = 0
    /**
     * Null until onCreateView starts a load, and cleared again in onDestroyView.
     */
    private var loadJob: Job? = null
    private val adapter: LazyValue<WaypointAdapter> = LazyValue { WaypointAdapter() }

    /**
     * Removes only this fragment, through a transaction that commit schedules rather than runs at
     * once.
     */
    private fun closeFragment() {
        parentFragmentManager.commit {
            remove(this@WaypointSelectFragment)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, every field keeps its initial value: mode 0, limit 25, no location
        // and request code 0.
        arguments?.let {
            mode = it.getInt("mode", 0)
            wpLimit = it.getInt("wp_limit", wpLimit)
            orderLocation = it.getParcelable("orderLoc")
            requestCode = it.getInt("reqCode", 0)
        }
    }

    override fun onCreateView(
        layoutInflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        val v = layoutInflater.inflate(R.layout.dlg_item_select, container, false)
        val ctx = requireContext()

        titleView = v.findViewById<android.widget.TextView>(R.id.tvTitle).apply {
            setText(R.string.select_waypoint)
        }
        progressContainer = v.findViewById(R.id.container_progress)

        recyclerView = v.findViewById(R.id.recyclerview)

        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(ctx)
        recyclerView.apply {
            this.layoutManager = layoutManager
            addItemDecoration(DividerDecoration(ctx, layoutManager.orientation))
        }

        val store = WaypointStore.get(requireContext())
        // Load the waypoint list from the store in a main-thread scope
        loadJob?.cancel()
        // The scope is created per call and is not tied to the fragment's lifecycle, so the cancel
        // calls are what stop the job. Cancelling first means a recreated view never has two loads
        // running.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            loadWaypoints(store)
        }

        v.findViewById<android.widget.Button>(R.id.btItems).apply {
            setText(R.string.waypoints)
            // Only mode 0 shows the Waypoints button and routes its clicks to selectWaypoints. Any
            // other mode hides it with GONE, so it takes no space.
            if (mode == 0) {
                setOnClickListener {
                    selectWaypoints()
                }
            } else {
                visibility = android.view.View.GONE
            }
        }

        v.findViewById<android.widget.Button>(R.id.btCancel).setOnClickListener {
            closeFragment()
        }

        return v
    }

    /**
     * The job is cancelled before the view is torn down, so a load running in the unscoped
     * coroutine is stopped with the view.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }
}
