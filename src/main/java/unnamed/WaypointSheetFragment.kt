/*
 * Bottom sheet that looks up a waypoint by the "featureId" argument and fills its header (photo
 * thumbnail or map icon, name, description, elevation), plus distance and bearing from the last
 * known location, coordinates, and the route, pin, goto and close buttons. onCreate must run
 * first, because it builds the store reference and the thumbnail loader that onCreateView and
 * updateHeader read. Between onCreateView and onDestroyView the fragment listens to the
 * WaypointStore: a removed waypoint batch closes the sheet, and an added batch containing the
 * shown id reloads the header. currentWaypoint links these paths, and onTrackingConnected compares
 * it with the tracking binder's id to set the goto button.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.preference.PreferenceManager

import com.miberen.northamerica.free.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.util.HashSet

/**
 * Bottom sheet UI for displaying information about a single waypoint.
 */
class WaypointSheetFragment : BottomSheetBaseFragment<Long>(), WaypointListener {
    lateinit var wpMan: WaypointStore
    /**
     * Set by showWaypoint on success and cleared when the id is not found. onBatchAdded and
     * onTrackingConnected match ids against it.
     */
    @JvmField
    var currentWaypoint: Waypoint? = null
    private lateinit var mapIcons: MapIconProvider
    /**
     * Configured in onCreate. updateHeader reads its loadedIds, cache, waypointManager and scope,
     * and starts loadThumb on cache misses.
     */
    private lateinit var waypointThumbProvider: PageRepository
    /**
     * Set only when updateHeader puts a cached bitmap into ivIcon.
     */
    private var thumbShown = false

    private lateinit var containerPeek: View
    lateinit var ivIcon: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvElevation: TextView
    private lateinit var tvBearing: TextView
    private lateinit var tvDistance: TextView
    private lateinit var coordsContainer: View
    private lateinit var tvCoords: TextView
    private lateinit var tvCoordsPlugin: TextView
    private lateinit var btGoto: Button

    private lateinit var btRoute: Button
    private lateinit var btWeather: Button
    private lateinit var btPinned: Button
    private lateinit var btClose: Button
    private lateinit var btMore: Button

