package com.miberen.mapapp

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/CustomWMSTiledMapLayer.kt: a user's WMS
// layer (its config and tile URLs). The legend entries (getSourceItems, CapsRequest's legend view)
// wait in pending.

import android.content.Context
import unnamed.BaseTileLayer
import unnamed.BaseWMSTiledMapLayer
import unnamed.ErrorReporter
import unnamed.GeoBounds
import unnamed.LayerContext
import unnamed.MapCallback
import unnamed.TileLayer
import unnamed.WmsUrlProvider
import unnamed.WmsVersion

/**
 * Tiled map layer that uses WMS as source for it's tiles and allows to configure the layer externally.
 *
 */
open class CustomWMSTiledMapLayer : BaseWMSTiledMapLayer() {

    var cacheInfo: GeoBounds? = null
    var wmsSource: WmsUrlProvider? = null

    var wmsUrl: String? = null
    var wmsLayers: String? = null

    /**
     * The layer stays unconfigured until initialize succeeds with a TileLayer config.
     */
    init {
        unconfigured = true
    }

    override fun applyConfig(context: Context, initConfig: BaseTileLayer, callback: MapCallback?) {

        // A config of the wrong type is reported and the method returns with the layer still
        // unconfigured. super.initialize is never reached in that case.
        val config = initConfig as? TileLayer ?: run {
            ErrorReporter.argumentError("initConfig must be of type WMSTCInitConfig!!")
            return
        }

        super.applyConfig(context, config, callback)

        val wmsConfig = config.owner

        tileSize = config.tileSize
        cacheInfo = wmsConfig.projection
        // Any version string other than exactly "1.3.0" is treated as 1.1.1.
        val wmsVersion = if (wmsConfig.wmsVersion == "1.3.0") WmsVersion.V1_3_0 else WmsVersion.V1_1_1
        val baseUrl = wmsConfig.mapUrl
        val crsName = wmsConfig.crsType
        val layers = wmsConfig.layerNames
        val imgFormat = wmsConfig.imgFormat
        val styles = wmsConfig.styles
        val layerConfig = LayerContext(wmsVersion, baseUrl, crsName, layers, imgFormat, styles)
        layerConfig.transparent = wmsConfig.transparent
        wmsUrl = wmsConfig.capsUrl
        wmsLayers = wmsConfig.layerNames

        wmsSource = WmsUrlProvider(layerConfig)

        unconfigured = false
    }

    /**
     * Return bounds of this tiled map layer in EPGS:4326.
     * If there are no bounds - like i.e. in case of a map covering the whole world - return [null].
     */
    override fun getCacheBoundsEPSG4326(): GeoBounds? = cacheInfo

    /**
     * This function has to return the actual URL used to access the data.
     *
     * @param tileZoom The current tile zoom level
     * @param tx The current tiles x-coord
     * @param ty The current tiles y-coord
     * @return The url or [null].
     */
    override fun getTileUrl(tileZoom: Int, tx: Long, ty: Long): String? {
        // Tiles outside the bounds, or requested before configuration, give null.
        if (isTileInBounds(tileZoom, tx, ty)) {
            wmsSource?.let {
                return it.updateBounds(tileZoom, tileSize, tileSize, tx, ty)
            }

        }
        return null
    }

    override fun updateCacheBounds(p: GeoBounds) {
        // This layer's bounds come from its config and cannot be updated at runtime; any call
        // throws.
        throw NullPointerException()
    }
}
