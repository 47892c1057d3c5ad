/*
 * A fixed BaseWmsLayer overlay. Unlike the others here, it passes a second string resource instead
 * of null, and setLayerId can replace its layer id.
 */
package com.miberen.mapapp.overlays

import com.miberen.northamerica.free.R

import unnamed.BaseWmsLayer

class TrailsOverlay : BaseWmsLayer(
    R.string.overlay_trails, "overlay_trails", "us_ov_nm_trails", "3,16,29,35",
    R.string.overlay_trails_anno
) {
    var layerUuid = "c100db47-830d-45df-babf-d32d30a76804"

    override fun setLayerId(s: String) {
        layerUuid = s
    }

    override fun getLayerId(): String {
        return layerUuid
    }
}
