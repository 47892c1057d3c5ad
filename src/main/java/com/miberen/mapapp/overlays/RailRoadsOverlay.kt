/*
 * A fixed BaseWmsLayer overlay. Its layer id starts as a fixed UUID string, and setLayerId can
 * replace it.
 */
package com.miberen.mapapp.overlays

import com.miberen.northamerica.free.R

import unnamed.BaseWmsLayer

class RailRoadsOverlay : BaseWmsLayer(
    R.string.overlay_railroads, "overlay_railroads", "us_ov_nm_rail", "2,15,28,34", null
) {
    var layerUuid = "b1a9ee15-6538-429b-b83d-8ee8afa27b8a"

    override fun setLayerId(s: String) {
        layerUuid = s
    }

    override fun getLayerId(): String {
        return layerUuid
    }
}
