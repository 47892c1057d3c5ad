/*
 * A tile layer for OZI ".map" files, rendered with an AGDL renderer. loadSource reads an optional
 * "s_srs" value from the layer's JSON and makes sure a renderer exists. getDecoder lazily builds
 * one TileProvider from the file, bounds and srs, so srs must be loaded before the first
 * getDecoder call, because later changes are not picked up. openDatabase creates its own renderer
 * if loadSource has not run.
 */
package com.miberen.mapapp

import android.content.Context

import java.io.File

import org.json.JSONException
import org.json.JSONObject

import unnamed.Decoder
import unnamed.GeoBounds
import unnamed.OziDatabase
import unnamed.Provider2
import unnamed.TileDatabase
import unnamed.TileLayer2
import unnamed.TileProvider
import unnamed.BaseTileLayer
import unnamed.ErrorCollector
import unnamed.MapFileLayer

open class OZIRenderedTiledMapLayer : TileLayer2() {

    private val displayName = "OZI Map"

    private val fileSuffixes = arrayOf(".map")

    private var gdalRenderer: AGDL? = null

    override val requiredFiles: Array<String>
        get() = fileSuffixes

    override var imageSuffix = ".jpg"

    @Volatile
    private var tileProvider: TileProvider? = null

    private var srs: String? = null

    override var layerSettings: GeoBounds? = null

    override fun loadSource(context: Context, layer: BaseTileLayer, errors: ErrorCollector) {
        super.loadSource(context, layer, errors)
        with(layer as MapFileLayer) {
            json?.let {
                try {
                    with(JSONObject(it)) {
                        // If the key is missing or the JSON is malformed, srs keeps its previous
                        // value, which starts as null.
                        if (has("s_srs")) {
                            srs = getString("s_srs")
                        }
                        if (has("nRGBExpand")) {
                            val nRGBExpand = getInt("nRGBExpand")
                        }
                    }
                } catch (e: JSONException) {
                    //nop
                }
            }
        }
        // A renderer created by an earlier load is reused.
        if (null == gdalRenderer) {
            gdalRenderer = AGDL(context)
        }
    }

    override fun getDecoder(context: Context): Decoder {
        // Lock-free fast path. The field is checked again inside synchronized so only one provider
        // is built.
        if (tileProvider != null) return tileProvider!!

        synchronized(this) {
            tileProvider?.let { return it }
            // Nothing is cached on this failure, so a later call can succeed once file is set.
            if (null == file) {
                throw IllegalStateException("Local map file must not be null !!")
            }

            // srs and bounds are captured at this moment.
            tileProvider = TileProvider(context, file!!, bounds, srs)
        }

        return tileProvider!!
    }

    override fun openDatabase(context: Context, file: File, pool: Provider2): TileDatabase {
        var a = gdalRenderer
        if (a == null) {
            // Here the renderer is built from the application context, and it is stored for later
            // calls.
            a = AGDL(context.applicationContext)
            gdalRenderer = a
        }
        return OziDatabase(context, a, file, pool)
    }

    override fun getDatabaseName() = displayName
}
