/*
 * Supplies a map layer of aeronautical chart tiles from a WMS server, with the tile source and the
 * info overlay both built from the same base URL and layer name.
 */
package com.miberen.mapapp

import res.Strings
import wms.WMSInfoItem
import wms.WMSLayerConfig
import wms.WMSTileSource
import wms.WMSVersion

import android.content.Context

class FAAWorldAeroChartsLayer : TileLayer(Strings.FAA_WORLD_AERO_LABEL, "faa_world_aero", layerName = "xxx", baseUrlBasemap = Strings.FAA_WORLD_AERO_BASEMAP) {

    private val baseUrl = "https://geoint.nrlssc.navy.mil/nrltileserver/wms/family/GeoImage"
    private val layerName = "FAAWorldAeronauticalCharts"

    override fun createTileSource(): TileSource? {
        return WMSTileSource(WMSLayerConfig(WMSVersion.V1_1_1, baseUrl, 3857, layerName, "image/jpeg"))
    }

    /**
     * Returns the layer's description text first, followed by a WMS info entry for the same
     * endpoint and layer.
     */
    override fun getOverlays(ctx: Context): MutableList<InfoItem> {
        return mutableListOf<InfoItem>(
            InfoItem.Text(getDescription(ctx)),
            WMSInfoItem(baseUrl, layerName)
        )
    }
}
