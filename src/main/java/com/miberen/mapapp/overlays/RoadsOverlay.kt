/*
 * A fixed BaseWmsLayer overlay with a long comma-separated id list. Its layer id starts as a fixed
 * UUID, and setLayerId can replace it.
 */
package com.miberen.mapapp.overlays

import com.miberen.northamerica.free.R

import unnamed.BaseWmsLayer

class RoadsOverlay : BaseWmsLayer(
    R.string.overlay_roads, "overlay_roads", "us_ov_nm_roads",
    "4,5,6,7,8,9,10,11,17,18,19,20,21,22,23,24,30,31,32,36,37,38", null
) {
    var layerUuid = "7a80a5df-99dc-4a38-ac79-00f152b9d23c"

    override fun setLayerId(s: String) {
        layerUuid = s
    }

    override fun getLayerId(): String {
        return layerUuid
    }
}
