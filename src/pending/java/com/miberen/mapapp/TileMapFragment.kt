/*
 * Shows a tiled map with zoom controls and a toolbar, and sets the map up either from a Config
 * passed to init or, when none was given, from saved preferences plus a layer built by
 * LayerFactory. As the map's TileMapViewCallback it receives map events. Zoom changes refresh the
 * enabled state of the zoom controls, and onMapReady re-applies the stored center and zoom. The
 * mapInitialized flag keeps initMap from running twice on one view. It is cleared in onDestroyView
 * so a recreated view is initialized again. init reads the lateinit views, so it must be called
 * only after onCreateView has assigned them.
 */
package com.miberen.mapapp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import geo.GeoPoint
import com.miberen.mapapp.ui.SMZoomControls
import projection.Projection
import dialog.DialogHelper
import layertoggle.LayerToggleDialog
import layerfactory.LayerFactory
import java.io.File

/**
 * Fragment with a tiled map.
 *
 */
class TileMapFragment : Fragment(), TileMapViewCallback {

    lateinit var mapView: ScreenTileMapView2
        private set
    lateinit var zoomControls: SMZoomControls

    private lateinit var toolbar: Toolbar

    lateinit var overlayManager: OverlayManager
        private set

    /**
     * Stored by init after it is applied. When present, onCreateView re-applies it, onMapReady
     * re-centers with it, and its isLocked flag decides double taps.
     */
    private var layerConfig: TileMapPreviewFragment.Config? = null

    // Set once the map reports that it is ready
    private var resumed = false
    // Set once the map view has been initialized
    private var mapInitialized = false
    // Applied to the map view once it is ready
    private var pendingInitCallback: TileMapPreviewFragment.ViewAction? = null

