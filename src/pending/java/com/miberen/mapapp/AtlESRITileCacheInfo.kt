/*
 * Serves ESRI topo, satellite and street tiles through the inherited tileSource, which initialize
 * builds with the "zyx" factory kind once a base URL exists. With no base URL, initialize leaves
 * tileSource as it was. The subclasses differ only in label, cache folder, extension and id, and
 * all are cacheable with max zoom 19.
 */
package com.miberen.mapapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * ESRI maps
 */
open class AtlESRITileCacheInfo(labelResId: Int, localCacheName: String, imgFileExt: String, maxZoomLevel: Int, atlId: String) :
    AtlTileCacheInfo(labelResId, localCacheName, imgFileExt, maxZoomLevel, true, atlId) {

    override fun getTileUrl(tx: Long, ty: Long, zoomLevel: Int): String? = tileSource?.getTileUrl(tx, ty, zoomLevel)

    override fun initialize() {
        baseUrl?.let {
            // Replaces the base class's "osm" factory choice with "zyx"; the base createTileSource
            // is not called on this path.
            tileSource = TileSourceFactory.create("zyx", it)
        }
    }

    override fun createInfoView(ctx: Context, container: ViewGroup?, inflater: LayoutInflater): View =
        inflater.inflate(LayoutRes.layoutEsriInfo, container, false)

    class ESTopoTC : AtlESRITileCacheInfo(StringRes.esriTopo, "esriTopo", ".png", 19, "es_top")

    class ESSatTC : AtlESRITileCacheInfo(StringRes.esriSat, "esriAerial", ".jpg", 19, "es_sat")

    class ESStreetTC : AtlESRITileCacheInfo(StringRes.esriStreet, "esriStreet", ".jpeg", 19, "es_str")

}
