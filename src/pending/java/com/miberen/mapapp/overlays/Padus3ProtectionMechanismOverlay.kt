/*
 * Configures the PAD-US 3 Protection Mechanism Category overlay from a USGS WMTS capabilities
 * document, with maxZoomLevel 18 and its own cache name, icon and legend page.
 */
package com.miberen.mapapp.overlays

import model.TileSetInfo
import overlay.TiledOverlay
import res.Res

/**
 * PAD-US 3 - Protection Mechanism.
 */
class Padus3ProtectionMechanismOverlay : TiledOverlay(
    labelResId = Res.padus3ProtectionMechanismLabel,
    localCacheName = "padus3_protection_mechanism",
    maxZoomLevel = 18,
    atlId = "us_pds3_protection_mechanism",
    capabilitiesUrl = "https://gis1.usgs.gov/arcgis/rest/services/padus3/Protection_Mechanism_Category/MapServer/WMTS/1.0.0/WMTSCapabilities.xml",
    iconResId = Res.padus3ProtectionMechanismIcon,
    legendFN = "legend_padus3_protection_mechanism.html"
) {

    /**
     * Always throws AbstractMethodError, so this overlay's tile set info cannot be replaced from
     * outside.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }
}
