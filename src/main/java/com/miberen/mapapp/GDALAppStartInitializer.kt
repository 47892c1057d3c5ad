package com.miberen.mapapp

import android.content.Context
import android.util.Log

import androidx.preference.PreferenceManager

import java.io.File
import java.io.IOException

import unnamed.PluginLoader
import unnamed.copyAssets

/**
 * App-Init for the GDAL.
 *
 * Copies the GDAL data files from the assets folder to the "defs" folder of the cache root
 * and stores the path of that folder in the preferences.
 */
class GDALAppStartInitializer : PluginLoader() {
    override fun initialize(ctx: Context, cacheRootDir: File) {
        val defsRootDir = File(cacheRootDir, "defs")
        // A failed mkdir is not checked here; the copy below then fails and is logged.
        if (!defsRootDir.exists()) {
            defsRootDir.mkdir()
        }

        val assetsMngr = ctx.assets
        try {
            // All three asset folders share one target, so files with equal names in them
            // overwrite each other in this order.
            assetsMngr.copyAssets("proj", defsRootDir)
            assetsMngr.copyAssets("proj8", defsRootDir)
            assetsMngr.copyAssets("gdal", defsRootDir)
            // The path is stored only after every copy succeeded, so a partial copy never gets
            // published to the preferences.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("gdal_defs_dir", defsRootDir.absolutePath).apply()
        } catch (e: IOException) {
            Log.e("com.miberen.libgdal", e.message, e)
        }
    }
}
