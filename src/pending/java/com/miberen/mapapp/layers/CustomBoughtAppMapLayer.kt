/*
 * Serves map tiles from a read-only SQLite cache pack. The pack's path and JSON settings come from
 * a NamedOverlay config. initConfig checks the config, opens the database and takes the bounds
 * from it. getTileTask hands out database tile tasks only after that has succeeded. The
 * attribution and legend text read from the JSON drive createView and getLegendItems.
 */
package com.miberen.mapapp.layers

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.io.File

import org.json.JSONObject

import unnamed.AbstractHandler
import unnamed.AttributionText
import unnamed.BaseMapActivity
import unnamed.BaseTileLayer
import unnamed.ArgUtils
import unnamed.CacheKey4
import unnamed.ComposeView
import unnamed.CompositionStrategy
import unnamed.DatabaseAssetTileTask
import unnamed.DatabaseInfo
import unnamed.DefaultTileTask
import unnamed.LegendTextItem
import unnamed.MapCallback
import unnamed.NamedOverlay
import unnamed.OobTileLayer
import unnamed.StreamUtils

class CustomBoughtAppMapLayer : OobTileLayer("tile_oob_white_256.png") {

    /**
     * Becomes true only once initConfig has opened the database and read its bounds; getTileTask
     * checks it before it touches the database.
     */
    var databaseOpened = false
    lateinit var database: SQLiteDatabase
    lateinit var cachePackFile: File
    var legendText: String? = null
    var attribution: String? = null

    var dataValue: String? = null

    /**
     * vr's tag must hold the JSON and its label the cache pack path. On each failure, a title, a
     * message and this class's name are written into gt when gt is present. The method then stops
     * and leaves databaseOpened unchanged.
     */
    override fun initConfig(context: Context, vr: BaseTileLayer, gt: MapCallback?) {
        super.initConfig(context, vr, gt)

        if (vr !is NamedOverlay) return

        val json = vr.tag
        if (json == null) {
            if (gt != null) {
                gt.title = "An error occurred"
                gt.messages.add("The layer has no fitting extra !")
                gt.details.put("layer_class_name", CustomBoughtAppMapLayer::class.java.name)
            }
            return
        }

        val cachepackpath = vr.label
        if (cachepackpath == null) {
            if (gt != null) {
                gt.title = "An error occurred"
                gt.messages.add("The layer has no cachepackpath !")
                gt.details.put("layer_class_name", CustomBoughtAppMapLayer::class.java.name)
            }
            return
        }

        cachePackFile = File(cachepackpath)
        if (!cachePackFile.exists()) {
            if (gt != null) {
                gt.title = "An error occurred"
                gt.messages.add("The given file does not exist!")
                gt.details.put("layer_class_name", CustomBoughtAppMapLayer::class.java.name)
            }
            return
        }

        try {
            val configObj = JSONObject(json)
            // The sku key must be present, but its value is not kept; d, legendMD and attribution
            // are stored.
            ArgUtils.requireKey("sku", configObj)

            dataValue = ArgUtils.getString("d", configObj)
            legendText = ArgUtils.getString("legendMD", configObj)
            attribution = ArgUtils.getString("attribution", configObj)

            // Running initConfig again closes the database opened earlier before opening the new
            // one. databaseOpened stays false until the new database is ready.
            if (::database.isInitialized && database.isOpen) {
                databaseOpened = false
                database.close()
            }
            database = SQLiteDatabase.openDatabase(cachePackFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)

            bounds = DatabaseInfo(database).bounds

            bounds2 = bounds

            databaseOpened = true
        } catch (e: Exception) {
            // Closes only a database that is open but not yet marked as opened, such as one opened
            // in this attempt when DatabaseInfo then fails.
            if (!databaseOpened && ::database.isInitialized && database.isOpen) database.close()
            if (gt != null) {
                gt.title = "An error occurred"
                gt.messages.add(StreamUtils.describe(e, context))
                gt.details.put("layer_class_name", CustomBoughtAppMapLayer::class.java.name)
            }
        }
    }

    override fun getTileTask(tp: CacheKey4): AbstractHandler? {
        if (!disabled && databaseOpened) {
            val context = context ?: return null

            // Tiles that hasTile rejects get a DefaultTileTask; the rest are read from the
            // database, with dataValue passed along.
            if (!hasTile(tp.zoom, tp.x, tp.y)) {
                return DefaultTileTask(context, tp, name)
            }
            return DatabaseAssetTileTask(this, context, tp, name, dataValue)
        }
        return null
    }

    override fun createView(activity: BaseMapActivity, parent: ViewGroup, inflater: LayoutInflater): View? {
        // No view is created when the JSON had no attribution.
        val s = attribution ?: return null

        return ComposeView(activity).apply {
            setViewCompositionStrategy(CompositionStrategy.DisposeOnDetach)
            setContent {
                AttributionText(s)
            }
        }
    }

    override fun getLegendItems(context: Context): List<Any>? {
        val items = mutableListOf<Any>()

        legendText?.let {
            items.add(LegendTextItem(it))
        }

        // Returns null, not an empty list, when legendMD was absent.
        return if (items.isEmpty()) null else items
    }

}
