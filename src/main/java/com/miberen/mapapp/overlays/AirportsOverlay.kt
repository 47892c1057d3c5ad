/*
 * Configures a fixed BaseWmsLayer overlay drawn from zoom 11 up. Its layer id starts as a fixed
 * UUID, and setLayerId can replace it.
 */
package com.miberen.mapapp.overlays

import com.miberen.northamerica.free.R

import unnamed.BaseWmsLayer

class AirportsOverlay : BaseWmsLayer(
    R.string.overlay_airports, "overlay_airports", "us_ov_nm_airports", "12,13,25", null
) {
    var layerUuid = "e222fda0-0929-43a8-b279-1e6959d14450"

    init {
        minZoom = 11
    }

    override fun setLayerId(s: String) {
        layerUuid = s
    }

    override fun getLayerId(): String {
        return layerUuid
    }
}
