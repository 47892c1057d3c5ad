/*
 * Shows one SearchItem in a bottom sheet. onCreateView looks up every view and reads the
 * "searchResult" argument, then bindResult fills in text, distance, bearing and coordinates, and
 * may start an elevation fetch. Save, Goto, Share and Close go through SearchResultActionListener,
 * which picks the action by view id. The more-info and nearby buttons use
 * SearchResultClickListener, which holds the item it was bound with. Save and Goto turn the item
 * into a Waypoint: sourceType 1 loads a stored waypoint by waypointId, and any other value builds
 * a new one. When the sheet finishes, the map overlay's selection is cleared and the map is
 * redrawn.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.miberen.mapapp.view.IdLabelView
import com.miberen.northamerica.free.R
import java.lang.ref.WeakReference

/**
 * Bottomsheet for presentation of a single search result.
 */
class SearchResultBottomSheet : BottomSheetBaseFragment<SearchItem>() {

    /**
     * Always true; the sheet always has a peek area.
     */
    val hasPeek: Boolean
        get() = true

    /**
     * Used by bindResult to get the distance from the last known location to the result.
     */
    private val distanceCalculator = GeoDistance()

    /**
     * Its measured height becomes the peek height once it has been laid out.
     */
    private lateinit var containerPeek: View
    private lateinit var idLabelView: IdLabelView
    private lateinit var btMore: ImageButton
    private lateinit var tvName: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvPhone: TextView
    private lateinit var tvOpeningHours: TextView
    private lateinit var tvElevation: TextView
    private lateinit var tvBearing: TextView
    private lateinit var tvDistance: TextView
    private lateinit var coordsContainer: View
    private lateinit var tvCoords: TextView
    private lateinit var btSave: Button
    private lateinit var btGoto: Button
    private lateinit var btShare: Button
    private lateinit var btWeather: Button
    private lateinit var btSearchNearby: Button

    /**
     * Assigned at the end of onCreateView from the arguments. If the argument is missing it stays
     * null, and Save, Goto and the waypoint helpers then do nothing.
     */
    private var searchResult: SearchItem? = null

    /**
     * Before layout the container has no real height, so the dip96 dimension is used instead.
     * After layout the peek matches the container's actual height.
     */
    override fun getPeekHeight(context: Context): Int {
        return if (!containerPeek.isLaidOut) {
            resources.getDimensionPixelSize(R.dimen.dip96)
        } else {
            containerPeek.height
        }
    }

    fun onSheetReady() {
        finishSheet()
    }

    /**
     * Enables Goto only if trackingBinder is non-null at the time of the call. Calling it again
     * once tracking is available enables the button.
     */
    fun onTrackingConnected() {
        val trProvider = trackingBinder

        btGoto.apply {
            setText(R.string.Goto)
            setOnClickListener(SearchResultActionListener())
            isEnabled = trProvider != null
        }
    }

    /**
     * Returns null if there is no context, no search result, or the lookup by waypointId fails.
     * Otherwise it stores the waypoint with insertWaypoint(it, true) and reads it back by the
     * returned id, so the caller gets the stored record.
     */
    private fun createWaypoint(): Waypoint? {
        return context?.let { ctx ->
            searchResult?.let { sr ->
                val wpMgr = WaypointStore.holder.getInstance(ctx) as WaypointStore
                val desc = sr.description
                val wp = when (sr.sourceType) {
                    1 -> {
                        wpMgr.getWaypoint(sr.waypointId)
                    }

                    else -> {
                        Waypoint(sr.name, sr.lat, sr.lon, System.currentTimeMillis(), 12).apply {
                            // The description falls back to the label when it is null or blank.
                            // For example, a description of "  " with the label "Cafe" gives
                            // "Cafe".
                            description = if (desc.isNullOrBlank().not()) {
                                desc
                            } else {
                                sr.label
                            }

                        }
                    }
                }

                wp?.let {
                    val id = wpMgr.insertWaypoint(it, true)
                    wpMgr.getWaypoint(id)
                }
            }
        }
    }

