package com.miberen.mapapp

/**
 * OZI map layer, rendered after GDAL warping and reprojection.
 */
class OZIRenderedTiledMapLayer2 : GDALWarpSingleInstanceRenderedMapLayer() {
    /**
     * Only ".map" files are accepted as the required OZI calibration input.
     */
    private val fileSuffixes = arrayOf(".map")

    private val displayName = "OZI Map"

    override fun getRequiredFiles(): Array<String> = fileSuffixes

    override fun getDatabaseName(): String {
        return displayName
    }
}
