/*
 * Defines a hydrography overlay that needs the network and is limited to the TopoExtents.US_FULL
 * extent. Despite its name, createWmsSource builds a URL provider for a cached MapServer tile
 * endpoint, not a WMS LayerContext. The layer id starts as a fixed UUID, and setLayerId can
 * replace it.
 */
package com.miberen.mapapp.overlays

import android.content.Context

import com.miberen.northamerica.free.R

import unnamed.GeoBounds
import unnamed.TopoExtents
import unnamed.LayerSource
import unnamed.SourceItem
import unnamed.WmsOverlayBase
import unnamed.Indexer
import unnamed.TileUrlProvider

class USGSHydroTiledOverlay : WmsOverlayBase(
    R.string.layername_hydro_dataset, 15, "UsNHD", ".png", "us_usgs_hydro"
) {
    var layerUuid = "d615ac45-c659-4a5c-a3a6-954995a0f2a1"

    @JvmField
    val bounds: GeoBounds

    init {
        networkRequired = true
        bounds = TopoExtents.US_FULL
    }

    override fun setLayerId(s: String) {
        layerUuid = s
    }

    override fun getLayerId(): String {
        return layerUuid
    }

    override fun getBounds(): GeoBounds {
        return bounds
    }

    override fun createWmsSource(): TileUrlProvider {
        return Indexer.createUrlProvider("zyx", "https://basemap.nationalmap.gov/arcgis/rest/services/USGSHydroCached/MapServer/tile/", null)
    }

    override fun createAnnotationLayer(context: Context): LayerSource? {
        return LayerSource(R.string.hydro_annotation, false)
    }

    /**
     * Uses the same hydro_annotation string as createAnnotationLayer, but wraps a new LayerSource
     * together with a fixed URL.
     */
    override fun getLegendItems(context: Context): List<Any>? {
        return listOf(
            SourceItem(
                LayerSource(R.string.hydro_annotation, false), "http://nhd.usgs.gov/"
            )
        )
    }
}
