package com.miberen.mapapp

/**
 * GeoPDF renderer.
 * Simply extending the [GDALWarpSingleInstanceRenderedMapLayer] with the required
 * file extensions and the storage name.
 */
class GeoPDFRenderedMapLayer : GDALWarpSingleInstanceRenderedMapLayer() {

    /**
     * Only files with this extension are offered for this layer.
     */
    val extensions = arrayOf(".pdf")

    override fun getRequiredFiles(): Array<String>? = extensions

    /**
     * Storage name shown for GeoPDF files.
     */
    override fun getDatabaseName(): String = "GeoPDF"
}
