/*
 * Hosts a small map preview that is set up from MapPreviewOptions and from fragment arguments, and
 * draws points, reference features, waypoints and tracks on it through overlays. Arguments are
 * read in onCreate, the view and its map are built in onCreateView, and the map size is captured
 * in onViewCreated once layout has happened. Work that needs a ready map goes through
 * runWhenMapReady, which either runs it at once or queues it in pendingActions. Overlays are
 * created lazily on first use and dropped in onDestroyView, so the next view starts with fresh
 * ones. The fragment registers with the waypoint store in onCreate and unregisters in onDestroy.
 */
package com.miberen.mapapp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.miberen.mapapp.ui.SMZoomControls
import com.miberen.northamerica.free.R
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BoundsCodec
import unnamed.CachedSegmentList
import unnamed.Callback
import unnamed.MapTapListener
import unnamed.ChangeType
import unnamed.FeatureStore
import unnamed.GeoBounds
import unnamed.LatLon
import unnamed.LayerId
import unnamed.LayerDao
import unnamed.MainActivityProvider
import unnamed.MapOverlay2
import unnamed.MapPreviewOptions
import unnamed.MapReadyAction
import unnamed.MapUpdateListener
import unnamed.MapViewCallback
import unnamed.ModifierUtils
import unnamed.OnZoomClickListener
import unnamed.OverlayHelper
import unnamed.OverlayManager
import unnamed.PointOverlay
import unnamed.ReferenceOverlay
import unnamed.TileMapPreviewZoom
import unnamed.TileSource2
import unnamed.TiledMapLayer
import unnamed.TrackOverlay
import unnamed.TrackPoint
import unnamed.Waypoint
import unnamed.WaypointListener
import unnamed.WaypointStore

class TileMapPreviewFragment : Fragment(), WaypointListener, MainActivityProvider {

    lateinit var mapView: ScreenTileMapView2

    lateinit var zoomCtrls: SMZoomControls
    var labelInitView: TextView? = null
    lateinit var tvMapLabel: TextView
    private var toggleButtonVisible = true
    var chooseMapButton: ImageButton? = null

    lateinit var overlayManager: OverlayManager

    /**
     * Set from the map view's measured size in onViewCreated; both stay 0 until the first layout
     * has been seen.
     */
    var mapWidth = 0
    var mapHeight = 0

    /**
     * Kept by applyPreview so that a later onCreateView can initialize a new map view with the
     * same options.
     */
    var pendingPreview: MapPreviewOptions? = null
    var label: String? = null
    var tileSource: MapOverlay2? = null
    /**
     * Gates runWhenMapReady: while false, actions are queued rather than run against the map view.
     */
    var mapReady: Boolean = false
    var mapInitialized: Boolean = false

    var mapUpdateListener: MapUpdateListener? = null
    var layerListener: Any? = null

    /**
     * Actions queued by runWhenMapReady while mapReady is false, kept in the order they were
     * requested.
     */
    val pendingActions: MutableList<MapReadyAction> = ArrayList()

    var pointOverlay: PointOverlay? = null
    var waypointOverlay: PointOverlay? = null

    var markerOverlay: ReferenceOverlay? = null
    lateinit var wpMan: WaypointStore

    var layerCallback: MapTapListener? = null

    val mapViewCallback = MapViewCallback(this)

    fun getMapOverlayManager(): OverlayManager {
        return overlayManager
    }

    fun getTileMapView(): ScreenTileMapView2 {
        return mapView
    }

    fun onListenerAttached() {

    }

    fun onListenerDetached() {

    }

    override fun onBatchAdded(an: ChangeType, ls: LongArray) {

    }

    fun isItemSelectable(item: LayerId): Boolean {
        return false
    }

    fun currentLayerId(): Long {
        // Returns -1 when the map view has no tiled layer set.
        return mapView.tiledMapLayer?.id ?: -1L
    }

    fun onLayerSelected(item: LayerId): Boolean {
        // Returns true even when there is no context or the layer lookup returns null, in which
        // case the map is left unchanged.
        context?.let { ctx ->
            val layerDb = LayerDao.HOLDER.getInstance(ctx) as LayerDao
            layerDb.getLayer(ctx, item, null)?.let { tml ->
                mapView.tiledMapLayer = tml
                // The redraw is posted 250 ms later instead of run at once after the new layer is
                // assigned.
                mapView.postDelayed({ invalidateMap() }, 250L)
            }
        }

        return true
    }

