/*
 * Defines elevation map layers served by one WMS endpoint, each nested subclass supplying a WMS
 * layer name and an info annotation. The base turns that name into a WMS 1.3.0 PNG tile source in
 * EPSG 3857 and into a single legend-image entry. Subclass init blocks run after the base init, so
 * they can override the flags it sets. The slope map turns needsInit back on, and the contour
 * layer marks itself a tiled overlay.
 */
package com.miberen.mapapp

import android.content.Context
import geo.Legend
import res.MapStrings
import wms.WmsTileSource
import wms.WmsTileSourceConfig
import wms.WmsVersion

/**
 * The private constructor means only classes nested here can extend this base.
 */
abstract class NationalMapElevationMapLayers private constructor(
    nameResId: Int,
    localCacheName: String,
    maxZoomLevel: Int,
    atlId: String

) : TileSourceMapLayer(nameResId, localCacheName, ".png", maxZoomLevel, atlId) {

    private val wmsUrl = "https://elevation.nationalmap.gov:443/arcgis/services/3DEPElevation/ImageServer/WMSServer"
    /**
     * Starts as the default legend and is returned as is by getLegend.
     */
    private var legend: Legend = Legend.createDefault()

    init {
        // Base default; subclass init blocks run afterwards and may set it back to true.
        needsInit = false
    }

    /**
     * Each call builds a new tile source from the current layer name.
     */
    override fun getTileSource(): TileSource {
        // Config for the WMS Tile source
        val conf = WmsTileSourceConfig(
            wmsVersion = WmsVersion.V1_3_0,
            baseUrl = wmsUrl,
            wmsEpsgCode = 3857,
            wmsLayer = getLayerName(),
            wmsImgFormat = "image/png",
            wmsStyle = "default"
        )

        // Create the WMS tile source
        return WmsTileSource(conf)
    }

    protected abstract fun getLayerName(): String

    override fun getLegend(): Legend? = legend

    /**
     * Returns null when there is no annotation, otherwise a one-entry list. For example,
     * "3DEPElevation:Hillshade Gray" becomes layer=3DEPElevation:Hillshade%20Gray in the URL.
     */
    override fun getOverlayItems(ctx: Context): List<MapLegendEntry>? {
        val annotation = getAnnotation(ctx)
        return if (annotation != null) {
            // Spaces in the layer name are percent-encoded, so the query parameters stay valid in
            // one string.
            val wmsLegendUrl = "https://elevation.nationalmap.gov/arcgis/services/3DEPElevation/ImageServer/WMSServer?request=GetLegendGraphic&version=1.3.0&format=image/png&layer=${getLayerName().replace(" ", "%20")}"

            val entry = MapLegendEntry.ImageUrlEntry(annotation, wmsLegendUrl)
            listOf(entry)
        } else {
            null
        }
    }

    /**
     * 3DEP Hillshade
     */
    class NationalMap3DEPHillshade : NationalMapElevationMapLayers(MapStrings.nm_3dep_hillshade, "nm_3dep_hs", 20, "us_nm_dep_hs") {
        private var layerName = "3DEPElevation:Hillshade Gray"
        override fun getLayerName(): String = layerName
        override fun getAnnotation(ctx: Context) = TiledMapLayer.Annotation(MapStrings.nm_3dep_hillshade_info)
    }

    /**
     * 3DEP Multi Direction Hillshade
     */
    class NationalMap3DEPMultiDirectionHillshade : NationalMapElevationMapLayers(
        MapStrings.nm_3dep_md_hillshade,
        "nm_3dep_md_hs",
        20,
        "us_nm_dep_md_hs"
    ) {
        private var layerName = "3DEPElevation:Hillshade Multidirectional"
        override fun getLayerName(): String = layerName
        override fun getAnnotation(ctx: Context) = TiledMapLayer.Annotation(MapStrings.nm_3dep_md_hillshade_info)
    }

    /**
     * 3DEP Tinted Hillshade
     */
    class NationalMap3DEPTintedHillshade : NationalMapElevationMapLayers(
        MapStrings.nm_3dep_tinted_hillshade,
        "nm_3dep_tinted_hs",
        20,
        "us_nm_dep_td_hs"
    ) {
        private var layerName = "3DEPElevation:Hillshade Elevation Tinted"
        override fun getLayerName(): String = layerName
        override fun getAnnotation(ctx: Context) = TiledMapLayer.Annotation(MapStrings.nm_3dep_tinted_hillshade_info)
    }

    /**
     * 3DEP Slope Map
     */
    class NationalMap3DEPSlopeMap : NationalMapElevationMapLayers(MapStrings.nm_3dep_slope_map, "nm_3dep_slopemap", 20, "us_nm_dep_sm") {
        private var layerName: String

        init {
            // This runs after the base init set needsInit to false, so this layer ends with true.
            needsInit = true
            layerName = "3DEPElevation:Slope Map"
        }

        override fun getLayerName(): String = layerName
        /**
         * Shares the slope/aspect info annotation with the aspect map.
         */
        override fun getAnnotation(ctx: Context) = TiledMapLayer.Annotation(MapStrings.nm_3dep_slope_aspect_info)
    }

    /**
     * 3DEP Aspect Map
     */
    class NationalMap3DEPAspectMap : NationalMapElevationMapLayers(MapStrings.nm_3dep_aspect_map, "nm_3dep_aspectmap", 20, "us_nm_dep_am") {

        private var layerName = "3DEPElevation:Aspect Map"
        override fun getLayerName(): String = layerName
        override fun getAnnotation(ctx: Context) = TiledMapLayer.Annotation(MapStrings.nm_3dep_slope_aspect_info)
    }

    /**
     * 3DEP Contour Overlay
     */
    class NationalMap3DEPContourOverlay : NationalMapElevationMapLayers(
        MapStrings.nm_3dep_contours,
        "ol_nm_3dep_contour",
        20,
        "us_ol_nm_dep_ct"
    ) {

        private var layerName: String

        init {
            // Marks this layer as an overlay; its cache name also carries an "ol_" prefix.
            isTiledOverlay = true
            layerName = "3DEPElevation:Contour 25"
        }

        override fun getLayerName(): String = layerName
        override fun getAnnotation(ctx: Context) = TiledMapLayer.Annotation(MapStrings.nm_3dep_contours_info)
    }

}