    private val bearingCalc = GeoDistance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = requireContext()
        wpMan = WaypointStore.holder.getInstance(ctx) as WaypointStore
        mapIcons = MapIconProvider(ctx)
        // The loader gets its own Dispatchers.Main scope, so each loadThumb launched from
        // updateHeader starts on the main thread.
        waypointThumbProvider = PageRepository().apply {
            owner = this@WaypointSheetFragment
            appContext = ctx.applicationContext
            cache = BitmapCache(ctx)
            loadedIds = HashSet()
            waypointManager = WaypointStore.holder.getInstance(ctx) as WaypointStore
            scope = CoroutineScope(Dispatchers.Main)
        }
    }

    // Inflates the layout, finds all the views,
    // and sets up the initial state and click listeners.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.bottomsheet_waypoint, container, false)

        // The !! makes a view id missing from bottomsheet_waypoint fail here with a
        // NullPointerException instead of at first use.
        containerPeek = v.findViewById<View>(R.id.container_peek)!!
        ivIcon = v.findViewById<ImageView>(R.id.iv_icon)!!
        tvName = v.findViewById<TextView>(R.id.tv_name)!!
        tvDesc = v.findViewById<TextView>(R.id.tv_desc)!!
        tvElevation = v.findViewById<TextView>(R.id.tv_elevation)!!
        tvBearing = v.findViewById<TextView>(R.id.tv_bearing)!!
        tvDistance = v.findViewById<TextView>(R.id.tv_distance)!!
        coordsContainer = v.findViewById<View>(R.id.container_coords)!!
        tvCoords = v.findViewById<TextView>(R.id.tv_coords)!!
        btGoto = v.findViewById<Button>(R.id.bt_goto)!!

        BottomSheetBaseFragment.setupActionButton(btGoto)

        val btShare = v.findViewById<Button>(R.id.bt_share)!!
        btShare.setOnClickListener(WaypointSheetClickDispatcher(this, 0))

        btRoute = v.findViewById<Button>(R.id.bt_route)!!
        btWeather = v.findViewById<Button>(R.id.bt_weather)!!
        btPinned = v.findViewById<Button>(R.id.bt_pin)!!
        btPinned.setOnClickListener(WaypointSheetClickDispatcher(this, 1))

        btClose = v.findViewById<Button>(R.id.bt_close)!!
        tvCoordsPlugin = v.findViewById<TextView>(R.id.tv_coords_plugin)!!

        CoroutineScopes.getFeatures(requireContext())
        val ctx = requireContext()
        // Only a null arguments bundle gives -1 and skips showWaypoint. Bundle.getLong returns 0
        // for a missing key, so that case reaches showWaypoint with id 0.
        val wpId = arguments?.getLong("featureId") ?: -1L
        if (wpId != -1L) {
            ivIcon.setOnClickListener(NavActionListener(wpId, this, ctx))
            showWaypoint(ctx, wpId)
        }

        ivIcon.setOnClickListener(WaypointSheetClickDispatcher(this, 2))

        btMore = v.findViewById<Button>(R.id.bt_more)!!
        // btMore receives wpId even when it is -1.
        btMore.setOnClickListener(NavActionListener(ctx, this, wpId, 1))

        // Paired with removeListener in onDestroyView, so store callbacks reach this fragment only
        // while its view exists.
        wpMan.addListener(this)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        wpMan.removeListener(this)
    }

    /**
     * Any removed waypoint batch closes the sheet while the fragment is added. The ids are not
     * compared with currentWaypoint.
     */
    override fun onBatchRemoved(type: ChangeType, ids: LongArray?) {
        if (type != ChangeType.WAYPOINT || !isAdded) return
        finishSheet()
    }

    override fun onBatchAdded(type: ChangeType, ids: LongArray?) {
        val current = currentWaypoint
        // Null ids fail the != true test, so they count as no match, as does having no current
        // waypoint.
        if (type != ChangeType.WAYPOINT || current == null || ids?.contains(current.id) != true) return
        // If the store no longer has the waypoint, the sheet keeps showing the old data.
        val wp = wpMan.getWaypoint(current.id) ?: return
        context?.also {
            // The whole thumbnail cache is cleared so updateHeader cannot reuse a stale bitmap for
            // the changed waypoint.
            waypointThumbProvider.cache.evictAll()
            updateHeader(it, wp)
        }
        // Updated even when context is null and the header was not redrawn.
        currentWaypoint = wp
    }

    fun updatePinButton(wp: Waypoint) {
        // The selected state mirrors isPinned. A pinned waypoint shows "unpin" and any other shows
        // "pin".
        btPinned.isSelected = wp.isPinned
        btPinned.setText(when (wp.isPinned) {
            true -> R.string.unpin
            else -> R.string.pin
        })
    }

    private fun showWaypoint(ctx: Context, id: Long) {
        // An unknown id clears currentWaypoint and still shows the sheet, skipping all remaining
        // setup.
        val wp = wpMan.getWaypoint(id) ?: run {
            currentWaypoint = null
            showWhenReady()
            return
        }
        val wpLoc = wp.location
        updateHeader(ctx, wp)

        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        // Distance and bearing need a last known location. Without one, only tvDistance is hidden
        // and tvBearing keeps its current visibility.
        ArgUtils.getLastKnownLocation(ctx)?.also {
            val distanceM = bearingCalc.distanceTo(wp.toMapPoint(), it.latitude, it.longitude)
            val distanceF = CompassFormat.formatDistance(distanceM, false, null)
            tvDistance.text = distanceF.format(ctx, TextSize.NORMAL)
            tvDistance.visibility = View.VISIBLE

            val bearing = GeoDistance.bearing(GeoPoint4(it.latitude, it.longitude), wp.toMapPoint())
            val bearingF = CompassFormat.fromAngle(bearing.toFloat(), null)
            tvBearing.text = StringBuilder().append(getString(R.string.bearing)).append(": ")
                .append(bearingF.format(ctx, TextSize.NORMAL)).toString()
            tvBearing.visibility = View.VISIBLE
        } ?: run { tvDistance.visibility = View.GONE }

        val posFormat = ClassIdMapper.resolveCoordinates(ctx)
        // The coordinate format is resolved from the context on each call, so a changed setting
        // shows the next time a waypoint is opened.
        tvCoords.text = LocationFix.formatLocation(posFormat, ctx, wpLoc)

        coordsContainer.visibility = View.VISIBLE
        tvCoords.setOnClickListener(WaypointActionListener(this, wp, 0))

        val activity = requireActivity()
        val app = activity.application
        val appCtx = app.applicationContext
        val prefsRepo = CoroutineScopes.getFeatures(appCtx)
        // The provider is cast to BillingManager, and a different type throws ClassCastException.
        // In the check below, && evaluates the BaseMapActivity cast only when the flag is set, and
        // a null controller counts as unavailable through == true.
        val fsb = prefsRepo.createProvider(app) as BillingManager

        // The route button needs feature flag 32768 and an available action mode controller
        if (fsb.hasFlag(appCtx, 32768) &&
            (activity as BaseMapActivity).actionModeController?.isAvailable() == true
        ) {
            btRoute.setOnClickListener(WaypointActionListener(this, wp, 1))
            btRoute.visibility = View.VISIBLE
        } else {
            btRoute.visibility = View.GONE
        }

        // The weather button is hidden on every path through showWaypoint.
        btWeather.visibility = View.GONE

        btClose.setOnClickListener(NavActionListener(activity, this, id, 2))

        val connMgr = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = connMgr.activeNetwork
        val capabilities: NetworkCapabilities? = connMgr.getNetworkCapabilities(network)
        val offline =
            capabilities == null || (!(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_LOWPAN
            )))

        val geoPoint = wp.toMapPoint()
        showCoordsPlugin(ctx, geoPoint, tvCoordsPlugin)
        // Must be assigned before onTrackingConnected, which compares the binder's id with
        // currentWaypoint.
        currentWaypoint = wp
        onTrackingConnected()
        // Called last, after every view has its content.
        showWhenReady()
    }

    /**
     * Before layout, containerPeek has no height, so the fixed dip96 size is used. Afterwards the
     * peek is its height plus dip28. For example, a 200 px container with dip28 at 56 px gives 256
     * px.
     */
    override fun getPeekHeight(ctx: Context): Int = when (containerPeek.isLaidOut) {
        false -> resources.getDimensionPixelSize(R.dimen.dip96)
        else -> containerPeek.height + resources.getDimensionPixelSize(R.dimen.dip28)
    }

    private fun updateHeader(ctx: Context, wp: Waypoint) {
        var bitmapShown = false
        // For ids already in loadedIds, the photo lookup is skipped and bitmapShown stays false,
        // so the map icon path below runs.
        if (wp.id !in waypointThumbProvider.loadedIds) {
            val photos = waypointThumbProvider.waypointManager.findPhotos(wp.id)
            if (photos.isNotEmpty()) {
                // Only the first photo is used, cast to PhotoRecord. Nothing is shown from it
                // unless its local file exists.
                val file = File((photos.first() as PhotoRecord).localPath)
                if (file.exists()) {
                    val cacheKey = wp.id.toString()
                    val bm = waypointThumbProvider.cache.get(cacheKey)
                    when (bm) {
                        null -> {
                            // ivIcon.tag records the waypoint id this asynchronous load was
                            // started for.
                            ivIcon.tag = wp.id
                            val wpId = wp.id
                            // The load runs in the background while updateHeader continues.
                            // Because bitmapShown stays false, the map icon is shown meanwhile.
                            waypointThumbProvider.scope.launch {
                                waypointThumbProvider.loadThumb(wpId, file)
                            }
                        }
                        else -> {
                            ivIcon.setImageBitmap(bm)
                            thumbShown = true
                            bitmapShown = true
                        }
                    }
                }
            }
        }

        // The map icon is shown unless a cached thumbnail is already available
        if (!bitmapShown) {
            // The icon is chosen by wp.sequence. ivIcon is hidden when no icon matches or its
            // drawable cannot be loaded.
            mapIcons.findIcon(wp.sequence)?.also { fallback ->
                ctx.getDrawable(fallback.iconRes)?.also {
                    ivIcon.setImageDrawable(it)
                    ivIcon.visibility = View.VISIBLE
                } ?: run {
                    ivIcon.visibility = View.GONE
                }
            } ?: run {
                ivIcon.visibility = View.GONE
            }
        }

        tvName.text = wp.name

        // The description view is hidden when the text is null or blank.
        tvDesc.updateVisibility(wp.description)

        // The elevation row appears only when the location carries an altitude, and its text comes
        // from wp.altitude.
        var hasElevation = wp.location.hasAltitude()
        if (hasElevation) {
            val altF = CompassFormat.formatAltitude(wp.altitude, null)
            tvElevation.text = StringBuilder().append(getString(R.string.elevation)).append(": ")
                .append(altF.format(ctx, TextSize.NORMAL)).toString()
            tvElevation.visibility = View.VISIBLE
        } else tvElevation.visibility = View.GONE

        // Posted to tvName's message queue, so it runs on the UI thread after updateHeader
        // returns.
        tvName.post(TaskRunnable(this, 21))
        // Re-applied on every header refresh, so a pin change delivered through onBatchAdded
        // updates the button.
        updatePinButton(wp)
    }

    fun onSheetReady() {
        // onSheetReady does nothing beyond running the same overlay cleanup as onBeforeFinish.
        onBeforeFinish()
    }

    fun onTrackingConnected() {
        // Without a binder or an initial id, btGoto is left in whatever state it already has.
        val iid = trackingBinder?.initialId ?: return
        // A null currentWaypoint makes isThis false, so the button offers Goto.
        var isThis = iid == currentWaypoint?.id
        when (isThis) {
            true -> {
                btGoto.isSelected = true
                btGoto.setText(R.string.stop)
                btGoto.setOnClickListener(WaypointSheetClickDispatcher(this, 4))
            }
            else -> {
                btGoto.isSelected = false
                btGoto.setText(R.string.Goto)
                btGoto.setOnClickListener(WaypointSheetClickDispatcher(this, 3))
            }
        }
        // Both branches leave the button enabled.
        btGoto.isEnabled = true
    }

    override fun onBeforeFinish() {
        (activity as? BaseMapActivity)?.also {
            it.getOverlayManager()?.also { om ->
                if (om.hasOverlay(2)) {
                    (om.getOverlay(2) as PointOverlay).apply {
                        // Clearing poIds and marker empties overlay 2 but keeps it registered.
                        poIds = null
                        marker = null
                    }
                }
                // The redraw is requested whenever an overlay manager exists, even when overlay 2
                // was not present.
                it.getMapView().postInvalidate()
            }
        }
    }
}

/** Shows the text, or hides the view when there is none. */
private fun TextView.updateVisibility(value: String?) {
    text = value
    visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
}
