package com.miberen.mapapp

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.miberen.northamerica.free.R

import java.io.File

import unnamed.BaseTileLayer
import unnamed.BitmapLoadTask
import unnamed.CacheKey4
import unnamed.FileLayer
import unnamed.LocalTileLayer
import unnamed.MapArchiveInfo
import unnamed.MapCallback
import unnamed.MbtilesDatabase
import unnamed.NamedOverlay
import unnamed.OptionalText
import unnamed.Provider2
import unnamed.Storage
import unnamed.StorageProvider
import unnamed.TileDataSource

class MBTilesTCInfo : LocalTileLayer("tile_oob_256.png"), FileLayer, StorageProvider {

    var tileSource: MbtilesDatabase? = null
    // The zoom limits are the base layer's, set from the config (applyConfig).

    val extensions = arrayOf(".mbtiles")

    override fun getRequiredFiles(): Array<String>? = extensions

    /** The kind of map file, as StorageProvider asks it. */
    override fun getDatabaseName() = "MBTiles"

    override var file: File? = null

    var database: SQLiteDatabase? = null

    override fun applyConfig(context: Context, vr: BaseTileLayer?, gt: MapCallback?) {
        super.applyConfig(context, vr, gt)

        if (vr is NamedOverlay) {
            vr.label?.let {
                val f = File(it)
                // A missing file is recorded as an error and the layer is not opened.
                if (!f.exists()) {
                    gt?.let { eList ->
                        val unspVal = context.getString(R.string.error_occurred)
                        eList.title = unspVal
                        eList.items.add("The give file does not exist!")
                    }
                    return@let
                }
                file = f

                // Opened read-only; the MBTiles file is never written through this handle.
                database = SQLiteDatabase.openDatabase(f.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
                tileSource = MbtilesDatabase(database!!)

                // The default bounds take precedence; the full bounds are only used when none are
                // defined.
                bounds = tileSource!!.boundsRect ?: tileSource!!.extent
                projection = bounds
            } ?: gt?.let { eList ->
                val unspVal = context.getString(R.string.error_occurred)
                eList.title = unspVal
                eList.items.add("The file is null")
            }
        }
    }

    override fun createDataSource(tp: CacheKey4): TileDataSource? {
        // A disabled layer yields no tile at all, not even an out-of-bounds tile.
        if (!enabled) return null

        // Reads zoom, x and y from the cache key as level, seedA and seedB.
        val zoomLevel = tp.level
        val seedA = tp.seedA
        val seedB = tp.seedB

        return if (!isInBounds(zoomLevel, seedA, seedB)) {
            // Tiles outside the bounds get no database lookup (their placeholder image,
            // "tile_oob_black_256.png", is not among the app's assets).
            null
        } else {
            // Returns null if the database has not been opened yet.
            database?.let {
                BitmapLoadTask(it, tp)
            }
        }
    }

    override fun isInBounds(zoom: Int, x: Long, y: Long): Boolean {
        // Without bounds every tile counts as inside.
        return bounds?.let {
            containsTile(it, x, y, zoom)
        } ?: true
    }

    override fun openDatabase(context: Context, mapFile: File, overviewProvider: Provider2): Storage? {
        return MapArchiveInfo().apply {
            try {
                // Open errors are not thrown; they are reported in status together with the
                // exception message.
                database = MbtilesDatabase(mapFile)
                status = OptionalText()
            } catch (e: Exception) {
                status = OptionalText(false, e.message)
            }
        }
    }

}
