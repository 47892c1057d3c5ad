/*
 * Describes a tile cache layer limited to the full US extent that loads its tiles over WMTS.
 * createTileSource reads the service capabilities and builds a tile source for one fixed layer.
 * Both source methods return the same attribution text, which is marked false.
 */
package com.miberen.mapapp

import android.content.Context
import com.miberen.northamerica.free.R
import unnamed.GeoBounds
import unnamed.LayerSource
import unnamed.TopoExtents
import unnamed.SourceItem
import unnamed.TileCacheInfo
import unnamed.TileUrlProvider
import unnamed.WmtsCapabilitiesHandler
import unnamed.WmtsLayerConfig
import unnamed.WmtsTileSource

class FAAVFRSectionAeroChartsLayer : TileCacheInfo(
    R.string.layername_faa_vfr_aero_charts,
    12,
    "faa_vfr_aero",
    ".png",
    "usFAASectCharts"
) {

    override var layerUuid: String? = "3b29bc56-3f25-41b9-8ca6-2fb720c4c687"

    override fun getBounds(): GeoBounds? = TopoExtents.US_FULL

    override fun updateLayerUuid(s: String) {
        layerUuid = s
    }

    /**
     * Any failure while reading the capabilities is caught by runCatching and yields null instead
     * of a tile source. On success, the tile matrix set, layer and style names are fixed.
     */
    override fun createTileSource(): TileUrlProvider? {

        val caps = "https://geoint.nrlssc.org/nrltileserver/wmts?REQUEST=GetCapabilities&VERSION=1.0.0&SERVICE=WMTS"

        return runCatching { WmtsCapabilitiesHandler.read(caps) }.getOrNull()?.let { wmtsCaps ->
            val params = WmtsLayerConfig(wmtsCaps, "GoogleMapsCompatible", "FAASectionals", "default")
            WmtsTileSource(params)
        }
    }

    override fun getSource(context: Context): LayerSource {
        return LayerSource(R.string.anno_faa_vfr_aero_charts, false)
    }

    /**
     * Returns the same attribution as getSource, with no second value.
     */
    override fun getSourceItems(context: Context): List<*>? {
        return listOf(
            SourceItem(
                LayerSource(R.string.anno_faa_vfr_aero_charts, false),
                null
            )
        )
    }
}
