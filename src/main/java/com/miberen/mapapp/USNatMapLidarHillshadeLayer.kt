/*
 * Defines a hillshade tile cache layer with a replaceable uuid, an overall extent and a separate
 * coverage extent taken from two TopoExtents constants, plus one text annotation from a string
 * resource.
 */
package com.miberen.mapapp

import android.content.Context
import com.miberen.northamerica.free.R
import unnamed.BaseTileCacheLayer
import unnamed.GeoBounds
import unnamed.StaticTextLabel
import unnamed.TopoExtents

class USNatMapLidarHillshadeLayer : BaseTileCacheLayer(
    R.string.layer_us_nm_hs, "usNmLdHs", ".jpg", 16, "usNmHs", null
) {

    var layerUuid = "4c9747e7-d438-42c6-89d8-797201a0c735"

    val extent = TopoExtents.US_FULL
    val hillshadeExtent = TopoExtents.US

    override fun currentLayerUuid(): String = layerUuid

    override fun updateLayerUuid(s: String) {
        layerUuid = s
    }

    /**
     * Coverage uses TopoExtents.US while currentExtent reports TopoExtents.US_FULL.
     */
    override fun currentCoverageExtent(): GeoBounds = hillshadeExtent

    override fun currentExtent(): GeoBounds = extent

    override fun createAnnotations(context: Context): List<StaticTextLabel> {
        return listOf(StaticTextLabel(context.getString(R.string.anno_us_nm_hs), null))
    }

}
