/*
 * Common base layer that pairs a TiledMapLayer with a BaseUrlLoader for its server address and a
 * TileSource that turns tile coordinates into URLs. startLoad hands loading to the loader. After
 * that, initialize, or onBaseUrlError when the loader still holds a non-blank URL, builds the
 * source through createTileSource, which subclasses override. Tile size is fixed at 256, and the
 * first TiledMapLayer argument is an empty string. Nested classes configure OpenStreetMap,
 * hillshading, contour lines, OpenSeaMap, OpenTopoMap and API-keyed layers.
 */
package com.miberen.mapapp

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tilesource.UrlTemplateTileSource
import utils.ErrorLogger
import utils.HtmlUtil

/**
 * Our common [com.miberen.mapapp.TiledMapLayer] implementation.
 */
open class AtlTileCacheInfo(
    labelResId: Int,
    localCacheName: String,
    imgFileExt: String,
    maxZoomLevel: Int,
    cacheable: Boolean,
    isTiledOverlay: Boolean,
    atlId: String,
    private val fallbackBaseUrl: String?
) : TiledMapLayer("", labelResId, localCacheName, imgFileExt, maxZoomLevel, 256, cacheable, isTiledOverlay), CacheInfoProvider {

    /**
     * Forwards with cacheable set to true; the next constructor then sets isTiledOverlay to false.
     */
    constructor(labelResId: Int, localCacheName: String, imgFileExt: String, maxZoomLevel: Int, atlId: String, fallbackUrl: String?) : this(
        labelResId,
        localCacheName,
        imgFileExt,
        maxZoomLevel,
        true,
        atlId,
        fallbackUrl
    )

    /**
     * Fills isTiledOverlay with false, and fallbackBaseUrl defaults to null; the Bing, ESRI and
     * Google subclasses use this form.
     */
    constructor(labelResId: Int, localCacheName: String, imgFileExt: String, maxZoomLevel: Int, cacheable: Boolean, atlId: String, fallbackBaseUrl: String? = null) : this(
        labelResId,
        localCacheName,
        imgFileExt,
        maxZoomLevel,
        cacheable,
        false,
        atlId,
        fallbackBaseUrl
    )

    /**
     * Created with the layer itself, its id and its fallback URL; startLoad, isTransparent and the
     * createTileSource variants all read it.
     */
    protected val baseUrlLoader: BaseUrlLoader = BaseUrlLoader(this, atlId, fallbackBaseUrl)

    private var initialized = false

    /**
     * Stays null until initialize or onBaseUrlError sets it, and getTileUrl returns null while it
     * does.
     */
    var tileSource: TileSource? = null

    init {
        initialized = true
    }

    /**
     * The tile file name serves as the key, with an empty string when no file name is given.
     */
    override fun getCacheKey(tileX: Long, tileY: Long, zoomLevel: Int): String {
        return getTileFileName(tileX, tileY, zoomLevel) ?: ""
    }

    override fun getTileUrl(tx: Long, ty: Long, zoomLevel: Int): String? = tileSource?.getTileUrl(tx, ty, zoomLevel)

    override fun isTransparent(): Boolean {
        return baseUrlLoader.isReady
    }

    /**
     * The result and the callback both belong to the loader; this layer adds nothing.
     */
    override fun startLoad(ctx: Context, callback: TiledMapLayer.TiledMapLayerListener): Boolean = baseUrlLoader.load(ctx, callback)

    /**
     * errMsg is not read. A source is built only if the loader still holds a non-blank URL;
     * otherwise tileSource keeps its previous value.
     */
    override fun onBaseUrlError(errMsg: String) {
        baseUrlLoader.url?.let { url ->
            if (!url.isBlank()) {
                tileSource = createTileSource()
            }
        }
    }

    override fun initialize() {
        tileSource = createTileSource()
    }

    /**
     * Creates the default tile source.
     * @return the tile source.
     */
    protected open fun createTileSource(): TileSource? {
        // The loader's URL takes precedence. If the loader has none but a fallback is set, the
        // fallback feeds an "osm" source; if both are null, the error is logged and null returned.
        val url = baseUrlLoader.url ?: fallbackBaseUrl
        return if (url != null) {
            TileSourceFactory.create("osm", url)
        } else {
            ErrorLogger.logError("AtlTileCacheInfo: baseURL is null !!!")
            null
        }
    }

    /**
     * OpenStreetMap Mapnik cache
     */
    open class AtlOSMMapnikTileCacheInfo : AtlTileCacheInfo(
        StringRes.osmMapnik,
        "OsmMapnik",
        ".png",
        18,
        true,
        false,
        "osm",
        "http://203.0.113.10/osm/"
    ) {
        private val copyrightUrl = "https://openstreetmap.org/copyright"

        override fun getTileUrl(tx: Long, ty: Long, zoomLevel: Int): String? {
            // Adds the image extension to the source's URL, for example ".png"; a null URL stays
            // null.
            return (super.getTileUrl(tx, ty, zoomLevel) ?: return null) + imageFileExt
        }

        override fun createInfoView(ctx: Context, container: ViewGroup?, inflater: LayoutInflater): View? {
            val vg = inflater.inflate(LayoutRes.layoutOsmInfo, container, false)
            vg.findViewById<TextView>(IdRes.osmAttribution).text = "\u00a9 OpenStreetMap"
            vg.findViewById<TextView>(IdRes.osmTermsLink).apply {
                // LinkMovementMethod is what makes the "(Terms)" anchor respond to taps.
                text = HtmlUtil.toSpanned("<a href=\"$copyrightUrl\">(Terms)</a>")
                isClickable = true
                movementMethod = LinkMovementMethod.getInstance()
            }
            return vg
        }

        override fun getOverlayItems(ctx: Context): List<InfoLink> =
            listOf(InfoLink.Titled(ctx.getString(StringRes.osmName), copyrightUrl))
    }

    /**
     * Cacheable tiled overlay with no fallback, so only a URL from the loader can produce a
     * source.
     */
    class AtlHillshadingOverlay : AtlTileCacheInfo(
        StringRes.hillshadingOverlay,
        "HillshadingV3",
        ".atlp",
        15,
        true,
        true,
        "atlhll",
        null
    )

    class AtlContourLinesOverlay : AtlTileCacheInfo(
        StringRes.contourLinesOverlay,
        "olConourLines",
        ".atlp",
        14,
        true,
        true,
        "atlOlCl",
        null
    ) {
        init {
            // Lowers the usable range to zoom 9–14, with 14 coming from the constructor.
            minZoomLevel = 9
        }
    }

    /**
     * Show navigation data from OpenSeaMap
     */
    class AtlOpenSeaMapTiledOverlayCacheInfo : AtlTileCacheInfo(
        StringRes.openSeaMap,
        "OpenSeaMap",
        ".png",
        17,
        true,
        "oseam",
        "http://t1.openseamap.org/seamark/"
    ) {
        /**
         * The seven-argument constructor passes isTiledOverlay as false, so setTiledOverlay(true)
         * here is what makes this an overlay; the zoom range is 11–17.
         */
        init {
            minZoomLevel = 11
            setTiledOverlay(true)
        }

        override fun getTileUrl(tx: Long, ty: Long, zoomLevel: Int): String? {
            return (super.getTileUrl(tx, ty, zoomLevel) ?: return null) + imageFileExt
        }

        override fun getOverlayItems(ctx: Context): List<InfoLink> =
            listOf(InfoLink.Legend("http://map.openseamap.org/legend.php?page=harbour"))

    }

    /**
     * Cacheable through the six-argument constructor, with its own fallback URL.
     */
    class OpenTopoMapsTileCacheInfo : AtlTileCacheInfo(StringRes.openTopoMap, "OpenTopoMap", ".png", 17, "otm", "https://tile.opentopomap.org/") {

        override fun createTileSource(): TileSource {
            // Builds a UrlTemplateTileSource from the loader's URL with ".png" as the second
            // argument, in place of the factory source.
            return UrlTemplateTileSource(baseUrlLoader.url!!, ".png")
        }

        override fun getAnnotation(ctx: Context): TiledMapLayer.Annotation = TiledMapLayer.Annotation(StringRes.openTopoMapAnnotation)

        /**
         * Reuses getAnnotation so that the overlay entry and the annotation share one string
         * resource.
         */
        override fun getOverlayItems(ctx: Context) = listOf(
            InfoLink.Annotated(getAnnotation(ctx), "https://opentopomap.org/about#verwendung")
        )
    }

    /**
     * Tile cache info whose tile source needs an API key.
     */
    open class KeyedTileCacheInfo protected constructor(lableResId: Int, localCacheName: String, maxZoom: Int, atlId: String, fallbackUrl: String) :
        AtlTileCacheInfo(lableResId, localCacheName, ".png", maxZoom, true, false, atlId, fallbackUrl) {

        /**
         * Decoded by Base64Util on every read; a DecodeException is logged and an empty string
         * returned.
         */
        private val apiKey: String
            get() {
                return try {
                    Base64Util.decode("WB8HEVAIBgYCExZURQtQEwtZTl0NEl4IQgkPRw1YTlhZQltaR1cPQQwNFwo=", "void")
                } catch (e: Base64Util.DecodeException) {
                    ErrorLogger.logException(e)
                    ""
                }
            }

        /**
         * Reads only the loader's URL and passes the decoded key as the second template argument;
         * with no URL it logs and returns null.
         */
        override fun createTileSource(): TileSource? {
            if (baseUrlLoader.url != null) {
                val baseUrl = baseUrlLoader.url!!
                val apiKey = apiKey
                return UrlTemplateTileSource(baseUrl, apiKey)
            } else {
                ErrorLogger.logError("AtlTileCacheInfo: baseURL is null !!!")
                return null
            }

        }
    }

    /**
     * Open Cycle Map Tiles
     */
    class OCMTCInfo : KeyedTileCacheInfo(
        StringRes.openCycleMap, "OpenCycle", 18, "tfOcm",
        "https://tile.thunderforest.com/cycle"
    ) {

        /**
         * Titled entry with a name only and no link.
         */
        override fun getOverlayItems(ctx: Context): List<InfoLink> = listOf(
            InfoLink.Titled(ctx.getString(StringRes.openCycleMapName))
        )
    }

    /**
     * Like the cycle and landscape layers, it takes ".png", cacheable and max zoom 18 from
     * KeyedTileCacheInfo and differs only in label, cache folder, id and fallback.
     */
    class OutdoorsTCInfo : KeyedTileCacheInfo(
        StringRes.outdoorsMap,
        "TfOutdoors",
        18,
        "tfOutd",
        "https://tile.thunderforest.com/outdoors"
    ) {

        override fun getOverlayItems(ctx: Context): List<InfoLink> = listOf(
            InfoLink.Titled(ctx.getString(StringRes.outdoorsName))
        )
    }

    class LandscapeTCInfo : KeyedTileCacheInfo(
        StringRes.landscapeMap,
        "TFLandscape",
        18,
        "tfLS",
        "https://tile.thunderforest.com/landscape/"
    ) {

        override fun getOverlayItems(ctx: Context): List<InfoLink> = listOf(InfoLink.Titled(ctx.getString(StringRes.landscapeName)))
    }
}
