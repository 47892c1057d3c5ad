package com.miberen.mapapp

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.miberen.northamerica.free.R

import java.io.File

import unnamed.AbstractHandler
import unnamed.BaseTileLayer
import unnamed.BitmapLoadTask
import unnamed.CacheKey4
import unnamed.FileLayer
import unnamed.LocalTileLayer
import unnamed.MBTilesDatabase
import unnamed.MBTilesStorage
import unnamed.MapCallback
import unnamed.NamedOverlay
import unnamed.OptionalText
import unnamed.OutOfBoundsHandler
import unnamed.OverviewProvider
import unnamed.Storage
import unnamed.StorageProvider

class MBTilesTCInfo : LocalTileLayer("tile_oob_256.png"), FileLayer, StorageProvider {

    var tileSource: MBTilesDatabase? = null
    /**
     * tileSource is still null here, so both zoom limits start at 0 until set elsewhere.
     */
    override var minZoom: Int = tileSource?.minZoom ?: 0
    override var maxZoom: Int = tileSource?.maxZoom ?: 0

    val extensions = arrayOf(".mbtiles")

    override val requiredFiles: Array<String>?
        get() = extensions

    override var file: File? = null

    var database: SQLiteDatabase? = null

    override fun loadSource(context: Context, vr: BaseTileLayer?, gt: MapCallback?) {
        super.loadSource(context, vr, gt)

        if (vr is NamedOverlay) {
            vr.label?.let {
                val f = File(it)
                // A missing file is only recorded as an error; opening continues below and then
                // fails in openDatabase.
                if (!f.exists()) {
                    gt?.let { eList ->
                        val unspVal = context.getString(R.string.error_occurred)
                        eList.title = unspVal
                        eList.errors.add("The give file does not exist!")
                    }
                }
                file = f

                // Opened read-only; the MBTiles file is never written through this handle.
                database = SQLiteDatabase.openDatabase(f.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
                tileSource = MBTilesDatabase(database!!)

                // The default bounds take precedence; the full bounds are only used when none are
                // defined.
                bounds = tileSource!!.defaultBounds ?: tileSource!!.bounds
                projection = bounds
            } ?: gt?.let { eList ->
                val unspVal = context.getString(R.string.error_occurred)
                eList.title = unspVal
                eList.errors.add("The file is null")
            }
        }
    }

    override fun getTile(tp: CacheKey4): AbstractHandler? {
        // A disabled layer yields no tile at all, not even an out-of-bounds tile.
        if (disabled) return null

        // Reads zoom, x and y from the cache key as bits, seedA and seedB.
        val zoomLevel = tp.bits
        val seedA = tp.seedA
        val seedB = tp.seedB

        return if (!isInBounds(zoomLevel, seedA, seedB)) {
            // Tiles outside the bounds get a black placeholder instead of a database lookup.
            OutOfBoundsHandler(tileProvider!!, tp, "tile_oob_black_256.png")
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

    override fun openDatabase(context: Context, mapFile: File, overviewProvider: OverviewProvider): Storage? {
        return MBTilesStorage().apply {
            try {
                // Open errors are not thrown; they are reported in status together with the
                // exception message.
                database = MBTilesDatabase(mapFile)
                status = OptionalText()
            } catch (e: Exception) {
                status = OptionalText(false, e.message)
            }
        }
    }

}
