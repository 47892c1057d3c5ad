/*
 * Describes a Mapsforge map file as a tile layer. applyConfig turns the init config's JSON into a
 * MarkerPaints held in mapConfig. createConfigView binds that MarkerPaints to a text-scale spinner
 * and a theme spinner, and openDatabase reads the file's header info into a status result.
 * applyConfig must run before createConfigView or getOverlay can give anything useful. No renderer
 * is made here: createDecoder and getRenderer return null.
 */
package com.miberen.mapapp.mapsforge

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Spinner

import com.miberen.northamerica.free.R

import java.io.File

import org.json.JSONException
import org.json.JSONObject
import org.mapsforge.map.reader.MapFile

import unnamed.BaseTileLayer
import unnamed.DatabaseUtils
import unnamed.ErrorReporter
import unnamed.FolderSelectListener
import unnamed.GeoBounds
import unnamed.FilePickerMenuHandler
import unnamed.ItemClickCallback
import unnamed.MapCallback
import unnamed.MapsforgeInitConfig
import unnamed.MarkerPaints
import unnamed.Decoder
import unnamed.Provider2
import unnamed.OptionalText
import unnamed.Storage
import unnamed.TileLayer2
import unnamed.ThemeAdapter
import unnamed.ThemeSelectListener
import unnamed.DatabaseInfoResult

/**
 * Tile cache info for Mapsforge maps
 */
class MapsforgeTileCacheInfo : TileLayer2() {
    var mapName: String? = null

    var mapConfig: MarkerPaints? = null

    /**
     * Throws if vr is not a MapsforgeInitConfig. When json is absent, mapConfig keeps the
     * MarkerPaints defaults; for {"textscale":1.5}, radius becomes 1.5f.
     */
    override fun applyConfig(context: Context, vr: BaseTileLayer?, gt: MapCallback?) {
        super.applyConfig(context, vr, gt)

        val mfInitConfig = vr as MapsforgeInitConfig

        // (the lowest zoom level is held as the tile height)
        tileHeight = 0

        val config = MarkerPaints(context)

        val json = mfInitConfig.json
        if (json != null) {
            try {
                val o = JSONObject(json)
                // A missing or non-numeric textscale throws JSONException here, so radius falls
                // back to 1f and the theme in the same object is not parsed.
                config.radius = o.getDouble("textscale").toFloat()
                // A null result from parseConfig leaves primaryPaint at its default.
                DatabaseUtils.parseConfig(o)?.let {
                    config.primaryPaint = it
                }
            } catch (e: JSONException) {
                config.radius = 1f
            }
        }

        mapConfig = config
    }

    fun setName(value: String?) {
        this.mapName = value
    }

    var mapBounds: GeoBounds? = null

    fun getBounds(): GeoBounds? = mapBounds

    fun setBounds(value: GeoBounds) {
        mapBounds = value
    }

    fun createConfigView(activity: Activity, inflater: LayoutInflater): View? {
        val result = inflater.inflate(R.layout.mapsforge_config, null)
        val sp = result.findViewById<Spinner>(R.id.sp_textscale)!!

        // mapConfig is set only by applyConfig, so calling this first throws at the !!.
        mapConfig!!.callback = ItemClickCallback(this)

        val ah = FilePickerMenuHandler(activity, mapConfig!!)
        mapConfig!!.highlightShadowPaint = ah
        ah.spTextScale = sp

        ah.spTheme = result.findViewById(R.id.sp_theme)!!
        val adapter = ThemeAdapter(activity, ah.items)
        ah.spTheme.adapter = adapter

        // Looks for the spinner entry whose theme equals the current primaryPaint. With no match,
        // the last entry is selected: for three items and none matching, that is index 2.
        val cur = mapConfig!!.primaryPaint
        val cnt = ah.items.size
        var index = -1
        for (i in 0..<cnt) {
            val item = ah.items[i]
            if (cur == item.theme) {
                index = i
                break
            }
        }

        if (index != -1) {
            ah.spTheme.setSelection(index)
        } else {
            ah.spTheme.setSelection(ah.spTheme.count - 1)
        }

        ah.spTextScale.onItemSelectedListener = FolderSelectListener(ah, 4)
        ah.spTheme.onItemSelectedListener = ThemeSelectListener(ah, activity)

        return result
    }

    override fun getOverlay(): MarkerPaints? {
        return mapConfig
    }

    override fun getRequiredFiles(): Array<String>? {
        return null
    }

    /**
     * Never throws. A missing file, an unreadable MapFile or null info each end as a failed
     * OptionalText that carries a message, and success gives an empty OptionalText. The reader is
     * closed right after mapFileInfo is read, so the result holds only the info.
     */
    override fun openDatabase(context: Context, file: File, t: Provider2): Storage {
        val result = DatabaseInfoResult()
        try {
            if (!file.isFile || !file.exists()) {
                throw IllegalArgumentException("Map file is not a file or does not exist !!")
            }

            val reader = MapFile(file)

            result.info = reader.mapFileInfo
            reader.close()
            result.status = if (result.info == null) {
                OptionalText(
                    false, "File info can not be read: ${file.absolutePath}"
                )
            } else {
                OptionalText()
            }
        } catch (e: Exception) {
            result.status = OptionalText(false, e.message)
        }

        return result
    }

    override fun getDatabaseName(): String? = null

    override fun getName(): String? = mapName

    /**
     * Returns null whether or not file is set; the only difference is that a null file is reported
     * as an error.
     */
    override fun createDecoder(context: Context): Decoder? {
        return if (file != null) {
            null
        } else {
            ErrorReporter.error("map file is null!!")
            null
        }
    }

    /** Nothing to release: no renderer is kept (createDecoder gives none). */
    override fun releaseWarpRenderer() {
    }

    /**
     * Takes createDecoder's result, so it is null as well.
     */
    override fun getRenderer(context: Context): Decoder? = createDecoder(context)
}
