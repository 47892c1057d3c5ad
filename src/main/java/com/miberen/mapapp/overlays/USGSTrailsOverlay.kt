/*
 * Map overlay that serves trail tiles from a WMS 1.3.0 map service: createTileSource builds the
 * layer description and wraps it in a WMS URL provider, getBounds returns a fixed extent, and the
 * uuid field holds an identifier that starts with a built-in value and can be replaced through
 * setUuid.
 */
package com.miberen.mapapp.overlays

import com.miberen.northamerica.free.R
import unnamed.GeoBounds
import unnamed.LayerContext
import unnamed.TileOverlay
import unnamed.TileUrlProvider
import unnamed.WmsUrlProvider
import unnamed.WmsVersion

class USGSTrailsOverlay : TileOverlay(
    R.string.overlay_usgs_trails,
    20,
    "overlay_usgs_trails",
    ".png",
    "us_ov_usgs_trails"
) {
    private var uuid: String = "16c3969a-f8bb-416b-ae1e-7bc4158907d8"
    private val bounds = GeoBounds(68.464027, 145.731768, -14.365833, -177.395475)

    init {
        hasDynamicTitle = true
    }

    override fun getBounds(): GeoBounds = bounds

    override fun createTileSource(): TileUrlProvider {
        val qf = LayerContext(WmsVersion.V1_3_0,
                "https://partnerships.nationalmap.gov/arcgis/services/USGSTrails/MapServer/WMSServer",
                3857, "0", "image/png32", "")
        qf.transparent = true
        return WmsUrlProvider(qf)
    }

    override fun setUuid(uuid: String) {
        this.uuid = uuid
    }

    override fun getUuid(): String {
        return uuid
    }
}
