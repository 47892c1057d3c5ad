/*
 * Inflates an elevation-profile layout and keeps references to the profile view and its three text
 * fields. When the arguments carry "elevId", it launches a ContextTask with this fragment, the
 * context and that id. The "showNums" argument can hide the numeric container.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.miberen.mapapp.ui.ElevationProfileView
import com.miberen.northamerica.free.R

class ElevationProfileFragment : androidx.fragment.app.i() {

    lateinit var elevationView: ElevationProfileView
    lateinit var distanceText: TextView
    lateinit var altMinMaxText: TextView
    lateinit var altGainLossText: TextView

    var showNumerics = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.frag_elevation_profile, container, false)

        elevationView = view.findViewById(R.id.elevView)
        distanceText = view.findViewById(R.id.track_distance)
        altMinMaxText = view.findViewById(R.id.track_alt_min_max)
        altGainLossText = view.findViewById(R.id.track_alt_gain_loss)

        arguments?.let { args ->
            if (args.containsKey("elevId")) {
                val elevId = args.getLong("elevId")
                // The task is launched only when a context is available. With no context, the id
                // is ignored.
                context?.let { ctx ->
                    CoroutineLauncher.launch(
                        Scopes.scopeOf(MainDispatchers.main), null, null,
                        ContextTask(this, ctx, elevId, null, 3), 3
                    )
                }
            }
            // showNumerics keeps its default of true unless the key is present.
            if (args.containsKey("showNums")) {
                showNumerics = args.getBoolean("showNums")
            }
        }

        // This check runs after the arguments are read. GONE removes the numeric container from
        // layout, not just from view.
        if (!showNumerics) {
            view.findViewById<View>(R.id.container_numerics).visibility = View.GONE
        }

        return view
    }
}
