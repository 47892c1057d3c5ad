/*
 * Defines a WMS 1.3.0 contour overlay. It needs the network, starts disabled, draws only from zoom
 * 14 up and caps latitude at 71. createWmsSource requests the fixed sublayer list from the service
 * URL.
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
import unnamed.TileUrlProvider

class NMElevationContours : WmsOverlayBase(
    R.string.overlay_nm_contours, 20, "ol_nm_contour", ".png", "us_ol_nm_dep_ct"
) {
    val layers = "2,3,4,6,7,8,10,11,12,14,15,16"
    @JvmField
    val bounds = GeoBounds(71.386455, 179.772182, 17.68182, -179.147546)
    val serviceUrl = "https://carto.nationalmap.gov/arcgis/services/contours/MapServer/WMSServer"

    init {
        networkRequired = true
        enabledByDefault = false
        minZoom = 14
        // This sits just under the first bounds value, 71.386455, so the cap falls inside the
        // service extent.
        maxLatitude = 71f
    }

    override fun getBounds(): GeoBounds? {
        return bounds
    }

    override fun createWmsSource(): TileUrlProvider {
        val qf = LayerContext(WmsVersion.V1_3_0, serviceUrl, 3857, layers, "image/png", "")
        qf.isTransparent = true
        return WmsUrlProvider(qf)

    }

    override fun createAnnotationLayer(context: Context): LayerSource? {
        return LayerSource(R.string.overlay_nm_contours_anno, false)
    }

    /**
     * Lists only a source item, which wraps a new LayerSource with the same string that
     * createAnnotationLayer uses.
     */
    override fun getLegendItems(context: Context): List<Any>? {
        return listOf(
            SourceItem(
            LayerSource(R.string.overlay_nm_contours_anno, false), null
            )
        )
    }
}
