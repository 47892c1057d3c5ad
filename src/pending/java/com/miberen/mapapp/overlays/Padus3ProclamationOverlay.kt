/*
 * Configures the PAD-US 3 Proclamation and Other Planning Boundaries overlay from a USGS WMTS
 * capabilities document, with maxZoomLevel 18 and its own cache name, icon and legend page.
 */
package com.miberen.mapapp.overlays

import model.TileSetInfo
import overlay.TiledOverlay
import res.Res

/**
 * PAD-US 3 - Proclamation and Other Planning Boundaries.
 */
class Padus3ProclamationOverlay : TiledOverlay(
    labelResId = Res.padus3ProclamationLabel,
    localCacheName = "padus3_proclamation",
    maxZoomLevel = 18,
    atlId = "us_pds3_proclamation",
    capabilitiesUrl = "https://gis1.usgs.gov/arcgis/rest/services/padus3/Proclamation_and_Other_Planning_Boundaries/MapServer/WMTS/1.0.0/WMTSCapabilities.xml",
    iconResId = Res.padus3ProclamationIcon,
    legendFN = "legend_padus3_proclamation.html"
) {

    /**
     * Any attempt to set tile set info here throws AbstractMethodError, so callers must not call
     * it.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }
}
