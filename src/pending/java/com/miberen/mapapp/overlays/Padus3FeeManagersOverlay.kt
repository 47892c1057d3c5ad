/*
 * Configures the PAD-US 3 Fee Managers overlay from a USGS WMTS capabilities document, with
 * maxZoomLevel 18 and its own cache name, icon and legend page.
 */
package com.miberen.mapapp.overlays

import model.TileSetInfo
import overlay.TiledOverlay
import res.Res

/**
 * PAD-US 3 - Fee Managers Overlay.
 */
class Padus3FeeManagersOverlay : TiledOverlay(
    labelResId = Res.padus3FeeManagersLabel,
    localCacheName = "padus3_fee_managers",
    maxZoomLevel = 18,
    atlId = "us_pds3_fee_man",
    capabilitiesUrl = "https://gis1.usgs.gov/arcgis/rest/services/padus3/Fee_Managers/MapServer/WMTS/1.0.0/WMTSCapabilities.xml",
    iconResId = Res.padus3FeeManagersIcon,
    legendFN = "legend_padus3_fee_managers.html"
) {

    /**
     * Always throws AbstractMethodError; the tile set info cannot be set from outside.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }
}
