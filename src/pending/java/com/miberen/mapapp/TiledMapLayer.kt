/*
 * Holds the settings of one tile layer and derives where each tile is fetched and cached from its
 * zoom level and x/y index. A layer is set up in one of two ways. The full constructor fills the
 * fields directly. The no-arg constructor sets needsInit and leaves the layer uninitialized until
 * initFromConfig copies a LayerConfig and clears the flag. getTileUrl, getCacheKey and
 * getTileFileName all join zoom, x and y with "/" in that order. Tile counts, retrieval, loading
 * and cache validation return empty defaults here, for subclasses to override.
 */
package com.miberen.mapapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import projection.Projection
import java.io.File

/**
 * A base tile layer
 */
open class TiledMapLayer {

    enum class TileStrategy {
        Endless,

        NoRetry
    }

    var tileStrategy: TileStrategy = TileStrategy.Endless

    enum class RetrieveMode {
        None, TileRetrieve
    }


    var retrieveMode: RetrieveMode = RetrieveMode.None

    var cacheDuration: Long = -1L

    enum class LayerType {
        BaseLayer, Overlay, BaseLayerAndOverlay
    }

    /**
     * getTileUrl appends zoom/x/y directly after this value, so "t/" at zoom 5, x 10, y 12 gives
     * "t/5/10/12".
     */
    open var baseUrl: String? = null

    /**
     * Whenever the constructor or initFromConfig sets this, it ends with "/". It is null when the
     * config has no localCacheName.
     */
    var localCacheDir: String? = null
        protected set

    open var minZoomLevel = 0

    open var maxZoomLevel = 0

    val overlayOrder: Int = 0

    val isFlagged: Boolean = false

    var isOverlay = false
        protected set

    var isOnline = false
        protected set

    var projection: Projection? = null
        private set

    // 3857 (Web Mercator) when no projection is set
    val srid: Int
        get() = projection?.srid ?: 3857

    var opacity = 100.0f

    open var imageFileExt: String? = null
        protected set

    // Only layers created by the no-arg constructor wait for initFromConfig
    var needsInit = false
        protected set

    val isInitialized: Boolean
        get() = !needsInit

    /**
     * -1 means no resource. The full constructor sets only this and leaves label empty, so
     * toString returns "" for such layers while getLabel resolves the resource.
     */
    private var labelResId: Int = -1
    var label: String = ""
        private set
    open var isVisible: Boolean = true
    open var isTransparent: Boolean = false

    protected val attribution: String? = null

    /**
     * Returns the number of bytes to allocate for the buffers for tile-processing.
     */
    open val tileBufferSize = 8192

    var layerType: LayerType = LayerType.BaseLayer
    var tileSize = 256

    var isCacheable = false
        protected set

    var isTiledOverlay: Boolean = false


    /**
     * The inverse of isCacheable unless a subclass overrides it.
     */
    open val isCacheDisabled: Boolean
        get() = !isCacheable

    /**
     * Constructor for layers that are initialized later via [initFromConfig].
     */
    protected constructor() {
        needsInit = true
    }

    /**
     * minZoomLevel keeps its default of 0 here. Only initFromConfig sets it.
     */
    protected constructor(baseUrl: String?, labelResId: Int, localCacheName: String, imgFileExt: String, maxZoomLevel: Int, tileSize: Int = 256, cache: Boolean = true, isTiledOverlay: Boolean = false) {
        this.baseUrl = baseUrl
        this.labelResId = labelResId

        localCacheDir = StringBuilder(localCacheName).append("/").toString()
        this.maxZoomLevel = maxZoomLevel

        imageFileExt = imgFileExt

        this.tileSize = tileSize
        isCacheable = cache
        this.isTiledOverlay = isTiledOverlay
    }

    /**
     * For example, with localCacheDir "osm/", zoom 5, x 10 and y 12, this gives
     * "tilecache/osm/5/10/12" with no file extension yet.
     */
    private fun buildCachePath(tileX: Long, tileY: Long, zoomLevel: Int): StringBuilder {
        val sb = StringBuilder("tilecache/")
        sb.append(localCacheDir)
        sb.append(
            zoomLevel.toString() + "/" +
                    tileX + "/" +
                    tileY
        )

        return sb
    }

    /**
     * Returns 0 unless overridden.
     */
    open fun getTileCountX(zoom: Int): Int {
        return 0
    }

    /**
     * Returns 0 unless overridden.
     */
    open fun getTileCountY(zoom: Int): Int {
        return 0
    }

