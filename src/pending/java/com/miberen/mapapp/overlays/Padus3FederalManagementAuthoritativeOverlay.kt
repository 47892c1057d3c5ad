/*
 * Configures the PAD-US 3 Federal Management Authoritative overlay, read through a USGS WMTS
 * capabilities document, with maxZoomLevel 18 and its own cache name, icon and legend page.
 */
package com.miberen.mapapp.overlays

import model.TileSetInfo
import overlay.TiledOverlay
import res.Res

/**
 * PAD-US 3 - Federal Management Authoritative.
 */
class Padus3FederalManagementAuthoritativeOverlay : TiledOverlay(
    labelResId = Res.padus3FederalManagementAuthoritativeLabel,
    localCacheName = "padus3_fmauth",
    maxZoomLevel = 18,
    atlId = "us_pds3_fmauth",
    capabilitiesUrl = "https://gis1.usgs.gov/arcgis/rest/services/padus3/Federal_Fee_Managers_Authoritative/MapServer/WMTS/1.0.0/WMTSCapabilities.xml",
    iconResId = Res.padus3FederalManagementAuthoritativeIcon,
    legendFN = "legend_padus3_fmauth.html"
) {

    /**
     * Any call throws AbstractMethodError, so callers must not try to set tile set info on this
     * overlay.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }
}