    /**
     * Adds a point with the given latitude and longitude to a [PointOverlay] which will be created
     * dynamically and added to the map if it was not added yet.
     *
     * @param ctx The current context for creating the [PointOverlay]
     * @param position The position to be added.
     * @return The [Waypoint] just added.
     */
    fun addPoint(ctx: Context, position: LatLon): Waypoint {
        val lat = position.lat
        val lon = position.lon

        if (pointOverlay == null) {
            // Created once and reused; onDestroyView sets it back to null, so the next call after
            // a view is recreated adds a new overlay to the new map view.
            val lc = PointOverlay(ctx, ctx.resources.getDimension(R.dimen.sp11))
            pointOverlay = lc
            mapView.addOverlay(lc, null)
        }

        val t = pointOverlay!!
        // Stamped with the current wall-clock time in milliseconds.
        val kc = Waypoint(lat, lon, System.currentTimeMillis(), null)
        t.addWaypoint(kc)
        return kc
    }

    /**
     * Shows the features of the given store on the map, optionally zooming to their bounds.
     */
    fun showPoint(gb: FeatureStore, z: Boolean) {
        if (markerOverlay == null) {
            val jb = ReferenceOverlay(requireContext())
            markerOverlay = jb
            mapView.addOverlay(jb, null)
        }

        val jb = markerOverlay!!
        // The clear runs under a lock on the features list itself, so it does not interleave with
        // other code that locks the same list.
        synchronized(jb.features) {
            jb.features.clear()
        }

        // Both the GeoJSON load and the zoom are deferred until the map is ready, so they run in
        // the order they were queued.
        runWhenMapReady(MapReadyAction { jb.setGeoJson(gb) })
        if (z) zoomToBounds(gb.computeBounds())
    }

