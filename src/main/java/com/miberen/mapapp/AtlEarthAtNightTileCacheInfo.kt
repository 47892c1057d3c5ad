/*
 * Describes a fixed tile cache layer with no bounds. Its layer UUID starts with a built-in value
 * that updateLayerUuid replaces.
 */
package com.miberen.mapapp

import com.miberen.northamerica.free.R
import unnamed.GeoBounds
import unnamed.TileCacheInfo

class AtlEarthAtNightTileCacheInfo : TileCacheInfo(
    R.string.layer_name_earth_at_night,
    8, "EarthAtNight", ".jpg", "atlean2"
) {

    override var layerUuid: String? = "e4e2b04a-e9c6-4b6c-847f-dabbfb3d3584"

    override fun getBounds(): GeoBounds? = null

    override fun updateLayerUuid(s: String) {
        layerUuid = s
    }
}
