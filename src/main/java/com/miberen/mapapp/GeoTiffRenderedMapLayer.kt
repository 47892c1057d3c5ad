package com.miberen.mapapp

/**
 * GeoTiff renderer.
 * Simply extending the [GDALWarpSingleInstanceRenderedMapLayer] with the required
 * file extensions and the storage name.
 */
class GeoTiffRenderedMapLayer : GDALWarpSingleInstanceRenderedMapLayer() {

    /**
     * Only files with this extension are offered for this layer.
     */
    val extensions = arrayOf(".tif")

    override fun getRequiredFiles(): Array<String>? = extensions

    /**
     * Storage name shown for GeoTiff files.
     */
    override fun getDatabaseName(): String = "GeoTiff"
}
