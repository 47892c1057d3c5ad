package com.miberen.mapapp

import android.content.Context
import androidx.preference.PreferenceManager
import java.io.File
import java.util.HashMap
import unnamed.ErrorReporter
import unnamed.PaintFactory
import unnamed.SingletonHolder
import unnamed.WarpFactoryAdapter
import unnamed.WarpInstance

/**
 * Native warp factory. Each instance initializes GDAL from the "gdal_defs_dir" preference and
 * caches one native warp instance per layer id.
 */
class AGDLWarpFactory(context: Context) {

    companion object {
        @JvmField
        var instanceCount = 0L

        @JvmField
        val warpConfig = SingletonHolder(WarpFactoryAdapter.CONSTRUCTOR_REF)

        /**
         * Unlike AGDL, a load failure here is not caught and surfaces as a class initialization
         * error.
         */
        init {
            System.loadLibrary("c++_shared")
            System.loadLibrary("proj")
            System.loadLibrary("gdal")
            System.loadLibrary("agdlwarp")
        }
    }

    @JvmField
    val warpInstances = HashMap<Long, WarpInstance>()

    init {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val gdalDefs = prefs.getString("gdal_defs_dir", null)
        // Without the definitions directory, construction reports the failure and throws.
        if (gdalDefs == null) {
            ErrorReporter.fail("GDAL not initialized!")
            throw NullPointerException()
        }
        val gdalDefsDir = File(gdalDefs)

        val wmsCacheDir = File(gdalDefsDir.parentFile, "wmscache")
        if (!wmsCacheDir.exists()) {
            wmsCacheDir.mkdir()
        }

        // The same directory plus "/" serves as both the GDAL data path and the PROJ data path.
        val dataDirs = PaintFactory.concat(gdalDefsDir.absolutePath, "/")

        val wmsCacheDirPath = wmsCacheDir.absolutePath

        initGDAL(dataDirs, dataDirs, wmsCacheDirPath)
    }

    fun getWarp(
        tileSize: Int,
        layerId: Long,
        inFile: String,
        sourceSRS: String
    ): WarpInstance {
        // The lookup and the creation both run under the lock, so each layer id gets a single
        // native instance.
        return synchronized(this) {
            warpInstances[layerId]?.let { return it }
            val ptr = newWarpInstance(inFile, sourceSRS, tileSize)
            WarpInstance(this, ptr, layerId).apply {
                // Registering inside apply means the map holds the instance before it is returned.
                warpInstances[layerId] = this
            }
        }
    }

    /** Initializes the native GDAL side with the data directories and the WMS cache directory. */
    private external fun initGDAL(
        gdalDataDir: String,
        proj4DataDir: String,
        wmsCacheDir: String
    )

    /**
     * Create a new native warp instance.
     *
     * @param inFile The source input file
     * @param sourceSRS the source SRS
     * @param tileSize Size of the tile
     * @return pointer to the native instance
     */
    private external fun newWarpInstance(inFile: String, sourceSRS: String, tileSize: Int): Long

    /**
     * Release the resources held by the native warp instance.
     *
     * @param instancePtr the pointer to the instance
     */
    external fun releaseWarpInstance(instancePtr: Long)

    /**
     * Warp the data of the given native warp instance into the given [outFile] using the given target extent.
     *
     * @param instancePtr The native instance pointer
     * @param outFile The output file
     * @param teDfMinX The minX coord of the target extent
     * @param teDfMinY The minY coord of the target extent
     * @param teDfMaxX The maxX coord of the target extent
     * @param teDfMaxY The maxY coord of the target extent
     * @return the return code of the native warp call
     */
    external fun warp(
        instancePtr: Long,
        outFile: String,
        teDfMinX: Double,
        teDfMinY: Double,
        teDfMaxX: Double,
        teDfMaxY: Double
    ): Int

    /**
     * Get some basic native info on the source data.
     *
     * @param inFile The source input file
     *
     * @return String with the native info
     */
    external fun getSourceInfo(inFile: String): String
}
