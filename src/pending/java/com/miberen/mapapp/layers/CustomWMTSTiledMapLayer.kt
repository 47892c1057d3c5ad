/*
 * Defines a WMTS layer driven by a TileConfig from the user. initConfig keeps the config, the
 * display name and the bounds. loadLayer starts TileLoadTask on a main-dispatcher coroutine once
 * the device is online, and getTileUrl asks urlProvider for the URLs of tiles that hasTile
 * accepts. The layer starts disabled.
 */
package com.miberen.mapapp.layers

import android.content.Context

import unnamed.BaseWmtsLayer
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DispatcherHolder
import unnamed.ElevationService
import unnamed.ErrorReporter
import unnamed.GeoBounds
import unnamed.LayerAttachment
import unnamed.LoadError
import unnamed.MapCallback
import unnamed.TileConfig
import unnamed.TileLoadTask
import unnamed.WmsLegendItem
import unnamed.WmtsInitConfig
import unnamed.WmtsTileSource
import unnamed.ListFactory
import unnamed.BaseTileLayer

/**
 * A custom WMTS layer supporting external WMTS tile sources.
 */
open class CustomWMTSTiledMapLayer : BaseWmtsLayer() {

    @JvmField
    var bounds: GeoBounds? = null

    var urlProvider: WmtsTileSource? = null

    // the TileConfig as it has been passed in the WMTSInitConfig
    var tileConfig: TileConfig? = null

    init {
        disabled = true
        networkFailed = false
    }

    /**
     * A config of any other type only triggers a warning. super.initConfig is skipped and
     * tileConfig stays null, so loadLayer later does nothing.
     */
    override fun initConfig(context: Context, vr: BaseTileLayer, gt: MapCallback?) {
        if (vr !is WmtsInitConfig) {
            ErrorReporter.warn("initConfig must be of type WMSTCInitConfig!!")
            return
        }
        super.initConfig(context, vr, gt)

        val tc = vr.tileConfig
        this.tileConfig = tc

        this.layerName = vr.displayName

        this.bounds = tc.bounds
    }

    override fun loadLayer(context: Context, qr: LayerAttachment) {
        // When offline, networkFailed is set, qr gets the retry error and no load is started.
        if (!ElevationService.isOnline(context)) {
            networkFailed = true
            qr.onError(this, LoadError.ERR_NO_NETWORK_RETRY, null)
            return
        }

        val tc = tileConfig ?: return

        CoroutineLauncher.launch(CoroutineScopes.create(DispatcherHolder.main), block = TileLoadTask(tc, this, qr))
    }

    override fun getBounds(): GeoBounds? = bounds

    /**
     * Bounds come only from the TileConfig; this setter always throws.
     */
    override fun setBounds(value: GeoBounds) {
        throw NullPointerException()
    }

    /**
     * Without a tileConfig, the superclass legend is used; otherwise the legend is one
     * WmsLegendItem built from the config's legend title and URL.
     */
    override fun getLegendItems(context: Context): List<Any>? {
        val tc = tileConfig ?: return super.getLegendItems(context)
        return ListFactory.singleton(WmsLegendItem(tc.legendTitle, tc.legendUrl))
    }

    /**
     * Returns null when hasTile rejects the tile or when urlProvider is not set.
     */
    override fun getTileUrl(x: Int, y: Long, z: Long): String? {
        return if (hasTile(x, y, z))
            urlProvider?.createTileUrl(x, y, z)
        else
            null
    }
}
