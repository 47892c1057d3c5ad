/*
 * Configures a user-defined tile layer from a CustomInitConfig. applyConfig creates the URL
 * builder, copies its base URL, derives the max zoom and stores the bounds. Tiles load normally
 * when caching is on or the tile is already cached. Otherwise a TileLoadHandler loads the
 * out-of-bounds image.
 */
package de.miberen.tilemapview.tcs

import android.content.Context
import kotlin.math.max
import unnamed.AbstractHandler
import unnamed.BaseTileLayer
import unnamed.CustomInitConfig
import unnamed.ErrorReporter
import unnamed.GeoBounds
import unnamed.MapCallback
import unnamed.TileCacheInfoBase
import unnamed.TileKey
import unnamed.TileLoadHandler
import unnamed.UrlBuilder
import unnamed.UrlBuilderFactory

class CustomTileCacheInfo : TileCacheInfoBase() {

	private var tileSource: GeoBounds? = null
	/**
	 * Set only in applyConfig, so a buildUrl call before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var urlBuilder: UrlBuilder

	init {
		oobTileName = "tile_oob_black_256.png"
	}

	override fun applyConfig(context: Context, baseTileLayer: BaseTileLayer, cb: MapCallback) {

		super.applyConfig(context, baseTileLayer, cb)

		if (baseTileLayer is CustomInitConfig) {

			urlBuilder = UrlBuilderFactory.create(baseTileLayer.urlSpec, baseTileLayer.url, baseTileLayer.urlOptions).also { ubTmp ->
				baseUrl = ubTmp.baseUrl
				// The max zoom never drops below the builder's minZoom: a layer maxZoom of 5 with
				// a builder minZoom of 8 gives 8.
				maxZoom = max(baseTileLayer.maxZoom, ubTmp.minZoom)
			}

			tileSource = baseTileLayer.bounds

		} else
			ErrorReporter.fail("init config must be of type CustomTCInitConfig!")
	}

	override fun getTileSource() = tileSource

	override fun newTile(tp: TileKey): AbstractHandler = if (cacheEnabled || checkCached(tp.bits, tp.seedA, tp.seedB)) {
		super.newTile(tp)
	} else {
		TileLoadHandler(cache!!, tp, oobTileName)
	}

	override fun buildUrl(zoom: Int, x: Long, y: Long): String = urlBuilder.getQuadKey(zoom, x, y)

	override fun setTileSource(bounds: GeoBounds) = throw NullPointerException()
}
