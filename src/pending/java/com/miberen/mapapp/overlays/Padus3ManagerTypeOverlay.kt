/*
 * Configures the PAD-US 3 Manager Type overlay from a USGS WMTS capabilities document, with
 * maxZoomLevel 18 and its own cache name, icon and legend page.
 */
package com.miberen.mapapp.overlays

import model.TileSetInfo
import overlay.TiledOverlay
import res.Res

/**
 * PAD-US 3 - Manager Type.
 */
class Padus3ManagerTypeOverlay : TiledOverlay(
    labelResId = Res.padus3ManagerTypeLabel,
    localCacheName = "padus3_manager_type",
    maxZoomLevel = 18,
    atlId = "us_pds3_man_type",
    capabilitiesUrl = "https://gis1.usgs.gov/arcgis/rest/services/padus3/Manager_Type/MapServer/WMTS/1.0.0/WMTSCapabilities.xml",
    iconResId = Res.padus3ManagerTypeIcon,
    legendFN = "legend_padus3_manager_type.html"
) {

    /**
     * Always throws AbstractMethodError, so the tile set info cannot be changed by callers.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }
}
