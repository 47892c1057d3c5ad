/*
 * Wraps a native coordinate-transform library reached through JNI. The companion loads the two
 * shared libraries once, when the class is first used, and only logs a load failure. Each
 * instance, while it is constructed, may point the native PROJ_LIB setting at a directory read
 * from default shared preferences, so that setting is in place before any method is called on that
 * instance.
 */
package com.miberen.mapapp

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import java.io.File
import unnamed.ErrorReporter

class ProjUtilGDAL(
    context: Context
) {

    companion object {
        init {
            try {
                System.loadLibrary("proj")
                System.loadLibrary("projutil_gdal")
            } catch (e: Exception) {
                Log.e("com.miberen.libgdal", e.message, e)
            } catch (e: UnsatisfiedLinkError) {
                Log.e("com.miberen.libgdal", e.message, e)
            }
        }
    }

    external fun transform(from_proj4: String, to_proj4: String, x: Double, y: Double): DoubleArray?

    external fun version(): String

    external fun setEnv(key: String, value: String): Int

    init {

        val defSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val projDefsDir = defSharedPrefs.getString("gdal_defs_dir", null)
        // With no stored directory, nothing is set. A stored path that does not exist on disk is
        // reported and the constructor throws, so no instance is created.
        if (projDefsDir != null) {
            val f = File(projDefsDir)
            if (!f.exists()) {
                ErrorReporter.fail("proj defs share dir does not exist !!")
                throw NullPointerException()
            } else {
                setEnv("PROJ_LIB", f.absolutePath + "/")
                setEnv("PROJ_DEBUG", true.toString())
            }
        }
    }
}
