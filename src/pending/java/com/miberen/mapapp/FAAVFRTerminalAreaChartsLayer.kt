package com.miberen.mapapp

import res.Strings
import wmts.WMTSCapabilitiesParser
import wmts.WMTSLayerConfig
import wmts.WMTSTileSource

class FAAVFRTerminalAreaChartsLayer :
    TileLayer(Strings.FAA_VFR_TERMINAL_LABEL, "faa_vfr_terminal", layerName = "xxx", baseUrlBasemap = Strings.FAA_VFR_TERMINAL_BASEMAP) {

    // Reads the WMTS capabilities and builds a tile source only if they could be loaded
    override fun createTileSource(): TileSource? {
        return WMTSCapabilitiesParser().parse("https://geoint.nrlssc.org/nrltileserver/wmts?REQUEST=GetCapabilities&VERSION=1.0.0&SERVICE=WMTS")?.let {
            // Both identifiers must match a tile matrix set and a layer named in the fetched
            // capabilities document.
            WMTSTileSource(WMTSLayerConfig(it, "GoogleMapsCompatible", "FAATerminalAreaChart"))
        }
    }
}