    /**
     * Returns null unless overridden.
     */
    open fun retrieveTile(tile: TileIndex, mapTileRetrieverExecutor: MapTileRetrieverExecutor, loadCallback: TileLoadCallback): TileRequest? {
        return null
    }

    /**
     * Uses the same zoom/x/y layout as buildCachePath, but without the "tilecache/" prefix or an
     * extension, for example "osm/5/10/12".
     */
    open fun getCacheKey(tileX: Long, tileY: Long, zoomLevel: Int): String {
        return localCacheDir + zoomLevel + "/" + tileX + "/" + tileY
    }

    open fun getTileUrl(tx: Long, ty: Long, zoomLevel: Int): String {
        return baseUrl + zoomLevel + "/" + tx + "/" + ty
    }

    /**
     * Initializes the layer from the given configuration.
     */
    open fun initFromConfig(ctx: Context, initConfig: LayerConfig, options: InitOptions?) {
        // Every field here is overwritten from the config, but labelResId is not. After the no-arg
        // constructor it stays -1, so getLabel returns the config's label.
        baseUrl = initConfig.baseUrl
        label = initConfig.label
        localCacheDir = initConfig.localCacheName?.let { StringBuilder(it).append("/").toString() }
        minZoomLevel = initConfig.minZoomLevel
        maxZoomLevel = initConfig.maxZoomLevel
        imageFileExt = initConfig.imageFileExt
        tileSize = initConfig.tileSize
        isCacheable = initConfig.isCacheable
        isTiledOverlay = initConfig.isTiledOverlay

        // Cleared only after all fields are copied, so isInitialized turns true once the layer is
        // fully set up.
        needsInit = false
    }


    /**
     * Returns false unless overridden.
     */
    open fun isCachedFileValid(ctx: Context, file: File): Boolean {
        return false
    }

    /**
     * Returns false unless overridden.
     */
    open fun startLoad(ctx: Context, callback: TiledMapLayerListener): Boolean {
        return false
    }

    /**
     * Creates the task for the given tile.
     */
    open fun createTileSource(tile: TileIndex): TileTask {
        return DefaultTileTask(tile)
    }

    open fun onDetach() {

    }

    open fun createInfoView(ctx: Context, container: ViewGroup?, inflater: LayoutInflater): View? {
        return null
    }

    open fun getLicenseText(ctx: Context): String? {
        return null
    }

    open fun getAnnotation(ctx: Context): Annotation? {
        return null
    }

    /**
     * Builds the path inside the cache-root for the tiles of this layer.
     */
    open fun getTileFileName(tileX: Long, tileY: Long, zoomLevel: Int): String {
        // The extension is appended with no separator, so ".png" gives
        // "tilecache/osm/5/10/12.png".
        return buildCachePath(tileX, tileY, zoomLevel)
            .append(imageFileExt)
            .toString()
    }

    /**
     * Passed to startLoad. The base startLoad returns false without calling it.
     */
    interface TiledMapLayerListener {
        enum class ErrorCode {
            ERR_NO_NETWORK_RETRY, ERR_UNKNOWN, ERR_NO_TILESERVER_URL_USING_FALLBACK
        }

        fun onError(layer: TiledMapLayer, errorCode: ErrorCode, message: String?)

        fun onInitialized(layer: TiledMapLayer, message: String?)
    }

    class Annotation(val annotationResId: Int, val containsLinks: Boolean = false)

    /**
     * Wraps the annotation in a one-element list. Since the base getAnnotation returns null, the
     * base layer returns null here.
     */
    open fun getOverlayItems(ctx: Context): List<TileSource>? {
        val annotation = getAnnotation(ctx)
        return if (annotation != null) {
            listOf(TileSource.TileSourceEntry(annotation))
        } else null
    }


    override fun toString(): String {
        return label
    }


    /**
     * Each field is copied onto the layer by initFromConfig. localCacheName gains a trailing "/"
     * there.
     */
    open class LayerConfig(
            val baseUrl: String,
            val label: String,
            val localCacheName: String?,
            val imageFileExt: String?,
            val minZoomLevel: Int,
            val maxZoomLevel: Int,
            val tileSize: Int,
            val isCacheable: Boolean,
            val isTiledOverlay: Boolean)

    /**
     * Returns the associated data source, if any; null unless overridden.
     */
    open fun getDataSource(ctx: Context): DataSource? {
        return null
    }

    /**
     * The string resource takes precedence whenever labelResId is set. Otherwise the label from
     * initFromConfig is returned.
     */
    open fun getLabel(ctx: Context): String {
        return if (labelResId != -1) {
            ctx.getString(labelResId)
        } else {
            label
        }
    }

    companion object
}
