/*
 * Defines an imagery map layer whose tiles are requested from a WMS 1.3.0 service in EPSG:3857 as
 * JPEG images, with a fixed geographic extent and a single annotation entry naming the layer and
 * its source.
 */
package com.miberen.mapapp

import android.content.Context
import com.miberen.northamerica.free.R
import unnamed.BaseTiledLayer
import unnamed.GeoBounds
import unnamed.LayerContext
import unnamed.LayerSource
import unnamed.SourceItem
import unnamed.TileUrlProvider
import unnamed.WmsUrlProvider
import unnamed.WmsVersion

class USGSNAIPPlusMapLayer : BaseTiledLayer(
    R.string.layer_usgs_naip_plus, 18, "usgs_naip_plus", ".jpg", "us_usgs_naip_plus"
) {

    /**
     * Starts with a default value and is replaced through updateLayerUuid.
     */
    var layerUuid = "1ac533d7-3d3a-482c-aff7-9bd273e47d51"

    val extent = GeoBounds(71.498685, 179.825646, -14.629169, -179.297177)

    val wmsLayerName = "USGSNAIPPlus"

    override fun currentLayerUuid(): String = layerUuid

    override fun updateLayerUuid(s: String) {
        layerUuid = s
    }

    override fun currentExtent(): GeoBounds = extent

    override fun createTileSource(): TileUrlProvider = WmsUrlProvider(
        LayerContext(
            WmsVersion.V1_3_0,
            "https://imagery.nationalmap.gov:443/arcgis/services/USGSNAIPPlus/ImageServer/WMSServer", 3857,
            wmsLayerName,
            "image/jpeg", ""
        )
    )

    /**
     * Builds a new LayerSource on each call; createAnnotations wraps it in a one-item list.
     */
    override fun createAnnotationLayer(context: Context): LayerSource =
        LayerSource(R.string.layer_usgs_naip_plus_anno, false)

    override fun createAnnotations(context: Context): List<SourceItem> {
        return listOf(SourceItem(createAnnotationLayer(context), "http://nationalmap.gov/"))
    }

}