    /**
     * Item ids 1 and 2 are matched in the toolbar click listener in onCreateView, so a change here
     * must be made there too.
     */
    private fun addMenuItems(menu: Menu) {

        menu.add(0, 1, 0, StringRes.layers).apply {
            setIcon(IconRes.ic_layers)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        menu.add(0, 2, 0, StringRes.load_map).apply {
            setIcon(Icons.getIcon(0))
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    /**
     * initMap runs only on the first call per view. Later calls only update center, zoom and flags
     * on the existing map. Without a cacheDir in the config, the base dir from the application
     * context is used.
     */
    private fun applyConfig(c: TileMapPreviewFragment.Config) {
        val ctx = requireContext()
        val v = mapView

        // Initialize the map if not already done
        if (!mapInitialized) {
            v.setDoDraw(c.doDraw)
            val cacheDir: File = if (c.cacheDir != null) {
                c.cacheDir as File
            } else {
                StorageHelper.getBaseDir(ctx.applicationContext)
            }

            v.initMap(ctx, cacheDir, c.layer, this, c.lat, c.lon, c.zoom)
            mapInitialized = true
        }

        // Applied on every call
        v.setOffline(c.offline)
        v.setTapZoomEnabled(c.tapZoomEnabled)
        v.setCenter(c.lat, c.lon)
        v.setZoom(c.zoom)
        v.setShowZoomAnimation(c.showZoomAnimation)
        // This only hides the controls, and nothing in this class shows them again.
        if (!c.showZoomControls) zoomControls.visibility = View.GONE
    }

    /**
     * Does nothing while the map has no layer. For example, with maxZoomLevel 18 at level 18, zoom
     * in is disabled. Zoom out stays enabled at the minimum level while overZoomStep is above 0.
     */
    private fun updateZoomControls(zoomLevel: Int) {
        val mv = mapView
        mv.tiledMapLayer?.let { l ->
            zoomControls.apply {
                setIsZoomInEnabled(zoomLevel < l.maxZoomLevel)
                setIsZoomOutEnabled(zoomLevel > l.minZoomLevel || mv.overZoomStep > 0)
                setZoomLevel(zoomLevel)
            }
        }
    }

    override fun onScaleChanged(newScale: Float) {}

    override fun onZoomLevelChanged(newZoomLevel: Int) {
        updateZoomControls(newZoomLevel)
    }

    override fun onMapReady() {
        // The stored center and zoom are set again once the map is ready. The pending view action
        // is applied after that, and the ready flag is set last.
        layerConfig?.let { c ->
            mapView.setCenter(c.lat, c.lon)
            mapView.setZoom(c.zoom)
        }
        pendingInitCallback?.applyTo(mapView)
        resumed = true
    }

    override fun onScroll(x: Float, y: Float): Boolean {
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        // True only when a config exists and is not locked. With no config the result is false.
        return layerConfig?.let { !it.isLocked } == true
    }

    override fun onShowPress(event: MotionEvent) {}

    override fun onProjectionChanged(newProjection: Projection) {}

    override fun onRotationChanged(angle: Float) {}

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Use this to setup the map
     */
    fun init(ctx: Context, initConfig: TileMapPreviewFragment.Config) {
        // applyConfig runs before the config is stored, so on this first call it still sees
        // mapInitialized as false and initializes the map.
        applyConfig(initConfig)
        layerConfig = initConfig
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(LayoutRes.fragment_tile_map, container, false)

        mapView = rootView.findViewById(IdRes.mapview)

        zoomControls = rootView.findViewById(IdRes.zoom_controls)

        toolbar = rootView.findViewById(IdRes.toolbar)

        // Copied to a local so the null check allows a smart cast.
        val localLayerConfig = this.layerConfig
        if (localLayerConfig != null) {
            applyConfig(localLayerConfig)
        } else {
            val ctx = requireContext()
            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
            // A missing layer id reads as -1. Latitude and longitude are saved as E6 integers and
            // converted back with GeoPoint.fromE6, and each defaults to 0.
            val layerId = prefs.getLong("map.layer.id", -1)
            val tiledMapLayer = LayerFactory.instance.getProvider(ctx).createLayer(ctx, layerId, true)
            val lat = GeoPoint.fromE6(prefs.getInt("map.lat", 0))
            val lon = GeoPoint.fromE6(prefs.getInt("map.lon", 0))
            val zoom = prefs.getInt("map.zoom", 0)

            mapView.initMap(ctx, StorageHelper.getBaseDir(ctx), tiledMapLayer, this, lat, lon, zoom)

            // The layer list is added only when the container is empty, so a child fragment
            // restored after recreation is not added twice.
            if (childFragmentManager.findFragmentById(IdRes.fragment_container) == null) {
                childFragmentManager.beginTransaction().add(IdRes.fragment_container, LayerListFragment()).commit()
            }
        }

        zoomControls.setOnZoomClickListener(object : SMZoomControls.OnZoomClickListener {
            override fun onZoomStart() {}

            override fun onZoomInClick() {
                // The controls are refreshed only when zoomIn reports that the zoom changed.
                if (mapView.zoomIn(null)) {
                    updateZoomControls(mapView.zoomLevel)
                }
            }

            override fun onZoomOutClick() {
                if (mapView.zoomOut(null)) {
                    updateZoomControls(mapView.zoomLevel)
                }
            }

            override fun onZoomLongClick(): Boolean {
                return false
            }


        })

        overlayManager = OverlayManager(requireContext().applicationContext, mapView)

        toolbar.apply {
            addMenuItems(menu)

            setOnMenuItemClickListener { mi ->
                val itemId = mi.itemId
                if (itemId == 2) {

                    // The item is consumed even when the activity is null or is not a MapHost.
                    val ctx = activity
                    if (ctx is MapHost) {
                        NavHelper.open(ctx, ctx.getMapItems())
                    }
                    true

                } else if (itemId == 1) {
                    DialogHelper.showDialog(activity, LayerToggleDialog(), "layerToggle")
                    true
                } else {
                    false
                }
            }

        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mapView.onDestroyMap()
        mapView.cleanup()
        // Cleared so that the next applyConfig on a new view calls initMap again.
        mapInitialized = false
    }

    companion object
}
