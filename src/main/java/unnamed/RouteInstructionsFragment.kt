/*
 * Shows one route's distance, name and maneuver list next to a map. onCreate reads the route id
 * from the arguments and gets the RouteDatabase. onCreateView then loads the route and its
 * contour, fills the length label and the title, and, when the route has instructions, shows the
 * route on the child map fragment, queues a camera animation fitted to the route bounds and fills
 * the list. onCreate must run first, since onCreateView uses routeMan and routeId.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberen.mapapp.AnimatedMapViewFragment
import com.miberen.northamerica.free.R
import com.miberen.views.RouteSignView

/**
 * Shows the maneuvers/instructions of the route if available.
 *
 */
class RouteInstructionsFragment : androidx.fragment.app.Fragment() {

    var textFormatter: PhotoLinker? = null
    lateinit var instructions: ArrayList<GeoPoint4>
    private lateinit var tvEmpty: TextView

    private lateinit var recyclerView: RecyclerView

    private lateinit var routeMan: RouteDatabase

    lateinit var routeSignView: RouteSignView

    /**
     * -1 means no route id came in the arguments; it is still passed unchanged to the database
     * lookups.
     */
    var routeId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = requireContext()

        routeMan = RouteDatabase.holder.getInstance(ctx) as RouteDatabase
        routeId = arguments?.getLong("route_id", -1L) ?: -1L

        // Holds the context for the route debug highlight (PhotoLinker kind 22 of the whole file),
        // which the built partials leave out with the debug overlay.
        textFormatter = PhotoLinker(ctx, null, 22)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.test_list_routeinstructions, container, false)

        recyclerView = v.findViewById<View>(android.R.id.list) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        val ctx = requireContext()
        val route = routeMan.getRouteById(routeId)
        // The route's contour: the instructions' intervals index into it.
        @Suppress("UNCHECKED_CAST")
        instructions = (routeMan.getRouteContour(routeId) ?: ArrayList<GeoPoint4>()) as ArrayList<GeoPoint4>

        v.findViewById<TextView>(R.id.tv_length)!!.text =
            CompassFormat.formatDistance(route!!.distance, false, null).format(ctx, TextSize.NORMAL)
        // A blank name leaves the activity title unchanged.
        if (!route.name.isBlank()) {
            activity?.title = route.name
        }

        tvEmpty = v.findViewById<TextView>(android.R.id.empty)!!
        routeSignView = v.findViewById<RouteSignView>(R.id.routeSignView)!!

        // With no instructions the adapter is never set, the map gets no route and the empty view
        // stays visible.
        routeMan.getInstructions(routeId)?.let { signs ->
            childFragmentManager.findFragmentById(R.id.mapfrag).let { frag ->
                (frag as AnimatedMapViewFragment).let { mapFrag ->
                    val result = mapFrag.routeOverlay.setRouteIds(longArrayOf(routeId))
                    // A null bounding box from setRouteIds skips the camera animation, but the
                    // list is still filled.
                    result?.let { boundingBox ->
                        Loadable(null as Callback?).apply {
                            // The zoom is one above the level that fits the box in 320 by 320,
                            // with a floor of 12: a fit of 14 gives 15, and a fit of 9 gives 12.
                            // The transition then runs from w - 1 to w, for example 14.0 to 15.0.
                            val w = Math.max(12, GeoUtils.zoomLevelToFit(boundingBox, 320, 320) + 1)
                            @Suppress("UNCHECKED_CAST")
                            val ranges = steps as ArrayList<Any>
                            ranges.add(ZoomTransition(w - 1.0, w.toDouble()))
                            val nw = LatLon()
                            boundingBox.writeNorthEast(nw)
                            val sw = GeoBounds.computeCenter(boundingBox)
                            // The move runs from the north-east corner to the box center.
                            ranges.add(Runnable {
                                mapFrag.getMapView().setMapCenter(nw)
                                mapFrag.getMapView().moveTo(sw.lat, sw.lon, true)
                            })
                        }.let {
                            mapFrag.getMapView().load(it)
                        }
                    }


                    @Suppress("UNCHECKED_CAST") val adapter = MultiTypeAdapter(
                        ctx,
                        signs as ArrayList<TrackItem>, ActionHandler2(
                            this,
                            mapFrag, 24.toByte()
                        )
                    )
                    recyclerView.adapter = adapter

                    // The empty view is hidden only after the adapter is attached.
                    tvEmpty.visibility = View.GONE
                }
            }
        }


        return v
    }

}
