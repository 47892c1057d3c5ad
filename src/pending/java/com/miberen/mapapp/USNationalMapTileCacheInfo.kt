/*
 * Defines web tile cache descriptions for US topographic and imagery basemaps. The base class
 * holds one tile set description built by defaultTileSetInfo and builds its tile source from the
 * fallback URL that each subclass passes in. It reports a single source entry that pairs an
 * annotation layer from createLayer with a site URL. USGSTileCacheInfo swaps that annotation and
 * URL for its two imagery subclasses, while the ArcGIS Online subclass keeps the base ones.
 */
package com.miberen.mapapp

import android.content.Context
import model.TileSetInfo
import res.Res
import source.UrlSource

/**
 * Tile cache info for US NationalMap tile layers.
 *
 */
open class USNationalMapTileCacheInfo private constructor(
    labelResId: Int,
    localCacheName: String,
    imgFileExt: String,
    maxZoomLevel: Int,
    atlId: String,
    private val fallbackUrl: String
) : WebTileCacheInfo(labelResId, localCacheName, imgFileExt, maxZoomLevel, atlId) {

    /**
     * Set once when the object is built and never replaced afterwards, because setTileSetInfo
     * refuses every update.
     */
    private var tileSetInfo: TileSetInfo = defaultTileSetInfo()

    /**
     * Always throws AbstractMethodError, so on these layers the tile set info can only be read
     * through getTileSetInfo.
     */
    override fun setTileSetInfo(info: TileSetInfo) {
        throw AbstractMethodError()
    }

    override fun getTileSetInfo() = tileSetInfo

    /**
     * The source for every subclass is built from the fallback URL that the subclass handed to the
     * private constructor.
     */
    protected override fun createSource() = UrlSource(fallbackUrl)

    override fun createLayer(ctx: Context): TiledMapLayer.Annotation {
        return TiledMapLayer.Annotation(Res.nationalMapAnnotation, true)
    }

    /**
     * Gets its layer through createLayer, so a subclass that overrides only createLayer still
     * changes the layer in this entry.
     */
    override fun getSources(ctx: Context): List<TileSource.TileSourceEntry> {
        val layer = createLayer(ctx)
        return listOf(TileSource.TileSourceEntry(layer, "https://nationalmap.gov"))
    }

    class USArcgisOnlineTileCacheInfo : USNationalMapTileCacheInfo(
        Res.arcgisTopoMapsLabel,
        "arcgisTopoMaps",
        ".jpg",
        15,
        "us_scnnd_tps",
        "https://services.arcgisonline.com/arcgis/rest/services/USA_Topo_Maps/MapServer/WMTS/tile/1.0.0/USA_Topo_Maps/default/0/"
    )

    /**
     * Open, with a public constructor, so unlike the base class it can be extended with new
     * constructor values; the two imagery classes below differ only in those values.
     */
    open class USGSTileCacheInfo(
        labelResId: Int,
        localCacheName: String,
        imgFileExt: String,
        maxZoomLevel: Int,
        atlId: String,
        fallbackUrl: String
    ) : USNationalMapTileCacheInfo(labelResId, localCacheName, imgFileExt, maxZoomLevel, atlId, fallbackUrl) {

        override fun createLayer(ctx: Context) = TiledMapLayer.Annotation(Res.usgsAnnotation, true)

        override fun getSources(ctx: Context): List<TileSource.TileSourceEntry> {
            val layer = createLayer(ctx)
            return listOf(TileSource.TileSourceEntry(layer, "http://nationalmap.gov"))
        }
    }

    class USNationalMapUSGSImageryOnlyTileCacheInfo : USGSTileCacheInfo(
        labelResId = Res.usgsImageryOnlyLabel,
        localCacheName = "naip",
        imgFileExt = ".atlj",
        maxZoomLevel = 15,
        atlId = "us_usgs_img",
        fallbackUrl = "https://basemap.nationalmap.gov/ArcGIS/rest/services/USGSImageryOnly/MapServer/tile/"
    )

    class USNationalMapUSGSImageryTopoTileCacheInfo : USGSTileCacheInfo(
        labelResId = Res.usgsImageryTopoLabel,
        localCacheName = "usgsImageryTopo",
        imgFileExt = ".jpg",
        maxZoomLevel = 15,
        atlId = "us_usgs_img_topo",
        fallbackUrl = "https://basemap.nationalmap.gov/ArcGIS/rest/services/USGSImageryTopo/MapServer/tile/"
    )
}
