/*
 * Tile layer that creates its URL helper only after applyConfig has run, from the base layer's URL
 * plus a fixed query string.
 */
package de.miberen.tilemapview.tcs

import android.content.Context
import unnamed.BaseTileLayer
import unnamed.MapCallback
import unnamed.TileSource3
import androidx.annotation.Keep
import unnamed.TiledMapLayer

@Keep 
class CustomBingTileCacheInfo : TiledMapLayer() {
	
	private var urlBuilder: TileSource3? = null
	
	override fun applyConfig(context: Context, baseTileLayer: BaseTileLayer, cb: MapCallback) {	
		
	    super.applyConfig(context, baseTileLayer, cb)
		
		urlBuilder = TileSource3(baseTileLayer.baseUrl, "?g=1062", false)
	}


	/**
	 * Returns null until applyConfig has set urlBuilder.
	 */
	override fun buildUrl(zoom: Int, x: Long, y: Long): String? =
		urlBuilder?.getTileUrl(zoom, x, y)
	
	
}
