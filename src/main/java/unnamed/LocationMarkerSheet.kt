package unnamed

// PARTIAL copy of src/pending/java/unnamed/LocationMarkerSheet.kt: the point's coordinates as its
// title and the save button (it opens the add-waypoint screen with a waypoint at the point).
// Distance, bearing, goto, share, weather, routing, the address and height lookups and the peek
// behaviour stay in the pending file. The point is the GeoPoint4 the map's long press marks.

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.miberen.northamerica.free.R

/**
 * Bottom sheet for a single map point.
 */
class LocationMarkerSheet : BottomSheetBaseFragment<GeoPoint4>() {

    var point: GeoPoint4? = null
    var waypoint: Waypoint? = null

    private lateinit var coordProvider: LocationFix

    private lateinit var tvName: TextView
    private lateinit var coordsContainer: View
    private lateinit var tvCoords: TextView
    private lateinit var btSave: Button

    fun bindPoint(p: GeoPoint4, context: Context) {
        val uiCoords = coordProvider.format(p.latitude, p.longitude, " ")
        tvCoords.text = uiCoords
        // The point has no name, so the formatted coordinates also serve as its title.
        tvName.text = uiCoords
        coordsContainer.visibility = View.VISIBLE

        this.point = p

        // Temporary waypoint with an empty name, -1 ids and the current time. Save acts on it.
        waypoint = Waypoint(-1, "", p.latitude, p.longitude, false, System.currentTimeMillis(), -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coordProvider = ClassIdMapper.resolveCoordinates(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_maplocation_marker, container, false)
        tvName = view.findViewById<TextView>(R.id.tv_name)!!
        coordsContainer = view.findViewById<View>(R.id.container_coords)!!
        tvCoords = view.findViewById<TextView>(R.id.tv_coords)!!

        btSave = view.findViewById<Button>(R.id.bt_save)!!.apply {
            setOnClickListener(WaypointClickListener(this@LocationMarkerSheet, 3))
        }

        val arguments = arguments

        // A point is bound only when a "gp" argument is present, yet point is assigned even when
        // it is null.
        if (arguments != null) {
            val point = arguments.getParcelable<GeoPoint4>("gp")
            if (point != null) {
                bindPoint(point, requireContext())
            }

            this.point = point
        }

        return view
    }

    /** Takes the sheet off the map and the marked location (overlay 25) with it. */
    fun dismissPanel() {
        with(activity) {
            if (this is BaseMapActivity) {
                overlayManager?.removeOverlay(25)
            }
        }
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