    /**
     * Converts the result the same way as createWaypoint but stores nothing. The waypoint goes to
     * DbItemDialog as a one-element "tmpWPs" list with dbItemType 0, and any saving is left to
     * that dialog.
     */
    private fun showSaveDialog() {
        context?.let { ctx ->
            searchResult?.let { sr ->
                val desc = sr.description
                val wp = when (sr.sourceType) {
                    1 -> (WaypointStore.holder.getInstance(ctx) as WaypointStore).getWaypoint(sr.waypointId)

                    else -> {
                        Waypoint(sr.name, sr.lat, sr.lon, System.currentTimeMillis(), 12).apply {
                            description = if (desc.isNullOrBlank().not()) {
                                desc
                            } else {
                                sr.label
                            }

                        }
                    }
                }

                val f = DbItemDialog()
                val args = Bundle(1).apply {
                    putInt("dbItemType", 0)
                    putParcelableArrayList("tmpWPs", arrayListOf(wp))
                }
                f.arguments = args

                FragmentUtils.showDialog(activity, f, "dialog")
            }
        }
    }

    private fun bindResult(context: Context, searchResult: SearchItem) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        idLabelView.setText(searchResult.label)

        // The more button shows only when the result has photos, and it opens them through
        // SearchResultClickListener.
        if (searchResult.photoPaths.isNotEmpty()) {
            btMore.visible()
            btMore.setOnClickListener(SearchResultClickListener(searchResult))
        } else {
            btMore.gone()
        }
        tvName.text = searchResult.name
        tvDesc.bindText(searchResult.description)
        tvPhone.bindText(searchResult.phone)
        tvOpeningHours.bindText(searchResult.openingHours)

        // Distance and bearing need a last known location. Without one, the distance is hidden and
        // the bearing view keeps whatever visibility it already had.
        val curLoc = ArgUtils.getLastKnownLocation(context)
        if (curLoc != null) {
            val distVal = CompassFormat.formatDistance(distanceCalculator.distanceTo(GeoPoint4(searchResult.lat, searchResult.lon), curLoc.latitude, curLoc.longitude), false, null)
            tvDistance.text = distVal.format(context, TextSize.NORMAL)
            tvDistance.visible()

            // The "mrkr_bear" preference defaults to true, so the bearing shows unless it is
            // switched off.
            val showBearing = prefs.getBoolean("mrkr_bear", true)
            if (showBearing) {
                // Measured from the current location toward the result, not the other way round.
                val bearing = GeoDistance.bearing(
                    GeoPoint4(curLoc.latitude,
                    curLoc.longitude),
                    GeoPoint4(searchResult.lat,
                    searchResult.lon)
                )
                // Produces text such as "Bearing: " followed by the formatted angle.
                tvBearing.text = StringBuilder(getString(R.string.bearing)).append(": ").append(
                    CompassFormat.fromAngle(bearing.toFloat(), null)
                        .format(context, TextSize.NORMAL)).toString()
                tvBearing.visible()
            } else {
                tvBearing.gone()
            }
        } else {
            tvDistance.gone()
        }

        val nearbyS = NearbySupport
        // The nearby button is wired and shown only when NearbySupport reports it is installed;
        // otherwise its layout visibility is left as is.
        if (nearbyS.isInstalled(context)) {
            btSearchNearby.setOnClickListener(SearchResultClickListener(searchResult))
            btSearchNearby.visible()
        }

        // Coordinates use the formatter resolved for this context, with a space between latitude
        // and longitude.
        val coordFormatter = ClassIdMapper.resolveCoordinates(context)
        val coords = coordFormatter.format(searchResult.lat, searchResult.lon, " ")
        tvCoords.text = coords
        coordsContainer.visible()

        // Sets up Goto according to the tracking connection that exists when binding happens.
        onTrackingConnected()

