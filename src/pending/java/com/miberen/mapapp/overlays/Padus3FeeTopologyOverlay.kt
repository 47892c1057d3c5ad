/*
 * Configures the PAD-US 3 Fee Topology overlay from a USGS WMTS capabilities document; its
 * maxZoomLevel is 13, lower than the 18 used by most PAD-US 3 overlays.
 */
package com.miberen.mapapp.overlays

import model.TileSetInfo
import overlay.TiledOverlay
import res.Res

/**
 * PAD-US 3 - Fee topology.
 */
class Padus3FeeTopologyOverlay : TiledOverlay(
    labelResId = Res.padus3FeeTopologyLabel,
    localCacheName = "padus3_feee_topo",
    maxZoomLevel = 13,
    atlId = "us_pds3_fee_topo",
    capabilitiesUrl = "https://gis1.usgs.gov/arcgis/rest/services/padus3/PAD_US_Fee_Topology/MapServer/WMTS/1.0.0/WMTSCapabilities.xml",
    iconResId = Res.padus3FeeTopologyIcon,
    legendFN = "legend_padus3_fee_topo.html"
) {

    /**
     * Always throws AbstractMethodError, so no caller can replace the tile set info.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }
}
