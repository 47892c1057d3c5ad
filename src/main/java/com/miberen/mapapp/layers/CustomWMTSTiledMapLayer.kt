package com.miberen.mapapp.layers

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/layers/CustomWMTSTiledMapLayer.kt: a
// user's WMTS layer over the built tiled layer (TiledMapLayer, for the BaseWmtsLayer that exists
// nowhere): its config, loading and tile URLs. The legend (getLegendItems, WmsLegendItem) waits in
// pending.

import android.content.Context
import kotlinx.coroutines.launch

import unnamed.BaseTileCacheLayer
import unnamed.BaseTileLayer
import unnamed.CoroutineScopes
import unnamed.DispatcherHolder
import unnamed.ErrorReporter
import unnamed.GeoBounds
import unnamed.LayerAttachment
import unnamed.MapCallback
import unnamed.NetworkUtils
import unnamed.TileConfig
import unnamed.TileErrorCode
import unnamed.TileLoadTask
import unnamed.TiledMapLayer
import unnamed.WmtsInitConfig
import unnamed.WmtsTileSource

/**
 * A custom WMTS layer supporting external WMTS tile sources.
 */
open class CustomWMTSTiledMapLayer : TiledMapLayer() {

    @JvmField
    var bounds: GeoBounds? = null

    var urlProvider: WmtsTileSource? = null

    // the TileConfig as it has been passed in the WMTSInitConfig
    var tileConfig: TileConfig? = null

    var networkFailed = false

    /**
     * Starts disabled; it stays so until loading enables it elsewhere.
     */
    init {
        enabled = false
        networkFailed = false
    }

    override fun applyConfig(context: Context, vr: BaseTileLayer, gt: MapCallback?) {
        // Rejects other config types before the superclass sees them, leaving the layer
        // unconfigured.
        if (vr !is WmtsInitConfig) {
            ErrorReporter.report("initConfig must be of type WMSTCInitConfig!!")
            return
        }
        super.applyConfig(context, vr, gt)

        val tc = vr.tileConfig
        this.tileConfig = tc

        this.label = vr.displayName

        this.bounds = tc.bounds
    }

    override fun onLayerAttached(context: Context, qr: LayerAttachment?) {
        // Marks the network failure and reports a retryable error instead of starting the load.
        if (!NetworkUtils.isOnline(context)) {
            networkFailed = true
            qr?.onTiledLayerError(this, TileErrorCode.ERR_NO_NETWORK_RETRY, null)
            return
        }

        // Without a tile config from initConfig there is nothing to load.
        val tc = tileConfig ?: return

        // The load task runs in a scope on the main dispatcher.
        CoroutineScopes.create(DispatcherHolder.main).launch(block = TileLoadTask(tc, this, qr))
    }

    fun getBounds(): GeoBounds? = bounds

    /**
     * Bounds are fixed by the tile config; setting them always throws.
     */
    fun setBounds(value: GeoBounds) {
        throw NullPointerException()
    }

    /**
     * Coordinates outside the layer's coverage produce no URL.
     */
    override fun buildUrl(x: Int, y: Long, z: Long): String? {
        return if (hasTile(x, y, z))
            urlProvider?.getTileUrl(x, y, z)
        else
            null
    }

    /** Whether the tile (zoom, x, y) touches the layer's bounds; a layer without bounds has tiles everywhere. */
    private fun hasTile(zoom: Int, x: Long, y: Long): Boolean {
        val b = bounds ?: return true
        val c = DoubleArray(2)
        BaseTileCacheLayer.tileToLatLon(x, y, zoom, c)
        val west = c[0]
        val north = c[1]
        BaseTileCacheLayer.tileToLatLon(x + 1, y + 1, zoom, c)
        return b.intersects(GeoBounds(north, c[0], c[1], west))
    }
}
