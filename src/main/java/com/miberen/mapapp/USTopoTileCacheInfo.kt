/*
 * Describes a US Topo tile cache layer that limits tiles to four fixed regions: tiles outside them
 * get a shared placeholder cache key and no download URL. Subclasses can change the name, tile
 * directory and annotation, while the uuid, extent and tile filtering are final.
 */
package com.miberen.mapapp

import android.content.Context
import androidx.annotation.StringRes
import com.miberen.northamerica.free.R
import unnamed.BaseTileCacheLayer
import unnamed.GeoBounds
import unnamed.LayerSource
import unnamed.SourceItem
import unnamed.TopoExtents

/**
 * Tile cache info for the US Topo maps.
 */
open class USTopoTileCacheInfo(
    @StringRes layerNameResId: Int,
    name: String,
    tileDirPrefix: String
) : BaseTileCacheLayer(layerNameResId, name, ".atlj", 15, tileDirPrefix, null) {

    var layerUuid = "1c730155-28bf-43c4-94d6-70af04a376c2"

    final override fun currentLayerUuid(): String = layerUuid

    final override fun updateLayerUuid(s: String) {
        layerUuid = s
    }

    val extent = TopoExtents.US

    final override fun currentExtent(): GeoBounds = extent

    /**
     * Tiles below zoom 8 are always treated as inside; at higher zooms the tile is tested against
     * the US, Puerto Rico, Alaska and Hawaii extents.
     */
    final override fun isTileInExtent(tz: Int, tx: Long, ty: Long): Boolean {
        if (tz < 8) return true

        val extentList = arrayOf(
            TopoExtents.US,
            TopoExtents.PUERTO_RICO,
            TopoExtents.ALASKA,
            TopoExtents.HAWAII
        )

        // Writes into the shared tmpCoords buffer, with index 0 holding longitude and index 1
        // latitude, and later reuses scratchBox instead of allocating.
        val coord = tmpCoords
        tileToLatLon(tx, ty, tz, coord)
        for (ext in extentList) {
            if (ext.contains(coord[1], coord[0])) return true
        }

        coord.apply {
            val minLon = get(0)
            val maxLat = get(1)

            // The corner of tile (tx + 1, ty + 1) is the opposite corner of tile (tx, ty), and it
            // overwrites the buffer, so the first corner is saved into minLon and maxLat before
            // this call.
            tileToLatLon(tx + 1, ty + 1, tz, this)
            val maxLon = get(0)
            val minLat = get(1)

            for (ext in extentList) {
                if (ext.contains(minLat, maxLon)) return true
            }

            for (ext in extentList) {
                if (ext.contains(maxLat, maxLon)) return true
            }

            for (ext in extentList) {
                if (ext.contains(minLat, minLon)) return true
            }

            /* also check if the tile's bbox intersects with any of the 4 extents of the map */
            scratchBox.set(maxLat, maxLon, minLat, minLon)
            // Catches tiles whose four corners all lie outside every extent while an extent still
            // overlaps the tile.
            for (ext in extentList) {
                if (ext.intersects(scratchBox)) return true
            }
        }

        return false
    }

    override fun createAnnotationLayer(context: Context): LayerSource =
        LayerSource(R.string.ustopo_annotation, false)

    final override fun buildCacheKey(tz: Int, tx: Long, ty: Long): String {
        // With prefix "us0" an out-of-extent tile maps to "tilecache/us0tile_oob_256.png", so all
        // such tiles share one cached placeholder.
        if (!isTileInExtent(tz, tx, ty)) return "tilecache/" + tileDirPrefix + "tile_oob_256.png"
        return super.buildCacheKey(tz, tx, ty)
    }

    final override fun buildUrl(tz: Int, tx: Long, ty: Long): String? {
        // A null URL means out-of-extent tiles are never requested from the server.
        if (!isTileInExtent(tz, tx, ty)) return null
        return super.buildUrl(tz, tx, ty)
    }

    override fun createAnnotations(context: Context): List<SourceItem> {
        return listOf(SourceItem(createAnnotationLayer(context), "http://www.usgs.gov/"))
    }

    constructor() : this(R.string.layername_us_topo_trad_drg, "AtlTopoUs", "us0")
}
