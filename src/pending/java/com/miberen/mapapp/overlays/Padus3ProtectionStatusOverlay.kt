/*
 * Configures the PAD-US 3 Protection Status by GAP Status Code overlay from a USGS WMTS
 * capabilities document, with maxZoomLevel 18 and its own cache name, icon and legend.
 */
package com.miberen.mapapp.overlays

import model.TileSetInfo
import overlay.TiledOverlay
import res.Res

/**
 * PAD-US 3 - Protection Status.
 */
class Padus3ProtectionStatusOverlay : TiledOverlay(
    labelResId = Res.padus3ProtectionStatusLabel,
    localCacheName = "padus3_protection_status",
    maxZoomLevel = 18,
    atlId = "us_pds3_protection_status",
    capabilitiesUrl = "https://gis1.usgs.gov/arcgis/rest/services/padus3/Protection_Status_by_GAP_Status_Code/MapServer/WMTS/1.0.0/WMTSCapabilities.xml",
    iconResId = Res.padus3ProtectionStatusIcon,
    legendFN = "legend_padus3_protection_status.html"
) {

    /**
     * Throws AbstractMethodError on every call, so tile set info cannot be set here.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }
}
