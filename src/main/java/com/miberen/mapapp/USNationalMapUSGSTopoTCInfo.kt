package com.miberen.mapapp

import android.content.Context
import com.miberen.northamerica.free.R
import unnamed.BaseTileCacheLayer
import unnamed.GeoBounds
import unnamed.Indexer
import unnamed.LayerSource
import unnamed.SourceItem
import unnamed.TileUrlProvider
import unnamed.TopoExtents

/**
 * Tile cache info implementation for the US National Map/US Topo.
 */
class USNationalMapUSGSTopoTCInfo : BaseTileCacheLayer(
    R.string.layername_usgs_nat_map_topo,
    "usgsTopo",
    ".jpg",
    16,
    "us_usgs",
    "https://basemap.nationalmap.gov/ArcGIS/rest/services/USGSTopo/MapServer/tile/"
) {

    /**
     * The uuid can be replaced through updateLayerUuid. As the map of a fresh install, it carries
     * the default layer uuid that the small maps (AnimatedMapViewFragment) fall back to.
     */
    var layerUuid = "0db817f1-0e3d-4696-a3e3-afefcfaacfc0"

    val extent = TopoExtents.US_FULL
    val topoExtent = TopoExtents.US

    override fun currentLayerUuid(): String = layerUuid

    override fun updateLayerUuid(s: String) {
        layerUuid = s
    }

    init {
        // Tiles outside coverage show this white placeholder. Level 0 is not offered.
        oobTileName = "tile_oob_white_256.png"
        minLevel = 1
    }

    /**
     * The baseUrl set in options overrides the default. "zyx" sets the order of the tile path
     * parts.
     */
    override fun createTileSource(): TileUrlProvider? = Indexer.createUrlProvider(
        "zyx",
        options.baseUrl as String? ?: "https://basemap.nationalmap.gov/ArcGIS/rest/services/USGSTopo/MapServer/tile/",
        null
    )

    override fun currentCoverageExtent(): GeoBounds = topoExtent

    override fun currentExtent(): GeoBounds = extent

    override fun createAnnotationLayer(context: Context): LayerSource =
        LayerSource(R.string.usgs_topo_annotation, true)

    override fun createAnnotations(context: Context): List<SourceItem> {
        return listOf(SourceItem(createAnnotationLayer(context), "https://nationalmap.gov"))
    }
}
