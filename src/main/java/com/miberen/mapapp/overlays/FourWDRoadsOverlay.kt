/*
 * A fixed BaseWmsLayer overlay. Its layer id starts as a fixed UUID string, and setLayerId can
 * replace it.
 */
package com.miberen.mapapp.overlays

import com.miberen.northamerica.free.R

import unnamed.BaseWmsLayer

class FourWDRoadsOverlay : BaseWmsLayer(
    R.string.overlay_4wd_roads, "overlay_4wd_roads", "us_ov_nm_4wd_roads", "5", null
) {
    var layerUuid = "e3dd4069-5172-40dc-976e-1d5a4206c525"

    override fun setLayerId(s: String) {
        layerUuid = s
    }

    override fun getLayerId(): String {
        return layerUuid
    }
}
