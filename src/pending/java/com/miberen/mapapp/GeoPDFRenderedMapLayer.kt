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

    override val requiredFiles: Array<String>?
        get() = extensions

    /**
     * Storage name shown for GeoPDF files.
     */
    override val databaseName: String = "GeoPDF"
}
