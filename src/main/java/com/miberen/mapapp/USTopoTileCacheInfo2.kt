/*
 * Second US Topo layer that reuses every tile and extent rule of its parent, but with its own name
 * resource, name, tile directory prefix and annotation text; @Keep stops code shrinkers from
 * removing or renaming it. It starts with the same default uuid as its parent.
 */
package com.miberen.mapapp

import android.content.Context
import com.miberen.northamerica.free.R
import androidx.annotation.Keep
import unnamed.LayerSource
import unnamed.SourceItem

/**
 * Variant of [USTopoTileCacheInfo] that uses its own tile directory.
 */
@Keep
class USTopoTileCacheInfo2 : USTopoTileCacheInfo(R.string.layername_topo_quads_w_orthoimg, "AtlTopoUsNew", "us1") {

    override fun createAnnotationLayer(context: Context): LayerSource =
        LayerSource(R.string.ustopo2_annotation, false)

    override fun createAnnotations(context: Context): List<SourceItem> {
        return listOf(SourceItem(createAnnotationLayer(context), "http://www.usgs.gov/"))
    }
}