        btShare.setOnClickListener(SearchResultActionListener())
        btShare.isEnabled = true

        // The weather button is always hidden here.
        btWeather.gone()
        // If there is no active network, getNetworkCapabilities gets null and returns null, so the
        // check below is false and no elevation is fetched.
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw = connMgr.activeNetwork
        val actNw = connMgr.getNetworkCapabilities(nw)
        // the elevation is only fetched while a network is available
        if (actNw?.let { networkCap ->
            networkCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || networkCap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    || networkCap.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)
        } == true) {
            // The "mrkr.fetch_height" preference defaults to false. The result arrives later in
            // HeightFetchCallback, and the trailing lambda passed here does nothing.
            if (prefs.getBoolean("mrkr.fetch_height", false)) {
                ElevationService.fetchHeight(context, searchResult, HeightFetchCallback(this, context)) { }
            }
        }
    }

    /**
     * All lateinit views must be assigned before bindResult runs, because it uses them. Each !!
     * fails at once if the layout lacks that id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.bottomsheet_searchresult, container, false)

        containerPeek = v.findViewById<View>(R.id.container_peek)!!

        idLabelView = v.findViewById<IdLabelView>(R.id.idLabelView)!!
        btMore = v.findViewById<ImageButton>(R.id.btMore)!!
        tvName = v.findViewById<TextView>(R.id.tv_name)!!
        tvDesc = v.findViewById<TextView>(R.id.tv_desc)!!
        tvPhone = v.findViewById<TextView>(R.id.tv_phone)!!
        tvOpeningHours = v.findViewById<TextView>(R.id.tv_opening_hours)!!
        // init other views we'll need to reference in our methods...
        tvElevation = v.findViewById<TextView>(R.id.tv_elevation)!!
        tvBearing = v.findViewById<TextView>(R.id.tv_bearing)!!
        tvDistance = v.findViewById<TextView>(R.id.tv_distance)!!


        coordsContainer = v.findViewById<View>(R.id.container_coords)!!
        tvCoords = v.findViewById<TextView>(R.id.tv_coords)!!
        val tvCoordsPlugin: TextView = v.findViewById<TextView>(R.id.tv_coords_plugin)!!

        // Save, Share and Close get their listeners here. Goto gets its listener and enabled state
        // later, in onTrackingConnected.
        btSave = v.findViewById<Button>(R.id.bt_save)!!.apply {
            setOnClickListener(SearchResultActionListener())
        }

        btGoto = v.findViewById<Button>(R.id.bt_goto)!!

        btShare = v.findViewById<Button>(R.id.bt_share)!!
        btShare.setOnClickListener(SearchResultActionListener())

        btWeather = v.findViewById<Button>(R.id.bt_weather)!!

        v.findViewById<Button>(R.id.bt_close)!!.apply {
            visibility = View.VISIBLE
            setOnClickListener(SearchResultActionListener())
        }

        val tv: Button = v.findViewById<Button>(R.id.bt_route)!!

        btSearchNearby = v.findViewById<Button>(R.id.bt_search_nearby)!!

        // Binding happens only when both the arguments and the context are present. The field is
        // assigned even when the parcelable is null.
        arguments?.also { b ->
            val searchResult = b.getParcelable<SearchItem>("searchResult")
            context?.also { ctx ->
                if (searchResult != null) {
                    bindResult(ctx, searchResult)
                }
            }
            this.searchResult = searchResult
        }


        return v
    }

    /**
     * Runs only when the host is a BaseMapActivity. It clears the selection on the overlay fetched
     * with id 28, if that overlay is a SearchResultsOverlay. postInvalidate schedules the redraw
     * so it also works from a non-UI thread.
     */
    override fun onBeforeFinish() {
        (activity as? BaseMapActivity)?.also { act ->
            val mc = act.getOverlayManager()
            (mc?.getOverlay(28) as? SearchResultsOverlay)?.selectedItem = null
            act.mapView.postInvalidate()
        }
    }

    private inner class SearchResultActionListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.bt_save -> showSaveDialog()

                // Goto does nothing unless the search result, the tracking binder and the activity
                // are all present. For sourceType 1 the sheet closes even if the waypoint lookup
                // returns null. For other types it closes only when createWaypoint produced a
                // stored waypoint.
                R.id.bt_goto -> {
                    searchResult?.let { sr ->
                        trackingBinder?.also { tProv ->
                            activity?.also { ac ->
                                when (sr.sourceType) {
                                    1 -> {
                                        startGoto(tProv, wpOf(ac, sr.waypointId))
                                        finishSheet()
                                    }

                                    else -> {
                                        createWaypoint()?.also {
                                            startGoto(tProv, it)
                                            finishSheet()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Sends the share text from IntentHelper as plain text, using ACTION_SEND with
                // EXTRA_TEXT.
                R.id.bt_share -> {
                    context?.also { ctx ->
                        val s = IntentHelper.getShareString(ctx, searchResult)
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, s)
                        shareIntent.type = "text/plain"
                        startActivity(shareIntent)
                    }
                }

                R.id.bt_close -> finishSheet()
            }

        }
    }

    /**
     * Click handler
     */
    inner class SearchResultClickListener(private val sr: SearchItem) : View.OnClickListener {
        /**
         * Acts on the item captured when this listener was created, not on the fragment's
         * searchResult field. btMore opens MoreInfoDialog and the nearby button starts the radar
         * intent.
         */
        override fun onClick(v: View) {
            context?.also { ctx ->
                val ac = requireActivity()
                when (v.id) {
                    R.id.btMore -> {
                        val f = MoreInfoDialog()
                        val b = Bundle(1)
                        b.putParcelable("searchresult", sr)
                        f.arguments = b

                        FragmentUtils.showDialog(ac, f, "dialog")
                    }

                    R.id.bt_search_nearby -> {
                        val nearbyS = NearbySupport
                        val i = nearbyS.getRadarIntent(sr)
                        ctx.startActivity(i)
                    }
                }
            }
        }
    }

    /**
     * Shows the fetched elevation of the search result.
     */
    private class HeightFetchCallback(parent: SearchResultBottomSheet, private val ctx: Context) : IHeightFetchCallback {

        /**
         * A weak reference, so a pending fetch does not keep a closed sheet alive. If the sheet
         * has been collected, the height is dropped.
         */
        private val weakRef = WeakReference<SearchResultBottomSheet>(parent)

        /**
         * Formats the height as an altitude and makes the elevation view visible with it.
         */
        override fun onHeightFetched(sr: SearchItem, height: Float) {
            weakRef.get()?.also { bottomSheet ->
                val formattedVal = CompassFormat.formatAltitude(height, null).format(ctx, TextSize.NORMAL)
                bottomSheet.tvElevation.apply {
                    visible()
                    text = formattedVal
                }
            }
        }
    }
}

/** Goto the waypoint: the tracking service guides to its position (NavigationBinder.startRoute). */
private fun startGoto(binder: NavigationBinder, wp: Waypoint?) {
    // A null waypoint, for example from a failed lookup, starts no route.
    wp?.let { binder.startRoute(it.location.latitude, it.location.longitude, it.id, it.name) }
}

/**
 * Reads a stored waypoint by id without inserting anything.
 */
private fun wpOf(ctx: Context, id: Long): Waypoint? = (WaypointStore.holder.getInstance(ctx) as WaypointStore).getWaypoint(id)

private fun View.visible() {
    visibility = View.VISIBLE
}

private fun View.gone() {
    visibility = View.GONE
}

/** Shows the text, or hides the view when there is none. */
private fun TextView.bindText(value: String?) {
    text = value
    // Whitespace-only text counts as none and hides the view.
    visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
}
