/*
 * Describes a tile cache layer for the Mexico 20k map. It has fixed geographic bounds, a source
 * annotation and a single source item that links to the data's catalogue page.
 */
package com.miberen.mapapp

import android.content.Context
import com.miberen.northamerica.free.R
import unnamed.GeoBounds
import unnamed.LayerSource
import unnamed.SourceItem
import unnamed.TileCacheInfo

class Mexico20k50kMapLayer : TileCacheInfo(
    R.string.layer_mexico_20k,
    15,
    "mxc20k",
    ".jpeg",
    "mxc20k50k"
) {
    override var layerUuid: String? = "1966b61f-72cc-425d-90ef-851d802c8029"

    /**
     * Built once per instance, so getBounds returns the same object on every call.
     */
    private val bounds = GeoBounds(32.720830000, -86.811982388, 14.5388286402, -117.127760000)

    override fun getBounds() = bounds

    /**
     * The source item below repeats this same annotation and flag, paired with a link.
     */
    override fun getSource(ctx: Context) = LayerSource(R.string.anno__mexico_20k, true)

    override fun getSourceItems(ctx: Context): List<SourceItem> {
        return listOf(
            SourceItem(
                LayerSource(R.string.anno__mexico_20k, true),
                "http://en.www.inegi.org.mx/app/biblioteca/ficha.html?upc=702825199203"
            )
        )
    }
}
