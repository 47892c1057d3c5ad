/*
 * Shows a bottom sheet for a point tapped on the map. bindPoint fills distance, bearing,
 * coordinates and buttons from the point, the last known location and preferences, and when online
 * may start an address lookup and a height request. onCreate resolves the coordinate formatter and
 * registers a preference listener, onCreateView finds the views and binds the "gp" argument, and
 * onDestroy unregisters the listener and cancels pending lookups. A preference change only marks
 * the sheet stale, and onResume then rebinds the stored point. Buttons share WaypointClickListener
 * or TypedClickListener instances that differ by an integer mode, and the route path adds the
 * point to an active route edit.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.miberen.mapapp.view.TitledGroupView
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationMarkerSheet : BottomSheetBaseFragment<GeoPoint4>(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Last bound point; onResume rebinds it after a relevant preference change.
     */
    var point: GeoPoint4? = null
    /**
     * Replaced with a fresh Waypoint on every bindPoint; the save dialog and the goto button state
     * both read it.
     */
    var waypoint: Waypoint? = null

    /**
     * Resolved in onCreate and used by bindPoint to format coordinates, so binding before onCreate
     * would throw on the uninitialized lateinit.
     */
    lateinit var coordProvider: LocationFix

    /**
     * Set by onSharedPreferenceChanged and cleared by onResume.
     */
    private var needsRefresh: Boolean = false

    private lateinit var containerPeek: View
    private lateinit var tvName: TextView
    lateinit var tvElevation: TextView
    private lateinit var tvBearing: TextView
    private lateinit var tvDistance: TextView
    lateinit var btMore: Button
    private lateinit var coordsContainer: View
    private lateinit var tvCoords: TextView
    private lateinit var tvCoordsPlugin: TextView
    private lateinit var btSave: Button
    private lateinit var btGoto: Button
    private lateinit var btShare: Button
    private lateinit var btWeather: Button
    private lateinit var btRoute: Button
    private lateinit var btSearchNearby: Button

    private val geoCalc = GeoDistance()

    /**
     * Runs address lookups on the main dispatcher; onDestroy cancels it, dropping any lookup still
     * in flight.
     */
    private val scope = CoroutineScopes.createScope(Dispatchers.Main)

    val isPeekEnabled: Boolean
        get() = true

    /**
     * Overlay 25 is removed only when the host is a BaseMapActivity with an overlay manager;
     * otherwise nothing happens.
     */
    override fun onBeforeFinish() {
        with(activity) {
            if (this is BaseMapActivity) {
                overlayManager?.removeOverlay(25)
            }
        }
    }

    /**
     * Before the peek container is laid out its height is unknown, so the fixed dip96 height is
     * used. Afterwards, for example, a container measuring 240 px plus a dip36 value of 72 px
     * gives a 312 px peek.
     */
    override fun getPeekHeight(context: Context): Int {
        if (containerPeek.isLaidOut.not()) {
            return resources.getDimensionPixelSize(R.dimen.dip96)
        }

        return this.containerPeek.measuredHeight + resources.getDimensionPixelSize(R.dimen.dip36)
    }

    fun onSheetReady() {
        finishSheet()
    }

    /**
     * Without a tracking binder the goto button is left as it was.
     */
    fun onTrackingConnected() {
        val binder = trackingBinder ?: return

        val trackingId = binder.initialId
        // A missing waypoint counts as sequence 0.
        val wpId = waypoint?.sequence ?: 0L

        // A tracking id of -1 never matches, even when the waypoint's sequence is also -1. For
        // example, id 7 with sequence 7 shows Stop with listener mode 1, and id 7 with sequence 3
        // shows Goto with mode 0.
        if (trackingId != -1L && trackingId == wpId) {
            btGoto.isSelected = true
            btGoto.setText(R.string.stop)
            btGoto.setOnClickListener(WaypointClickListener(this, 1))
        } else {
            btGoto.isSelected = false
            btGoto.setText(R.string.Goto)
            btGoto.setOnClickListener(WaypointClickListener(this, 0))
        }
        btGoto.isEnabled = true
    }

    fun showSaveDialog() {
        // Does nothing when no waypoint has been bound.
        val wp = waypoint ?: return
        val act = requireActivity()

        val f = DbItemDialog()
        f.arguments = Bundle().apply {
            putInt("dbItemType", 0)
            // The dialog receives the current waypoint as a one-element list, with item type 0.
            putParcelableArrayList("tmpWPs", arrayListOf(wp))
        }
        ViewAnimations.showDialog(act, f, "dialog")
    }

    fun bindPoint(p: GeoPoint4, context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // Distance, bearing and the route button all depend on a last known location. Without one,
        // only the distance is hidden, and the bearing keeps whatever visibility an earlier bind
        // left.
        ArgUtils.getLastKnownLocation(context)?.apply {
            val distanceValue = geoCalc.distanceTo(p, latitude, longitude)
            tvDistance.text = CompassFormat.formatDistance(distanceValue, false, null).format(context, TextSize.NORMAL)
            tvDistance.visibility = View.VISIBLE

            // Bearing is shown unless mrkr_bear is turned off; it defaults to true.
            if (prefs.getBoolean("mrkr_bear", true)) {
                val bearing = GeoDistance.bearing(GeoPoint4(latitude, longitude), p)
                tvBearing.text = StringBuilder(getString(R.string.bearing)).append(": ")
                    .append(CompassFormat.fromAngle(bearing.toFloat(), null).format(context, TextSize.NORMAL))
                    .toString()
                tvBearing.visibility = View.VISIBLE
            } else {
                tvBearing.visibility = View.GONE
            }

            val activity = requireActivity()
            val app = activity.application
            val appContext = app.applicationContext

            val dh = BillingFactory.holder
            val bm = dh.getInstance(app)
            // The route button is only ever made visible here, when flag 32768 is set and a route
            // is being edited; nothing in this method hides it again.
            if (bm.hasFlag(appContext, 32768)) {
                val mac = (activity as BaseMapActivity).actionModeController
                if (mac?.isRouteEditing() == true) {
                    btRoute.setOnClickListener(TypedClickListener(this@LocationMarkerSheet, p, 3))
                    btRoute.visibility = View.VISIBLE
                }
            }
        } ?: run { tvDistance.visibility = View.GONE }

        SearchManager.instance(context)
        btSearchNearby.visibility = View.GONE

        // The formatted coordinates also serve as the name until an address lookup, if one runs,
        // replaces it.
        val uiCoords = coordProvider.format(p.latitude, p.longitude, " ")
        tvCoords.text = uiCoords
        tvName.text = uiCoords
        coordsContainer.visibility = View.VISIBLE

        // Runs before the waypoint is replaced below, so it compares against the waypoint from the
        // previous bind, or sequence 0 on the first bind.
        onTrackingConnected()

        // Replaces the mode 4 share listener set in onCreateView with mode 5 once a point is
        // bound.
        btShare.setOnClickListener(WaypointClickListener(this, 5))
        btShare.isEnabled = true
        btWeather.visibility = View.GONE

        this.point = p

        // A new waypoint per bind keeps save, share and goto acting on the point now shown.
        waypoint = Waypoint(-1, "", p.latitude, p.longitude, false, System.currentTimeMillis(), -1)

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Online means the active network reports Wi-Fi, cellular, Ethernet, VPN or LoWPAN
        // transport. No active network or no capabilities counts as offline; then neither fetch
        // runs and the elevation line keeps its previous visibility.
        val ni = cm.getNetworkCapabilities(cm.activeNetwork)
        val isOnline = ni?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    || it.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)
        } ?: false

        if (isOnline) {
            if (prefs.getBoolean("mrkr.fetch_loc", false)) {
                scope.launch {
                    // Skips the lookup if the fragment has already detached.
                    val ctx = this@LocationMarkerSheet.context ?: return@launch
                    with(ctx.applicationContext) {
                        // The lookup runs on the IO dispatcher and its result is applied back on
                        // the main dispatcher; a null result leaves the coordinate name in place.
                        withContext(Dispatchers.IO) { RouteGeoHelper(this@with).format(p.latitude, p.longitude) }
                            ?.let { address -> tvName.text = address }
                    }
                }
            }

            if (prefs.getBoolean("mrkr.fetch_height", false)) {
                // The height arrives through an ActivityResultListener tied to this sheet. The
                // elevation line is hidden only when this preference is off while online.
                ElevationService.fetchHeight(context, p.latitude, p.longitude, ActivityResultListener(this, context, 2), EmptyMarker(18))
            } else {
                tvElevation.visibility = View.GONE
            }

        }

        updateVisibility(context, p, tvCoordsPlugin)
        // Resizes the peek now that the content may have changed height.
        onContentChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Paired with the unregister in onDestroy; the listener only flags a refresh.
        prefs.registerOnSharedPreferenceChangeListener(this)

        coordProvider = ClassIdMapper.resolveCoordinates(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_maplocation_marker, container, false)
        // Each lookup uses !!, so a layout missing one of these ids fails here during inflation
        // instead of later.
        containerPeek = view.findViewById<View>(R.id.container_peek)!!

        view.findViewById<ImageView>(R.id.iv_icon)!!
        tvName = view.findViewById<TextView>(R.id.tv_name)!!
        tvElevation = view.findViewById<TextView>(R.id.tv_elevation)!!
        tvBearing = view.findViewById<TextView>(R.id.tv_bearing)!!
        tvDistance = view.findViewById<TextView>(R.id.tv_distance)!!
        view.findViewById<TitledGroupView>(R.id.group_more)!!
        view.findViewById<TextView>(R.id.tvMoreDebug)!!
        coordsContainer = view.findViewById<View>(R.id.container_coords)!!
        tvCoords = view.findViewById<TextView>(R.id.tv_coords)!!.apply {
            setOnClickListener(WaypointClickListener(this@LocationMarkerSheet, 2))
        }
        tvCoordsPlugin = view.findViewById<TextView>(R.id.tv_coords_plugin)!!

        btSave = view.findViewById<Button>(R.id.bt_save)!!.apply {
            setOnClickListener(WaypointClickListener(this@LocationMarkerSheet, 3))
            BottomSheetBaseFragment.addInsetPadding(this)
        }

        btGoto = view.findViewById<Button>(R.id.bt_goto)!!
        btShare = view.findViewById<Button>(R.id.bt_share)!!.apply {
            setOnClickListener(WaypointClickListener(this@LocationMarkerSheet, 4))
        }
        btWeather = view.findViewById<Button>(R.id.bt_weather)!!
        btRoute = view.findViewById<Button>(R.id.bt_route)!!
        btSearchNearby = view.findViewById<Button>(R.id.bt_search_nearby)!!
        view.findViewById<Button>(R.id.bt_search_wikipedia)!!

        btMore = view.findViewById<Button>(R.id.bt_more)!!.apply {
            // The more button's listener gets the context as well as the sheet, with mode 2.
            setOnClickListener(TypedClickListener(requireContext(), this@LocationMarkerSheet, 2))
        }

        CoroutineScopes.forContext(requireContext())

        val arguments = arguments

        // A point passed under "gp" is bound immediately. point is then set from the argument, so
        // arguments without one leave it null, while absent arguments leave it unchanged.
        if (arguments != null) {
            val point = arguments.getParcelable<GeoPoint4>("gp")
            if (point != null) {
                bindPoint(point, requireContext())
            }

            this.point = point
        }

        return view
    }

    override fun onDestroy() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Undoes the registration from onCreate and cancels pending address lookups before the
        // base class tears down.
        prefs.unregisterOnSharedPreferenceChangeListener(this)
        scope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // needsRefresh is cleared even when there is no point or context to rebind.
        if (needsRefresh) {
            point?.also { point ->
                context?.also { ctx ->
                    bindPoint(point, ctx)
                }
            }
            needsRefresh = false
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Null arguments are ignored. Any of the five keys below marks the sheet stale, other keys
        // do nothing, and the rebind waits for onResume.
        if (sharedPreferences == null || key == null) return

        when (key) {
            "mrkr_coord_w3w",
            "mrkr.fetch_loc",
            "mrkr.fetch_height",
            "mrkr_bear",
            "mrkr_dist" -> needsRefresh = true
        }
    }

    /** The sheet's content changed: a shown sheet takes the peek height of its new content. */
    private fun onContentChanged() {
        // Does nothing when detached or when no bottom sheet behavior exists.
        context?.let { ctx -> bottomSheetBehavior?.setPeekHeight(getPeekHeight(ctx)) }
    }

    /**
     * The point in a coordinate plugin's format ("mrkr_coord_w3w"); no coordinate plugin is
     * installed in this build, so the line stays hidden.
     */
    private fun updateVisibility(context: Context, p: GeoPoint4, tvPlugin: TextView) {
        tvPlugin.visibility = View.GONE
    }

    /** Closes the sheet, taking the marked location off the map. */
    fun dismissPanel() {
        finishSheet()
    }

    /** Route: the point, named by its label, is added to the route being edited; the sheet closes. */
    fun setLocationName(p: GeoPoint4, label: String) {
        // Returns silently, leaving the sheet open, when the host is not a BaseMapActivity or no
        // route edit is active.
        val routeEdit = (activity as? BaseMapActivity)?.actionModeController?.routeEditCallback ?: return
        val routePoint = GeoPoint(p.latitude, p.longitude)
        // The label travels as the point's only attribute, under the key "label".
        routePoint.attributes = hashMapOf<String, Any>("label" to label)
        routeEdit.addPoint(routePoint, false)
        dismissPanel()
    }
}
