package com.miberen.mapapp

import android.content.Context

import java.io.File

import unnamed.Decoder
import unnamed.GeoBounds
import unnamed.Provider2
import unnamed.Storage
import unnamed.TileLayer2
import unnamed.WarpFileSink
import unnamed.WarpStorage

/**
 * Renders a local map file with a [WarpFileSink]. The renderer is created only once
 * and then reused.
 */
open class GDALWarpSingleInstanceRenderedMapLayer : TileLayer2() {

    override fun getDatabaseName(): String = "GDALWarp Raster Map"

    @Volatile
    var warpRenderer: WarpFileSink? = null

    var projection: GeoBounds? = null

    override fun getRequiredFiles(): Array<String>? = null

    final override fun openDatabase(context: Context, mapFile: File, overviewProvider: Provider2): Storage? {
        // Each call opens a new storage on the shared warp factory instance.
        return WarpStorage(context, AGDLWarpFactory.warpConfig.getInstance(context) as AGDLWarpFactory, mapFile)
    }

    final override fun releaseWarpRenderer() {
        warpRenderer?.let { ds ->
            val wf = ds.warpFactory

            // Release and map removal happen under the factory lock so other layers see the
            // instance gone in one step.
            synchronized(wf) {
                val wh = ds.handle
                wf.releaseWarpInstance(wh.instance)
                wf.warpInstances.remove(wh.id)
            }
        }
        // Cleared even if there was no renderer, so the next getRenderer call builds a new one.
        warpRenderer = null
    }

    final override fun getRenderer(context: Context): Decoder? {
        // Fast path without locking; a second check inside the lock makes sure only one
        // renderer is built.
        return warpRenderer ?: synchronized(this) {
            return warpRenderer ?: WarpFileSink(context, file ?: throw IllegalStateException("Local map file must not be null !!")).also {
                warpRenderer = it
            }
        }
    }
}
