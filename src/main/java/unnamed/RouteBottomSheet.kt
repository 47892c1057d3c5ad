/*
 * Shows one route in a bottom sheet: its name, description, date, activity, length and a legend
 * line drawn in the route style. loadRoute reads the route on the IO dispatcher and fills the
 * views on the main thread. onCreate registers the sheet as a listener on RouteDatabase and on the
 * default shared preferences, and onDestroy removes both listeners. Added routes whose ids include
 * the shown route trigger a reload. Changes to the route colour or line width restyle the legend.
 * onCreateView wires the buttons and loads the route named by the "routeId" argument.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.preference.PreferenceManager
import com.miberen.mapapp.ui.MapLegendView
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RouteBottomSheet : BottomSheetBaseFragment<Long>(), WaypointListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var btStartRoute: Button
    private lateinit var containerPeek: View
    private lateinit var mapLegendView: MapLegendView
    private lateinit var nameView: TextView
    private lateinit var descView: TextView
    private lateinit var activityView: TextView
    private lateinit var dateView: TextView
    private lateinit var distanceView: TextView
    private lateinit var routeMan: RouteDatabase
    private lateinit var helper: DateFormats

    /**
     * Stays -1 until loadRoute runs; onBatchAdded compares affected ids against it.
     */
    @JvmField
    var routeId = -1L

    private val routeFlow = CompassAngleState(
        null,
        null
    )

    /**
     * Removals are ignored, so a deleted route keeps its last values on screen.
     */
    override fun onBatchRemoved(type: ChangeType, idsAffected: LongArray) {
    }

    override fun onBatchAdded(type: ChangeType, idsAffected: LongArray) {
        // Reacts only to route changes while the fragment is added and has a context.
        if (type == ChangeType.ROUTE && isAdded) {
            val context = context ?: return
            if (idsAffected.contains(routeId)) {
                loadRoute(context, routeId)
            }
        }
    }

    override fun getPeekHeight(context: Context): Int {
        // Once the peek container is laid out, its measured height plus dip28 is used; before
        // layout its height is not known, so the fixed dip96 is returned.
        return if (containerPeek.isLaidOut) {
            containerPeek.height + resources.getDimensionPixelSize(R.dimen.dip28)
        } else {
            resources.getDimensionPixelSize(R.dimen.dip96)
        }
    }

    fun loadRoute(
        context: Context,
        dataId: Long
    ) {
        // This scope is not tied to the fragment lifecycle. The coroutine can outlive the view, so
        // it writes the views only while the fragment is still added.
        CoroutineScope(
            Dispatchers.Main
        ).launch {
            // Set before the IO read, so a database change that arrives during loading is already
            // matched to the requested id.
            routeId = dataId
            // Supplies the line colour, alpha and width drawn in the legend.
            val routeSheetHelper = RouteSheetHelper(context)
            val routeWithWayPoints =
                withContext(Dispatchers.IO) {
                    routeMan.getRouteById(dataId)
                }

            // The start button navigates along the route shown last.
            navigationTarget = routeWithWayPoints?.let { NavigationRequestFactory.create(context, it, false) }
            // Checked after navigationTarget is set, so a sheet that is no longer added still
            // updates the shared target but touches no view.
            if (!isAdded) return@launch
            // An id that finds no route leaves every view unchanged, while navigationTarget
            // becomes null.
            routeWithWayPoints?.run {
                val mapStyleParams = routeSheetHelper.getLineStyleParams(this)
                mapLegendView.run {
                    setLineParams(
                        mapStyleParams.lineColor,
                        mapStyleParams.lineAlpha,
                        mapStyleParams.lineWidth,
                        LegendLineType.LINE
                    )
                }

                nameView.text = name
                // A null or blank description hides its view entirely instead of leaving an empty
                // line.
                if (!desc.isNullOrBlank()) {
                    descView.text = desc
                    descView.visibility = View.VISIBLE
                } else {
                    descView.visibility = View.GONE
                }
                // The route time is formatted by DateFormats and inserted into the route_date
                // string.
                dateView.text = getString(
                    R.string.route_date,
                    helper.formatDate(routeWithWayPoints.time)
                )
                activityView.text = activity

                // The points are read again by id so that their path length can be measured.
                val wpList = routeMan.getRoutePoints(dataId)

                val cs = CompassFormat.lengthFormatter
                val coord: Double? = GeoUtils.pathLength(wpList)
                // A missing length gives a distance of 0. A non-finite distance gets the
                // smaller style and a "not measurable" message.
                val dist = coord ?: 0.0
                if (dist.isFinite()) {
                    // A formatter that yields null shows "? " in place of a number.
                    val valueStr = cs.format(dist, null).format(context, TextSize.NORMAL) ?: "? "
                    TextViewCompat.setTextAppearance(
                        distanceView,
                        R.style.TextAppearance_MaterialComponents_Headline4
                    )
                    distanceView.text = valueStr
                } else {
                    TextViewCompat.setTextAppearance(
                        distanceView,
                        R.style.TextAppearance_MaterialComponents_Headline5
                    )
                    distanceView.text =
                        resources.getString(R.string.distance_not_measureable)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        // Obtained once per fragment instance and used by loadRoute for both the route and its
        // points.
        routeMan = RouteDatabase.holder.getInstance(context) as RouteDatabase
        // Registered here and removed in onDestroy, so batch notifications arrive for the whole
        // fragment lifetime, including times when no view exists.
        routeMan.addListener(this)

        helper = DateFormats(context)

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Kept registered until onDestroy, where it is removed along with the database listener.
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_route, container, false)

        containerPeek = view.findViewById(R.id.container_peek)!!
        // View.post queues the runnable on the UI thread, where it runs once the view is attached.
        containerPeek.post(TaskRunnable(this, 17))

        mapLegendView = view.findViewById(R.id.maplegendview)!!
        // Sets the legend to the same line type that loadRoute applies with the route style.
        mapLegendView.type = LegendLineType.LINE

        nameView = view.findViewById(R.id.tv_name)!!
        descView = view.findViewById(R.id.tv_desc)!!
        activityView = view.findViewById(R.id.tv_activity)!!
        dateView = view.findViewById(R.id.tv_date)!!
        distanceView = view.findViewById(R.id.tv_distance)!!
        view.findViewById<TextView>(R.id.tv_duration)!!

        btStartRoute = view.findViewById(R.id.bt_start_route)!!
        // Each action button shares one listener class, told apart by the index given to it.
        btStartRoute.setOnClickListener(MapActionClickListener(this, 0))

        // Gives the start button padding for the window insets.
        BottomSheetBaseFragment.addInsetPadding(btStartRoute)

        view.findViewById<Button>(R.id.bt_cache_map)!!.setOnClickListener(MapActionClickListener(this, 1))
        view.findViewById<Button>(R.id.bt_details)!!.setOnClickListener(MapActionClickListener(this, 2))
        view.findViewById<Button>(R.id.bt_edit)!!.setOnClickListener(MapActionClickListener(this, 3))
        view.findViewById<Button>(R.id.bt_share)!!.setOnClickListener(MapActionClickListener(this, 4))
        view.findViewById<Button>(R.id.bt_close)!!.setOnClickListener(MapActionClickListener(this, 5))

        val context = requireContext()
        val btnMore = view.findViewById<Button>(R.id.bt_more)!!
        btnMore.setOnClickListener(ActionClickListener(context, btnMore, this, 2))

        // With no arguments the id is -1; with arguments that lack the key, Bundle.getLong returns
        // 0.
        val dataId = arguments?.getLong("routeId") ?: -1L
        loadRoute(requireContext(), dataId)

        return view
    }

    override fun onDestroy() {
        // Both listeners are removed before super.onDestroy, while the context is still available
        // for looking up the preferences.
        routeMan.removeListener(this)
        context?.let {
            PreferenceManager.getDefaultSharedPreferences(it)
                .unregisterOnSharedPreferenceChangeListener(this)
        }
        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (sharedPreferences != null && key != null) {
            // The new colour is read with the legend's current colour as default, so a missing
            // value leaves it unchanged.
            if (key == "pref_route_style_color") {
                mapLegendView.run {
                    val color = sharedPreferences.getInt(key, lineColor)
                    lineColor = color
                    // postInvalidate asks for a redraw, so the legend shows the new style.
                    postInvalidate()
                }
            } else if (key == "pref_track_style_line_width_int") {
                // The route line width is computed from the changed preferences by the style
                // provider and not read directly from the key.
                val stylePrefs = StylePrefsProvider.holder.getInstance(requireContext())
                val context = requireContext()
                mapLegendView.run {
                    lineWidth = stylePrefs.routeLineWidth(context, sharedPreferences)
                    postInvalidate()
                }
            }
        }
    }

    /** Navigation along the route has started (the start button): the sheet closes. */
    fun onNavigationStarted() {
        closeSheet()
    }

    /**
     * The companion holds one value for every instance, and it outlives each sheet; whichever
     * loadRoute finishes last decides it.
     */
    companion object {
        /** The navigation request of the route the sheet shows; its start button navigates along it. */
        @JvmField
        var navigationTarget: NavigationRequest? = null
    }
}
