/*
 * Configures the PAD-US 3 Federal Management Agencies overlay, read through a USGS WMTS
 * capabilities document, with maxZoomLevel 18 and its own cache name, icon and legend page.
 */
package com.miberen.mapapp.overlays

import model.TileSetInfo
import overlay.TiledOverlay
import res.Res

/**
 * PAD-US 3 - Federal Management Agencies.
 */
class Padus3FederalManagementAgenciesOverlay : TiledOverlay(
    labelResId = Res.padus3FederalManagementAgenciesLabel,
    localCacheName = "padus3_fmag",
    maxZoomLevel = 18,
    atlId = "us_pds3_fmag",
    capabilitiesUrl = "https://gis1.usgs.gov/arcgis/rest/services/padus3/Federal_Management_Agencies/MapServer/WMTS/1.0.0/WMTSCapabilities.xml",
    iconResId = Res.padus3FederalManagementAgenciesIcon,
    legendFN = "legend_padus3_fmag.html"
) {

    /**
     * Always throws AbstractMethodError, so the tile set info of this overlay cannot be replaced
     * by callers.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }
}