    /**
     * Zoom the map to the given bounding box when the map is ready.
     */
    fun zoomToBounds(p: GeoBounds) {
        runWhenMapReady(TileMapPreviewZoom(p))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey("label")) {
                label = it.getString("label")
                // the label view only exists once onCreateView has run
                if (::tvMapLabel.isInitialized) {
                    tvMapLabel.text = label ?: ""
                    tvMapLabel.visibility = if (label != null) View.VISIBLE else View.GONE
                }
            }
            // Defaults to showing the button when the argument is absent; at this point the button
            // view does not exist yet, so only the flag changes.
            val showToggle = it.getBoolean("show_map_toggle_button", true)
            setToggleButtonVisible(showToggle)
        }
        val ctx = requireContext()
        wpMan = WaypointStore.holder.getInstance(ctx) as WaypointStore
        // Paired with removeListener in onDestroy, so waypoint callbacks arrive for the fragment's
        // whole lifetime, not just while a view exists.
        wpMan.addListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.frag_map_preview, container, false)
        val root = v.findViewById<RelativeLayout>(R.id.root)

        mapView = v.findViewById<ScreenTileMapView2>(R.id.mapview)!!
        mapView.setShowZoomAnimation(false)
        val cornerRadius = resources.getDimension(R.dimen.defCornerRadius)
        mapView.setRoundedCornersRadius(cornerRadius)

        zoomCtrls = v.findViewById<SMZoomControls>(R.id.zoom_controls)!!

        labelInitView = v.findViewById(R.id.tv_label_init)
        tvMapLabel = v.findViewById<TextView>(R.id.tv_label)!!

        val centerTextView = v.findViewById<TextView>(R.id.tv_center_coords)

        chooseMapButton = v.findViewById(R.id.bt_choose_map)
        if (toggleButtonVisible)
            chooseMapButton?.setOnClickListener { onChooseMapClick() }
        else {
            chooseMapButton?.visibility = View.GONE
        }

        label?.let {
            tvMapLabel.text = it
            tvMapLabel.visibility = View.VISIBLE
        }

        // Only applies when applyPreview ran earlier (for example before a view recreation);
        // otherwise the map view is left uninitialized here.
        pendingPreview?.let { preview ->
            val act = requireActivity()

            mapView.initialize(
                act, preview.cacheRoot ?: ModifierUtils.getCacheRoot(act), preview.layer,
                preview.callback ?: mapViewCallback,
                preview.latitude, preview.longitude, preview.zoomLevel
            )
            mapView.setDoDraw(preview.doDraw)
            mapView.setOffline(preview.offline)
            mapView.setTapZoomEnabled(preview.tapZoomEnabled)

            if (!preview.showZoomControls) {
                zoomCtrls.visibility = View.GONE
            }
        }

        overlayManager = OverlayManager(requireContext(), mapView, null)

        zoomCtrls.setOnZoomClickListener(object : OnZoomClickListener {
            override fun onZoomIn() = onZoomClick()
            override fun onZoomOut() = onZoomClick()
            override fun onZoomLevelClick() = onZoomClick()
            override fun onZoomLongClick(zoomIn: Boolean) = false
        })

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The overlays are tied to the destroyed map view, so they are cleared to make addPoint
        // and showPoint build new ones.
        mapView.destroy()
        pointOverlay = null
        markerOverlay = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The measured size is only valid after layout; if a layout is still pending, reading it
        // now would give stale or zero values, so the read waits for the next layout pass.
        if (mapView.isLaidOut && !mapView.isLayoutRequested) {
            mapWidth = mapView.measuredWidth
            mapHeight = mapView.measuredHeight
            mapUpdateListener?.updateMapPreview()
        } else {
            mapView.doOnNextLayout {
                mapWidth = mapView.measuredWidth
                mapHeight = mapView.measuredHeight
                mapUpdateListener?.updateMapPreview()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        wpMan.removeListener(this)
    }

    override fun onBatchRemoved(an: ChangeType, ls: LongArray) {
        // Acts only when exactly one waypoint id is reported, an overlay exists and the store
        // still returns that waypoint; any other batch is ignored.
        if (an === ChangeType.WAYPOINT && waypointOverlay != null && ls.size == 1) {
            val waypoint = wpMan.getWaypoint(ls.first())
            if (waypoint != null) {
                waypointOverlay?.updateWaypoint(waypoint)
                // postInvalidate may be called from any thread, so this works whichever thread
                // delivers the callback.
                mapView.postInvalidate()
                return
            }
        }
    }

    /** Whether the map takes touches; a map that is not interactive changes only from code. */
    fun setInteractive(interactive: Boolean) {
        // A listener that returns true consumes every touch before the map sees it; passing null
        // restores the map's own touch handling.
        mapView.setOnTouchListener(if (interactive) null else View.OnTouchListener { _, _ -> true })
    }

    /**
     * Apply the given [MapPreviewOptions] to the map view.
     */
    fun applyPreview(ctx: Context, h: MapPreviewOptions) {
        // Initialization happens at most once; later calls only update offline mode, tap zoom,
        // centre, zoom level and animation, so a changed layer, cache root, callback or doDraw in
        // h is not applied.
        if (!mapInitialized) {
            val sd = h.cacheRoot ?: ModifierUtils.getCacheRoot(ctx)
            mapView.initialize(requireActivity(), sd, h.layer, h.callback ?: mapViewCallback, h.latitude, h.longitude, h.zoomLevel)
            mapView.setDoDraw(h.doDraw)
            mapInitialized = true
        }
        mapView.setOffline(h.offline)
        mapView.setTapZoomEnabled(h.tapZoomEnabled)

        mapView.setCenter(h.latitude, h.longitude)
        mapView.setZoomLevel(h.zoomLevel)

        mapView.setShowZoomAnimation(h.showZoomAnimation)

        if (h.showChooseMapButton) {
            chooseMapButton?.setOnClickListener { onChooseMapClick() }
        } else {
            chooseMapButton?.visibility = View.GONE
        }

        if (!h.showZoomControls) {
            zoomCtrls.visibility = View.GONE
        }

        pendingPreview = h
    }

    /**
     * Trigger a redraw of the map.
     */
    fun invalidateMap() {
        mapView.postInvalidate()
    }

    fun runWhenMapReady(yq: MapReadyAction) {
        // Runs synchronously on the caller's thread when the map is ready.
        if (mapReady) yq.run(mapView)
        else pendingActions.add(yq)
    }

    companion object {
        /**
         * Create [MapPreviewOptions] for the last
         * used default map layer.
         */
        @JvmStatic
        fun createFromPreferences(ctx: Context, latitude: Double, longitude: Double, zoomLevel: Int): MapPreviewOptions? {
            val appCtx = ctx.applicationContext
            val layerDb = LayerDao.HOLDER.getInstance(ctx) as LayerDao
            val prefs = PreferenceManager.getDefaultSharedPreferences(appCtx)
            // A missing id reads as 0 and a missing uuid as null; a stored uuid that is not a
            // valid UUID string makes UUID.fromString throw IllegalArgumentException.
            val id = prefs.getLong("map.layer.id", 0L)
            val uuidStr = prefs.getString("map.layer.uuid", null)
            val uuid = uuidStr?.let { UUID.fromString(uuidStr) }
            layerDb.getLayer(appCtx, LayerId(id, uuid), null)?.let { tml ->
                return MapPreviewOptions(tml, latitude, longitude, zoomLevel, false, false, false)
            }
            // Null when the layer database has no layer for the stored id and uuid.
            return null
        }
    }

    private fun onZoomClick() {

    }

    private fun onChooseMapClick() {

    }

    /**
     * Set the visibility of the map toggle button.
     */
    fun setToggleButtonVisible(b: Boolean) {
        // A repeated value is ignored, so the button is only touched on an actual change.
        if (b == toggleButtonVisible) return

        if (b) {
            chooseMapButton?.let { cmb ->
                if (cmb.visibility == View.GONE) {
                    cmb.visibility = View.VISIBLE
                }
            }

        } else {
            chooseMapButton?.visibility = View.GONE
        }
        toggleButtonVisible = b
    }

    /**
     * Loads the given item in a coroutine on the main dispatcher, then tells the callback.
     */
    fun loadLayerAsync(ax: TileSource2, z: Boolean, l: Long, i: Int, f: Callback) {

        // Returns without starting work, and without calling the callback, when the fragment is
        // not attached to an activity.
        val act = activity ?: return
        val ctx = act.applicationContext ?: return
        // Runs on the main thread, so loadLayer can touch overlays and views; the callback is told
        // only after loadLayer returns.
        CoroutineScope(Dispatchers.Main).launch {
            loadLayer(f, z, ax, l, ctx, i)
            f.provide()
        }
    }

    /**
     * Draws the track's points (the loaded segments) on the map in the track colour and, with z,
     * zooms the map to them once it is ready.
     */
    private fun loadLayer(f: Callback, z: Boolean, ax: TileSource2, l: Long, ctx: Context, i: Int) {
        val track = ax.track ?: return
        val points = ArrayList<Any?>()
        // Every segment is cast to CachedSegmentList; a segment of another type throws
        // ClassCastException and stops the load before the callback is called.
        for (seg in ax.segments) points.addAll((seg as CachedSegmentList).items)
        val overlay = overlayManager.getOrCreateOverlay(3) as TrackOverlay
        overlay.addTrack(track, OverlayHelper.getTrackColor(overlayManager.trackColors, ctx, 0), points)
        // Skipped for a track without points, so no bounds are computed from an empty list.
        if (z && points.isNotEmpty()) {
            zoomToBounds(BoundsCodec.boundsOf(points.map { (it as TrackPoint).toGeoPoint() }))
        }
        mapView.postInvalidate()
    }

    /**
     * Update the zoom controls.
     */
    fun updateZoomControls(i: Int) {
        // For a layer with zoom range 1 to 18 and i = 18, zoom in is disabled and zoom out
        // enabled; with no layer both limits fall back to 0, so zoom in is off for any i of 0 or
        // more.
        zoomCtrls.setIsZoomInEnabled(i < (mapView.tiledMapLayer?.maxZoomLevel ?: 0))
        zoomCtrls.setIsZoomOutEnabled(i > (mapView.tiledMapLayer?.minZoomLevel ?: 0))
        zoomCtrls.setZoomLevel(i)
    }

}
