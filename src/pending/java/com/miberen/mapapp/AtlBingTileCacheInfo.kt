/*
 * Serves Bing road and aerial tiles. Once initialize runs, it builds a BingTileSource from the
 * base URL and the loader's apiKey and passes each tile URL request to it. A null baseUrl is only
 * logged, and getTileUrl then keeps returning null. The two nested classes set the label, cache
 * folder, extension, zoom 19 and id, and pass false for cacheable.
 */
package com.miberen.mapapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tilesource.BingTileSource
import utils.ErrorLogger

/**
 * Bing maps
 */
open class AtlBingTileCacheInfo(labelResId: Int, localCacheName: String, imgFileExt: String, maxZoomLevel: Int, atlId: String, private val appendLangAttr: Boolean) :
    AtlTileCacheInfo(labelResId, localCacheName, imgFileExt, maxZoomLevel, false, atlId) {

    /**
     * Stays null until initialize finds a base URL, so getTileUrl yields null before that.
     */
    private var bingSource: BingTileSource? = null

    override fun getTileUrl(tx: Long, ty: Long, zoomLevel: Int): String? = bingSource?.getTileUrl(tx, ty, zoomLevel)

    override fun initialize() {
        if (baseUrl != null) {
            bingSource = BingTileSource(baseUrl!!, baseUrlLoader.apiKey, true)
        } else {
            // No source is built here, so this layer has no tile URLs.
            ErrorLogger.logError(
                "AtlBingTileCacheInfo: baseURL is null !!!"
            )
        }
    }

    override fun createInfoView(ctx: Context, container: ViewGroup?, inflater: LayoutInflater): View? =
        inflater.inflate(LayoutRes.layoutBingInfo, container, false)

    class BAerialTC : AtlBingTileCacheInfo(StringRes.bingAerial, "ve_aerial", ".jpg", 19, "baerl", true)

    class BRoadTC : AtlBingTileCacheInfo(StringRes.bingRoad, "ve_road", ".png", 19, "brd", true)
}
