/*
 * Describes one tile layer: the base class receives a name resource, the number 15, a cache name,
 * the ".jpg" tile extension and a key. This class adds a fixed tile set id, the default CRS and
 * one attribution.
 */
package com.miberen.mapapp

import android.content.Context

import com.miberen.northamerica.free.R

import unnamed.CustomTileCacheInfo
import unnamed.GeoBounds
import unnamed.LayerSource
import unnamed.Projections
import unnamed.SourceItem

/**
 * FS Topo Forest Maps
 */
class FSTopoForestMapsTileCacheInfo : CustomTileCacheInfo(
        R.string.layername_fs_topo_forest,
        15,
        "FSTopoForestMaps",
        ".jpg",
        "usfrsts"
) {
    override var tileSetId = "387631b2-a2bd-40e7-900e-80c71fa37de2"
    override val crs: GeoBounds = Projections.defaultCrs

    /**
     * @return The source attribution of this layer.
     */
    override fun getAttribution(context: Context): LayerSource = LayerSource(R.string.fstopo_forest_maps_annotation, false)

    /**
     * Pairs the same annotation that getAttribution returns with the web site of its source.
     */
    override fun getAttributions(context: Context) = listOf(
            SourceItem(LayerSource(R.string.fstopo_forest_maps_annotation, false), "http://www.fs.fed.us/")
    )

}
