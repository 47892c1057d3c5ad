/*
 * Describes a NOAA nautical chart layer served through WMS 1.3.0 as PNG tiles in spatial reference
 * 3857. It declares no bounds, raises minZoom to 6 after construction, and has one source item
 * that links to the chart office's site.
 */
package com.miberen.mapapp

import android.content.Context
import com.miberen.northamerica.free.R
import unnamed.LayerContext
import unnamed.LayerSource
import unnamed.SourceItem
import unnamed.TileCacheInfo
import unnamed.TileUrlProvider
import unnamed.WmsUrlProvider
import unnamed.WmsVersion

class NauticalChartsRNCTileCacheInfo : TileCacheInfo(
    R.string.layername_noaa_nautical,
    18,
    "NauticalChartsNOAA",
    ".png",
    "us_noaa_ntcl_rnc"
) {
    override var layerUuid: String? = "5af421e5-775c-4802-8ad0-eef434714d4c"

    /**
     * This runs after the superclass constructor, so it overrides whatever minZoom the base class
     * set.
     */
    init {
        minZoom = 6
    }

    override fun getBounds() = null

    private val wmsUrl =
        "https://gis.charttools.noaa.gov/arcgis/rest/services/MCS/NOAAChartDisplay/MapServer/exts/MaritimeChartService/WMSServer"

    /**
     * A comma-separated list of server layer ids, requested together in each tile request.
     */
    private val wmsLayers = "0,1,2,3,4,5,6,7,9,10,11"

    /**
     * A new provider is built on every call from the fixed URL and layer list.
     */
    override fun getProvider(): TileUrlProvider {
        return WmsUrlProvider(LayerContext(WmsVersion.V1_3_0, wmsUrl, 3857, wmsLayers, "image/png", ""))
    }

    override fun getSource(ctx: Context) = LayerSource(R.string.nautical_charts_noaa_annotation, false)

    override fun getSourceItems(ctx: Context) = listOf(
        SourceItem(
            LayerSource(R.string.nautical_charts_noaa_annotation, false),
            "https://www.nauticalcharts.noaa.gov"
        )
    )
}
