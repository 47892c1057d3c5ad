/*
 * Shows one map layer in a tile map view and, once the view reports it is ready, animates the zoom
 * from zoomStart to zoomEnd around a start point. onCreate parses the arguments and subscribes to
 * the waypoint store. onCreateView sets every map view property by hand before marking the view
 * initialized, then adds route, route debug and waypoint overlays. mapViewInited clamps the zoom
 * range and starts the animation. onDestroyView stops tile loading, rendering and the layer in a
 * fixed order, while the store subscription lasts until onDestroy.
 */
package com.miberen.mapapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.miberen.northamerica.free.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File
import java.io.IOException
import java.util.UUID
import unnamed.ActionClickListener
import unnamed.ActionClickListener2
import unnamed.BoundsOverlay
import unnamed.CacheUtils
import unnamed.ChangeType
import unnamed.GeoPoint4
import unnamed.LayerId
import unnamed.LayerManagerFactory
import unnamed.Loadable
import unnamed.MapProjection2
import unnamed.MapView3
import unnamed.MapViewInitCallback
import unnamed.PointOverlay
import unnamed.RouteDebugOverlay
import unnamed.RouteOverlay2
import unnamed.StylePrefs
import unnamed.StylePrefsProvider
import unnamed.TileCacheSetup
import unnamed.Waypoint
import unnamed.WaypointListener
import unnamed.WaypointStore
import unnamed.ZoomTransition

class AnimatedMapViewFragment : Fragment(), TileMapViewCallback, WaypointListener {

    private lateinit var mapView: ScreenTileMapSurfaceView
    private lateinit var favButton: FloatingActionButton

    private lateinit var mapLabelViewGroup: ViewGroup
    private lateinit var mapLabelTextView: TextView

    private lateinit var waypointManager: WaypointStore

    private var startPosition: GeoPoint4? = null
    private var startWaypoint: Waypoint? = null

    private lateinit var waypointOverlay: PointOverlay
    private lateinit var routeOverlay: RouteOverlay2
    private lateinit var routeDebugOverlay: RouteDebugOverlay

    /**
     * Null unless the arguments supply a key; onCreateView substitutes layer id -1 with a fixed
     * UUID.
     */
    private var layerKey: LayerId? = null

    /**
     * Only mapViewInited appends here, and only the start waypoint's point.
     */
    val positionHistory = ArrayList<GeoPoint4>()

    /**
     * Used only while onCreateView runs; after that, showMapLabel changes the label.
     */
    var initialLabel: String? = null

    /**
     * Set as the last step of mapViewInited, whether or not an animation started.
     */
    private var mapViewInited = false

    var mapViewInitCallback: MapViewInitCallback? = null

    /**
     * Fractional zoom levels. They change only through the arguments and the clamping in
     * mapViewInited.
     */
    var zoomStart: Double = 8.0
        private set

    var zoomEnd: Double = 12.0
        private set

    var actionClickListener: ActionClickListener? = null

