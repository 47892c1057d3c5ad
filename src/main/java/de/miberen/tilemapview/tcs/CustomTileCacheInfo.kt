package de.miberen.tilemapview.tcs

// TEMPORARY partial copy of src/pending/java/de/miberen/tilemapview/tcs/CustomTileCacheInfo.kt: a
// user's tiled online layer over the built tiled layer (TiledMapLayer): its URL builder from the
// CustomInitConfig and its tile URLs. The out-of-bounds tile served while caching is off (newTile)
// and the bounds accessors wait in pending with TileCacheInfoBase, TileKey and TileLoadHandler.

import android.content.Context
import kotlin.math.max
import unnamed.BaseTileLayer
import unnamed.CustomInitConfig
import unnamed.ErrorReporter
import unnamed.GeoBounds
import unnamed.MapCallback
import unnamed.TiledMapLayer
import unnamed.TileUrlProvider
import unnamed.UrlBuilderFactory

class CustomTileCacheInfo : TiledMapLayer() {

	private var tileSource: GeoBounds? = null
	lateinit var urlBuilder: TileUrlProvider

	init {
		oobTileName = "tile_oob_black_256.png"
	}

	/**
	 * Only a CustomInitConfig layer sets urlBuilder. Any other layer type reports a failure and
	 * leaves the lateinit unset, so buildUrl would then throw.
	 */
	override fun applyConfig(context: Context, baseTileLayer: BaseTileLayer, cb: MapCallback?) {

		super.applyConfig(context, baseTileLayer, cb)

		if (baseTileLayer is CustomInitConfig) {

			urlBuilder = UrlBuilderFactory.create(baseTileLayer.urlSpec, baseTileLayer.url, baseTileLayer.urlOptions).also { ubTmp ->
				baseUrl = ubTmp.baseUrl
				// The layer's max zoom (held as its tile width) is never below the builder's minZoom.
				// For example, a layer maxZoom of 5 with a builder minZoom of 8 gives 8.
				setTileWidth(max(baseTileLayer.maxZoom, ubTmp.minZoom))
			}

			tileSource = baseTileLayer.bounds

		} else
			ErrorReporter.fail("init config must be of type CustomTCInitConfig!")
	}

	override fun buildUrl(zoom: Int, x: Long, y: Long): String = urlBuilder.getTileUrl(zoom, x, y)
}
