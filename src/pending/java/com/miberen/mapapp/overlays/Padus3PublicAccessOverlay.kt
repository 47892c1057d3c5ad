/*
 * Configures the PAD-US 3 Public Access overlay from a USGS WMTS capabilities document, with
 * maxZoomLevel 18 and its own cache name, icon and legend page.
 */
package com.miberen.mapapp.overlays

import model.TileSetInfo
import overlay.TiledOverlay
import res.Res

/**
 * PAD-US 3 - Public Access.
 */
class Padus3PublicAccessOverlay : TiledOverlay(
    labelResId = Res.padus3PublicAccessLabel,
    localCacheName = "padus3_public_access",
    maxZoomLevel = 18,
    atlId = "us_pds3_public_access",
    capabilitiesUrl = "https://gis1.usgs.gov/arcgis/rest/services/padus3/Public_Access/MapServer/WMTS/1.0.0/WMTSCapabilities.xml",
    iconResId = Res.padus3PublicAccessIcon,
    legendFN = "legend_padus3_public_access.html"
) {

    /**
     * Always throws AbstractMethodError, so callers cannot replace this overlay's tile set info.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }
}
