package com.miberen.mapapp

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import java.io.File
import unnamed.ErrorReporter
import unnamed.WarpRequest

/**
 * Wraps the native GDAL bridge. Constructing it configures process-wide GDAL settings from the
 * "gdal_defs_dir" preference, so that preference must be set before the first instance is made.
 */
class AGDL(context: Context) {

    init {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val gdalDefs = prefs.getString("gdal_defs_dir", null)
        // A missing definitions directory is reported and then ends construction with an
        // exception. No usable instance is ever returned without one.
        if (gdalDefs == null) {
            ErrorReporter.fail("GDAL not initialized!")
            throw NullPointerException()
        }

        val gdalDefsDir = File(gdalDefs)
        // The trailing slash is appended to the path itself, so the value always ends in a
        // separator.
        setEnv("GDAL_DATA", gdalDefsDir.absolutePath + "/")
        setEnv("PROJ_LIB", gdalDefsDir.absolutePath + "/")
        setEnv("PROJ_DEBUG", "true")
        // The WMS cache sits next to the definitions directory, not inside it. mkdir creates only
        // this last level, so the parent must already exist.
        val wmsCacheDir = File(gdalDefsDir.parentFile, "wmscache")
        if (!wmsCacheDir.exists()) {
            wmsCacheDir.mkdir()
        }
        setEnv("GDAL_DEFAULT_WMS_CACHE_PATH", wmsCacheDir.absolutePath)

    }

    /**
     * Use the native `gdalwarp` function to warp a source img file to the given parameters.
     *
     * @param request The warp request to process
     *
     * @return Return code of the native warp call, or 2 if input or output file is missing
     */
    fun warpTile(request: WarpRequest): Int {
        val infile = request.inFile
        val outfile = request.outFile
        // Missing input or output returns 2 before any native call is made.
        if (infile == null || outfile == null) {
            return 2
        }
        val teMinX = request.minX
        val teMinY = request.minY
        val teMaxX = request.maxX
        val teMaxY = request.maxY
        val tileSize = request.tileSize
        Log.i("com.example.libgdal", "gdalwarp -te $teMinX $teMinY $teMaxX $teMaxY -ts $tileSize $tileSize")

        // The log line above shows the extent and size in gdalwarp option form. The native call
        // receives the same values plus the source SRS.
        return nativeWarp(
            infile,
            outfile,
            request.minX,
            request.minY,
            request.maxX,
            request.maxY,
            request.tileSize,
            request.sourceSRS
        )
    }


    /**
     * Use the native side to set an environment config value.
     *
     * @param key The key name
     * @param value The value
     *
     * @return Result of the native call
     */
    external fun setEnv(key: String, value: String): Int

    /**
     * Use the native `gdalwarp` function to warp a source img file to the given parameters.
     *
     * @param inFile The src img input file
     * @param outFile the target img output file
     * @param teDfMinX `-te minx miny maxx maxy` parameter of gdalwarp
     * @param teDfMinY same as minx
     * @param teDfMaxX same as minx
     * @param teDfMaxY same as minx
     * @param tileSize the tile size, that is the `-ts width height` parameter of gdalwarp
     * @param sourceSRS the source SRS to use
     * @return Return code of the native warp call
     */
    external fun nativeWarp(
        inFile: String,
        outFile: String,
        teDfMinX: Double,
        teDfMinY: Double,
        teDfMaxX: Double,
        teDfMaxY: Double,
        tileSize: Int,
        sourceSRS: String
    ): Int

    /**
     * Get some basic native info on the input source data.
     *
     * @param inFile The src img input file
     * @return String with the native info
     */
    external fun getInfo(inFile: String): String

    /**
     * Get some basic native SRS info on the input source data.
     *
     * @param inFile The src img input file
     * @return String with the native SRS info
     */
    external fun getSRSInfo(inFile: String): String

    /**
     * The libraries load once per class in this order, with dependencies before the code that
     * links against them. Only Exception is caught and logged; an UnsatisfiedLinkError is an Error
     * and is not caught here.
     */
    private companion object {
        init {
            try {
                System.loadLibrary("c++_shared")
                System.loadLibrary("proj")
                System.loadLibrary("gdal")
                System.loadLibrary("agdl")
            } catch (e: Exception) {
                Log.e("com.example.libgdal", e.message, e)
            }
        }
    }
}
