/*
 * Configures the PAD-US 3 Manager Name overlay from a USGS WMTS capabilities document; like Fee
 * Topology it stops at maxZoomLevel 13.
 */
package com.miberen.mapapp.overlays

import model.TileSetInfo
import overlay.TiledOverlay
import res.Res

/**
 * PAD-US 3 - Manager Name.
 */
class Padus3ManagerNameOverlay : TiledOverlay(
    labelResId = Res.padus3ManagerNameLabel,
    localCacheName = "padus3_manager_name",
    maxZoomLevel = 13,
    atlId = "us_pds3_man_name",
    capabilitiesUrl = "https://gis1.usgs.gov/arcgis/rest/services/padus3/Manager_Name/MapServer/WMTS/1.0.0/WMTSCapabilities.xml",
    iconResId = Res.padus3ManagerNameIcon,
    legendFN = "legend_padus3_manager_name.html"
) {

    /**
     * Rejects every call by throwing AbstractMethodError, so the tile set info stays as it is.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }
}