    var boundsOverlay: BoundsOverlay? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            // Either key builds a key. A missing layerId becomes -1 and a missing layerUUID
            // becomes null. A badly formed UUID string throws from UUID.fromString.
            if (args.containsKey("layerId") || args.containsKey("layerUUID")) {
                layerKey = LayerId(
                    args.getLong("layerId", -1L), args.getString("layerUUID")?.let { UUID.fromString(it) })
            }
            if (args.containsKey("zoomStart")) {
                zoomStart = args.getDouble("zoomStart")
            }
            if (args.containsKey("zoomEnd")) {
                zoomEnd = args.getDouble("zoomEnd")
            }
            if (args.containsKey("wpMapIconId")) {
                args.getInt("wpMapIconId")
            }
            if (args.containsKey("startPos")) {
                startPosition = args.getParcelable("startPos")
            }
            // This is parsed after startPos, so a waypoint wins over a plain start position and
            // also becomes startWaypoint.
            if (args.containsKey("startWp")) {
                args.getParcelable<Waypoint>("startWp")?.let { waypoint ->
                    startPosition = waypoint.toMapPoint()
                    startWaypoint = waypoint
                }
            }
        }

        // The subscription is paired with removeListener in onDestroy, not onDestroyView, so
        // updates may come in while no view exists.
        waypointManager = WaypointStore.holder.getInstance(requireContext())
        waypointManager.addListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.frag_animated_mapview, container, false)

        mapView = root.findViewById(R.id.mapview)
        favButton = root.findViewById(R.id.bt_fab)
        mapLabelViewGroup = root.findViewById(R.id.mapLabelContainer)
        mapLabelTextView = root.findViewById(R.id.tvLabel)

        val label = initialLabel
        if (!label.isNullOrBlank()) {
            showMapLabel(label)
        }

        val ctx = requireContext()

        if (this.layerKey == null) {
            this.layerKey =
                LayerId(-1L, UUID.fromString("0db817f1-0e3d-4696-a3e3-afefcfaacfc0"))
        }
        val cacheRoot = CacheUtils.getCacheRoot(ctx)
        TileCacheSetup.init(ctx)
        val layerManager = LayerManagerFactory.getLayerManager(ctx)
        val layerKey = this.layerKey
        if (layerKey != null) {
            // If this returns null, none of the map view setup, overlays or button listener below
            // happen. The root click listener is still set.
            val tiledMapLayer = layerManager.createTiledMapLayer(ctx, layerKey, null)
            if (tiledMapLayer != null) {
                val wpStart = startWaypoint

                // The start point is taken from the waypoint, then from startPosition, and
                // otherwise is 0,0.
                val scpStartPos = wpStart?.toMapPoint() ?: startPosition ?: GeoPoint4(
                    0.0, 0.0
                )

                val lat = scpStartPos.latitude()
                val lon = scpStartPos.longitude()
                // All properties are assigned first; initialized becomes true only after them, and
                // refresh is called last.
                mapView.cacheRoot = cacheRoot
                mapView.mapLayer = tiledMapLayer
                mapView.mapViewCallback = this
                // A failed .nomedia creation is swallowed, and setup continues.
                try {
                    // keeps media scanners out of the tile folder
                    val noMediaFile = File(mapView.getFileRoot(), ".nomedia")
                    if (!noMediaFile.exists()) {
                        noMediaFile.createNewFile()
                    }
                } catch (e: IOException) {
                }
                mapView.cacheDir = ctx.cacheDir
                mapView.setWillNotDraw(false)
                mapView.centerLat = lat
                mapView.centerLon = lon
                // The integer zoom is zoomStart truncated, capped by getTileWidth and raised to at
                // least getTileHeight. With 2 and 10, zoomStart 12.7 gives min(10, 12) = 10, then
                // max(2, 10) = 10.
                mapView.zoomLevel =
                    Math.max(tiledMapLayer.getTileHeight(), Math.min(tiledMapLayer.getTileWidth(), zoomStart.toInt()))
                mapView.tileSize = tiledMapLayer.tileSize
                mapView.initialized = true
                mapView.refresh()

                val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
                // Line color and width come from the style preferences, read through the shared
                // preferences.
                routeOverlay = RouteOverlay2(
                    ctx,
                    StylePrefsProvider.holder.getInstance(ctx).getColor(prefs),
                    StylePrefs.getLineWidth(ctx, prefs)
                )
                mapView.addOverlay(routeOverlay, null)

                routeDebugOverlay = RouteDebugOverlay(ctx)
                mapView.addOverlay(routeDebugOverlay, null)

                waypointOverlay = PointOverlay(ctx, ctx.resources.getDimension(R.dimen.sp11))
                mapView.addOverlay(waypointOverlay, null)

                // Absent optional keys leave the button and corner radius at their layout
                // defaults.
                val args = arguments
                if (args != null) {
                    if (args.containsKey("fav_bt_show")) {
                        favButton.visibility = if (args.getBoolean("fav_bt_show")) View.VISIBLE else View.GONE
                    }
                    if (args.containsKey("fav_bt_res_id")) {
                        favButton.setImageResource(args.getInt("fav_bt_res_id"))
                    }
                    if (args.containsKey("rcradius")) {
                        mapView.setRoundedCornersRadius(args.getFloat("rcradius", 0f))
                    }
                }

                // The button and the root both send clicks through ActionClickListener2 built on
                // this fragment; the button passes 0 and the root passes 1.
                favButton.setOnClickListener(ActionClickListener2(this, 0))
            }
        }

        // This is set even when no layer was created, so the root stays clickable.
        root.setOnClickListener(ActionClickListener2(this, 1))

        return root
    }

    override fun onDestroy() {
        super.onDestroy()

        waypointManager.removeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Teardown order: pending tile work is cancelled first. Then, under the loader's lock and
        // then the queue's lock, the executor is shut down and the reference cleared, the
        // fetcher's executor is shut down and the memory cache emptied. The renderer stops and the
        // layer is released last. Any other code that takes both locks must take them in the same
        // order to avoid deadlock.
        mapView.run {
            // With no tile loader, the whole block is skipped, but the renderer and layer are
            // still stopped and released when present.
            tileLoader?.run {
                cancelAll()
                synchronized(this) {
                    synchronized(taskQueue) {
                        taskQueue.executor?.run {
                            shutdownNow()
                            purge()
                            taskQueue.executor = null
                        }
                    }
                    fetcher?.shutdownExecutor()
                    memoryCache.clear()
                }
            }

            renderer?.stop()

            mapLayer?.release()
        }
    }

    /**
     * Return the map view. Only available after [onCreateView] was called.
     */
    fun getMapView(): ScreenTileMapSurfaceView {
        return mapView
    }

    /**
     * Only waypoint changes are handled. Nothing happens before the overlay exists, and ids that
     * no longer resolve to a waypoint are skipped.
     */
    override fun itemsUpdated(type: ChangeType, ids: LongArray) {
        if (type == ChangeType.WAYPOINT) {
            if (ids.isEmpty() || !::waypointOverlay.isInitialized) return

            for (id in ids) {
                waypointManager.getWaypoint(id)?.let { waypoint ->
                    waypointOverlay.updateWaypoint(waypoint)
                }
            }
        }
    }

    override fun itemsDeleted(type: ChangeType, ids: LongArray) {
        // no-op
    }

    /**
     * Null, empty or blank text hides the whole label container. The lateinit views must exist, so
     * calling this before onCreateView throws.
     */
    fun showMapLabel(label: String?) {
        if (label.isNullOrEmpty() || label.isNullOrBlank()) {
            mapLabelViewGroup.visibility = View.GONE
        } else {
            mapLabelTextView.text = label
            mapLabelViewGroup.visibility = View.VISIBLE
        }
    }

    /**
     * The touch and map-state hooks below are empty, and the boolean ones always return false.
     */
    override fun postOnTouchEvent(event: MotionEvent) {
        // no-op
    }

    override fun onLongPress(x: Float, y: Float): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return false
    }

    override fun preOnTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun zoomLevelChanged(zoomLevel: Int) {
        // no-op
    }

    override fun overZoomFactorChanged(overZoomFactor: Float) {
        // no-op
    }

    override fun baseScaleChanged(baseScale: Float) {
        // no-op
    }

    override fun headingChanged(newHeading: Float) {
        // no-op
    }

    override fun mapProjectionChanged(projection: MapProjection2) {
        // no-op
    }

    /**
     * Called once the map view is initialized; starts the zoom animation from [zoomStart] to [zoomEnd].
     */
    override fun mapViewInited(mapView: MapView3) {

        // The callback runs before any waypoint is added or animation is built.
        mapViewInitCallback?.onMapViewInited(getMapView())

        // Without a start position, no waypoint is shown and no animation runs.
        if (startPosition != null) {

            startWaypoint?.let {
                waypointOverlay.addWaypoint(it)
                positionHistory.add(it.toMapPoint())
            }

            val commands = Loadable(null)

            val tl = getMapView().getTiledMapLayer()
            tl?.run {

                // As in onCreateView, getTileHeight is the lowest and getTileWidth the highest
                // allowed zoom.
                val minAllowedTZ = tl.getTileHeight()
                val maxAllowedTZ = tl.getTileWidth()

                // The integer part is clamped and the fraction kept. With limits 3 and 10, 12.4
                // becomes 10.4 and 1.5 becomes 3.5, so the upper limit can be exceeded by the
                // fraction.
                if (zoomStart < minAllowedTZ || zoomStart > maxAllowedTZ) {
                    var newZoomStart = zoomStart
                    val fInt = Math.floor(newZoomStart).toInt()
                    val fRest = newZoomStart - fInt
                    val newZoomInt = Math.max(minAllowedTZ, Math.min(maxAllowedTZ, fInt))
                    newZoomStart = newZoomInt + fRest
                    zoomStart = newZoomStart
                }
                if (zoomEnd < minAllowedTZ || zoomEnd > maxAllowedTZ) {
                    var newZoomEnd = zoomEnd
                    val fInt = Math.floor(newZoomEnd).toInt()
                    val fRest = newZoomEnd - fInt
                    val newZoomInt = Math.max(minAllowedTZ, Math.min(maxAllowedTZ, fInt))
                    newZoomEnd = newZoomInt + fRest
                    zoomEnd = newZoomEnd
                }
            }

            // The command list holds exactly one step, the zoom from the clamped start to the
            // clamped end.
            commands.steps.add(ZoomTransition(zoomStart, zoomEnd))

            getMapView().startAnimation(commands)
        }

        mapViewInited = true
    }
}
