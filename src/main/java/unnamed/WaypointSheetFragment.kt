package unnamed

// PARTIAL copy of src/pending/java/unnamed/WaypointSheetFragment.kt: the waypoint's name,
// description, distance and bearing from the last known location, its coordinates, and the more
// button's menu with the details entry (WaypointMenuClickListener item 0). The photo thumbnail,
// icon, elevation, goto, route, share and pin buttons and the peek behaviour stay in the pending
// file. The bearing is written in whole degrees (UnitFormatter.formatBearing in the whole file).

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import com.miberen.northamerica.free.R
import java.util.Locale

/**
 * Bottom sheet UI for displaying information about a single waypoint.
 */
class WaypointSheetFragment : BottomSheetBaseFragment<Long>(), WaypointListener {
    private lateinit var wpMan: WaypointStore
    var currentWaypoint: Waypoint? = null

    private lateinit var tvName: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvBearing: TextView
    private lateinit var tvDistance: TextView
    private lateinit var coordsContainer: View
    private lateinit var tvCoords: TextView
    private lateinit var btMore: Button

    private val bearingCalc = GeoDistance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wpMan = WaypointStore.holder.getInstance(requireContext()) as WaypointStore
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.bottomsheet_waypoint, container, false)

        tvName = v.findViewById<TextView>(R.id.tv_name)!!
        tvDesc = v.findViewById<TextView>(R.id.tv_desc)!!
        tvBearing = v.findViewById<TextView>(R.id.tv_bearing)!!
        tvDistance = v.findViewById<TextView>(R.id.tv_distance)!!
        coordsContainer = v.findViewById<View>(R.id.container_coords)!!
        tvCoords = v.findViewById<TextView>(R.id.tv_coords)!!

        val ctx = requireContext()
        // A missing or absent argument yields -1, which means no waypoint is shown.
        val wpId = arguments?.getLong("featureId") ?: -1L
        if (wpId != -1L) {
            showWaypoint(ctx, wpId)
        }

        btMore = v.findViewById<Button>(R.id.bt_more)!!
        btMore.setOnClickListener { anchor ->
            val menu = PopupMenu(ctx, anchor)
            menu.menu.add(0, 0, 0, R.string.details)
            menu.setOnMenuItemClickListener(WaypointMenuClickListener(wpId, this, ctx))
            menu.show()
        }

        wpMan.addListener(this)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener added in onCreateView so a destroyed view is never updated by
        // waypoint events.
        wpMan.removeListener(this)
    }

    override fun onBatchAdded(change: ChangeType, pointIds: LongArray?) {
        val current = currentWaypoint
        // Only an update that lists the shown waypoint's id refreshes the sheet; a null ids array
        // is ignored.
        if (change != ChangeType.WAYPOINT || current == null || pointIds?.contains(current.id) != true) return
        context?.also { showWaypoint(it, current.id) }
    }

    override fun onBatchRemoved(change: ChangeType, pointIds: LongArray?) {
        // Any waypoint-level removal of the shown waypoint closes the sheet.
        val current = currentWaypoint ?: return
        if (change != ChangeType.WAYPOINT || !isAdded || pointIds?.contains(current.id) != true) return
        collapseBottomSheet()
    }

    private fun showWaypoint(ctx: Context, id: Long) {
        val wp = wpMan.getWaypoint(id) ?: run {
            currentWaypoint = null
            return
        }
        val wpLoc = GeoPoint4(wp.location.latitude, wp.location.longitude)
        tvName.text = wp.name
        tvDesc.text = wp.description ?: ""
        tvDesc.visibility = if (wp.description.isNullOrBlank()) View.GONE else View.VISIBLE

        ArgUtils.getLastKnownLocation(ctx)?.also {
            val here = GeoPoint4(it.latitude, it.longitude)
            val distanceM = bearingCalc.distance(here, wpLoc)
            tvDistance.text = CompassFormat.formatDistance(distanceM, false, null).format(ctx, TextSize.NORMAL)
            tvDistance.visibility = View.VISIBLE

            val bearing = (GeoDistance.bearing(here, wpLoc) + 360.0) % 360.0
            tvBearing.text = StringBuilder().append(getString(R.string.bearing)).append(": ")
                .append(String.format(Locale.getDefault(), "%.0f°", bearing)).toString()
            tvBearing.visibility = View.VISIBLE
        } ?: run {
            tvDistance.visibility = View.GONE
            tvBearing.visibility = View.GONE
        }

        tvCoords.text = ClassIdMapper.forContext(ctx).formatLatLon(wpLoc.latitude, wpLoc.longitude, " ")
        coordsContainer.visibility = View.VISIBLE
        currentWaypoint = wp
    }

    /** Takes the sheet off the map. */
    fun collapseBottomSheet() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
