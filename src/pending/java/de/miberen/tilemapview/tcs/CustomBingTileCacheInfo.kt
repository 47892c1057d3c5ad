package de.miberen.tilemapview.tcs

import android.content.Context
import unnamed.BaseTileLayer
import unnamed.MapCallback
import unnamed.QuadKeyUrlBuilder
import unnamed.TileSourceRegistration
import unnamed.UrlTileCacheInfo

@TileSourceRegistration 
class CustomBingTileCacheInfo : UrlTileCacheInfo() {
	
	private var urlBuilder: QuadKeyUrlBuilder? = null
	
	/**
	 * The URL builder is created only after the base config is applied. Before that, buildUrl
	 * returns null.
	 */
	override fun applyConfig(context: Context, baseTileLayer: BaseTileLayer, cb: MapCallback) {	
		
	    super.applyConfig(context, baseTileLayer, cb)
		
		// The quad key builder is built from the layer URL with the fixed "?g=1062" suffix.
		urlBuilder = QuadKeyUrlBuilder(baseTileLayer.url, "?g=1062", false)
	}


	override fun buildUrl(zoom: Int, x: Long, y: Long): String? =
		urlBuilder?.getQuadKey(zoom, x, y)
	
	
}
