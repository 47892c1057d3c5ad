/*
 * Builds Google tile URLs by appending x, y and z query parameters to the base URL, plus the
 * device language when the subclass asks for it. Caching is off both through the false cacheable
 * argument and through isCacheDisabled. The road and terrain subclasses append the language;
 * satellite does not.
 */
package com.miberen.mapapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Locale

/**
 * Google maps
 */
open class AtlGoogleTileCacheInfo(labelResId: Int, localCacheName: String, imgFileExt: String, maxZoomLevel: Int, atlId: String, private val appendLangAttr: Boolean) :
    AtlTileCacheInfo(labelResId, localCacheName, imgFileExt, maxZoomLevel, false, atlId) {

    /**
     * Read once when the instance is constructed, so a later change of the default locale does not
     * reach existing layers.
     */
    private val language: String = Locale.getDefault().language

    override fun getTileUrl(tx: Long, ty: Long, zoomLevel: Int): String? {
        // With no base URL there is no tile URL, and null is returned.
        val base = baseUrl ?: return null

        return StringBuilder(base).apply {
            // No separator is added, so the base supplies it: a base ending in "?" with tx 3, ty 5
            // and zoom 7 gives "...?x=3&y=5&z=7".
            append("x=$tx&y=$ty&z=$zoomLevel")
            // For a device language of "de", a road layer gets "&hl=de" on the end.
            if (appendLangAttr) append("&hl=$language")
        }.toString()
    }

    override fun createInfoView(ctx: Context, container: ViewGroup?, inflater: LayoutInflater): View? =
        inflater.inflate(LayoutRes.layoutGoogleInfo, container, false)

    override fun isCacheDisabled(): Boolean = true

    class GRoadTC : AtlGoogleTileCacheInfo(StringRes.googleRoad, "groad", ".png", 17, "grd", true)

    class GTerrTC : AtlGoogleTileCacheInfo(StringRes.googleTerrain, "gterrain", ".jpg", 15, "gtr", true)

    class GSatTC : AtlGoogleTileCacheInfo(StringRes.googleSat, "gsat", ".jpeg", 19, "gst", false)

}
