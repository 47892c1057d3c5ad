/*
 * Defines a WMS overlay that needs the network. createWmsSource builds a WMS 1.1.1 request for the
 * fixed service URL and sublayer list, and getBounds limits the overlay to a fixed extent. The
 * same annotation string resource backs both createAnnotationLayer and the legend. setLayerId can
 * replace the layer id.
 */
package com.miberen.mapapp.overlays

import android.content.Context

import com.miberen.northamerica.free.R

import unnamed.GeoBounds
import unnamed.LayerContext
import unnamed.LayerSource
import unnamed.SourceItem
import unnamed.WmsOverlayBase
import unnamed.WmsUrlProvider
import unnamed.WmsVersion
import unnamed.DefaultLegendItem
import unnamed.TileUrlProvider

class MVUMOverlay : WmsOverlayBase(
    R.string.overlay_mvum_finder, 20, "olMVUM2", ".png", "us_mvum"
) {
    var layerUuid = "224ff842-d264-45dd-9d00-c9f4f543348c"
    /**
     * A comma-separated list of sublayer ids, passed as the LayerContext layer list and assigned
     * in init.
     */
    val layers: String
    @JvmField
    val bounds = GeoBounds(61.518992, -65.699668, 18.033734, -150.007951)
    val serviceUrl = "https://apps.fs.usda.gov/arcx/services/EDW/EDW_MVUM_02/MapServer/WMSServer"

    init {
        layers = "1,2,5,7,8,11,13"
        networkRequired = true
    }

    override fun setLayerId(s: String) {
        layerUuid = s
    }

    override fun getLayerId(): String {
        return layerUuid
    }

    override fun getBounds(): GeoBounds? {
        return bounds
    }

    override fun createWmsSource(): TileUrlProvider {
        val qf = LayerContext(WmsVersion.V1_1_1, serviceUrl, 3857, layers, "image/png", "")
        qf.isTransparent = true
        return WmsUrlProvider(qf)
    }

    override fun createAnnotationLayer(context: Context): LayerSource? {
        return LayerSource(R.string.anno_mvum, false)
    }

    /**
     * Builds new items on every call: a default item, then a source item. The source item wraps
     * its own LayerSource, separate from the one createAnnotationLayer returns.
     */
    override fun getLegendItems(context: Context): List<Any>? {
        return listOf(
            DefaultLegendItem(),
        SourceItem(LayerSource(R.string.anno_mvum, false), null)
        )
    }
}
